/*
 * Lays out goods as a two-column grid of cards, one card per item in the base adapter's list with
 * no cap. Each bind fills a card with the image URL, the numbered title and the price. It also
 * sets a click handler that opens the goods detail with only the goods id.
 */
package cn.evmerix.zhongpinnew.adapter.freejoin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.base.adapter.BaseVLayoutAdapter;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.view.freeJoinView.ItemFreedJoinGoodView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;


public final class NewJoinGoodsAdapter extends BaseVLayoutAdapter<GoodsBean, NewJoinGoodsAdapter.ViewHolder> {
    private final Context content;
    private final int itemType;

    public NewJoinGoodsAdapter(Context content, int itemType) {
        super();
        this.content = content;
        this.itemType = itemType;
    }

    @Override
    public int getViewType(int position) {
        return this.itemType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The two columns have equal 50/50 weights. With auto expand off, a lone item in the last
        // row keeps its half width.
        GridLayoutHelper helper = new GridLayoutHelper(2);

        helper.setAutoExpand(false);
        helper.setWeights(new float[]{50.0F, 50.0F});
        return helper;
    }

    public final Context getContent() {
        return this.content;
    }

    public final int getItemType() {
        return this.itemType;
    }

    @Override
    public void bindItem(NewJoinGoodsAdapter.ViewHolder holder, int position) {
        if (holder != null) {
            final GoodsBean goodsBean = this.getItems().get(position);
            holder.setData(goodsBean);
        }
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored. Each cell is a new ItemFreedJoinGoodView, which the ViewHolder
        // cast relies on.
        return new ViewHolder(new ItemFreedJoinGoodView(content));
    }
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFreedJoinGoodView view;

        public final ItemFreedJoinGoodView getView() {
            return this.view;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast throws if the item view is not an ItemFreedJoinGoodView.
            this.view = (ItemFreedJoinGoodView)itemView;
        }
        public final void setData(final GoodsBean goodsBean) {
            ImageBean image = goodsBean.image;
            // A missing image or URL is replaced by an empty string before it reaches setImage.
            String imageUrl = image != null ? image.url : null;
            if (imageUrl == null) {
                imageUrl = "";
            }

            this.view.setImage(imageUrl);
            String format = "（第%s期）%s";
            // With draw index 5 and name "Pen", the title reads "（第5期）Pen". Without a draw, the
            // index prints as "null".
            Object[] args = new Object[]{(goodsBean.promotion_draw != null ? goodsBean.promotion_draw.index : null), goodsBean.name};
            String title = String.format(format, args);
            this.view.setTitle(title);
            this.view.setPrice(goodsBean.price);
            // The listener is reset on every bind, so a recycled card opens its current goods.
            this.view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View it) {
                    // Only the goods id is passed, with no draw id.
                    GoodsDetailActivity.Companion.start(NewJoinGoodsAdapter.this.getContent(), goodsBean != null ? goodsBean.id : null);
                }
            });
        }
    }
}
