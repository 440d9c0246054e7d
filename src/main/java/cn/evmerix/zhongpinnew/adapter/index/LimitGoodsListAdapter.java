/*
 * Binds the GoodsBean rows of a load-more list into ItemHotRecommendView cards showing name, price
 * and image. When the goods has a promotion draw, the card also shows the draw's joined and needed
 * counts. Tapping a card opens the goods detail by id, and the cart button hands the goods to a
 * listener set by the caller. context and dataList come from RecyclerLoadMoreBaseAdapter.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.view.ItemHotRecommendView;

/**
 * @des 限购商品
 */
public class LimitGoodsListAdapter extends RecyclerLoadMoreBaseAdapter<GoodsBean> {
    /**
     * Optional; while it is unset, taps on the cart button do nothing.
     */
    private OnAddShoppingCarClickListener onAddShoppingCarClickListener;

    public LimitGoodsListAdapter(Context context, RecyclerView rv) {
        super(context, rv);
    }

    public void setOnAddShoppingCarClickListener(OnAddShoppingCarClickListener listener) {
        this.onAddShoppingCarClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new ItemHotRecommendView(context)) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHotRecommendView view = (ItemHotRecommendView) holder.itemView;
        final GoodsBean bean = dataList.get(position);
        view.setGoodsTitle(bean.name);
        view.setGoodsPrice(bean.price);
        if (bean.promotion_draw != null) {
            // Progress is shown as users_count joined out of the need_count the promotion draw
            // requires.
            view.setDrawProgress(bean.promotion_draw.users_count, bean.promotion_draw.need_count);
        }
        // A goods with no image passes an empty URL instead of dereferencing null.
        view.setGoodsImg(bean.image != null ? bean.image.url : "");
        // bean is captured per bind, so a tap always opens the goods the card was last bound to.
        view.setOnClickListener(v -> GoodsDetailActivity.Companion.start(context, bean.id));
        view.setShoppingCartBtnClickListener(v -> {
            if (onAddShoppingCarClickListener != null) {
                onAddShoppingCarClickListener.onAddShoppingCar(bean);
            }
        });
    }

    public interface OnAddShoppingCarClickListener {
        void onAddShoppingCar(GoodsBean bean);
    }
}
