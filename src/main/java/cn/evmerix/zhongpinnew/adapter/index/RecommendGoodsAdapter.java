/*
 * Feeds a two-column vlayout grid of recommended goods that also holds a fixed "latest release"
 * entry at position 0. The item count is the size of the goods list. getItemViewType gives
 * position 0 the release type and every other position the type passed to the constructor, and
 * onCreateViewHolder and onBindViewHolder branch on that value. Goods cells are
 * ItemHotRecommendView instances filled from a GoodsBean, and their three touch targets pass that
 * bean to the listener field. setGoods replaces the list and addGoods extends it, and neither
 * notifies the adapter.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;

import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.index.LatestReleaseActivity;
import cn.evmerix.zhongpinnew.view.ItemHotRecommendView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Position n binds goods.get(n), so entry 0 is never drawn because the release entry takes its
     * slot. An empty list shows no rows at all, including the release entry.
     */
    public List<GoodsBean> goods = new ArrayList<>();
    public GoodsClickListener listener;

    public class HotGoodsViewHolder extends RecyclerView.ViewHolder {

        public HotGoodsViewHolder(View view) {
            super(view);
        }
    }

    public class ReleaseViewHolder extends RecyclerView.ViewHolder {

        public ReleaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Type for every position after the first. It must differ from releaseViewType, or those
     * positions would get a release holder and the cast to ItemHotRecommendView in
     * onBindViewHolder would fail.
     */
    public int viewType;
    public final int releaseViewType = 0x11;

    public RecommendGoodsAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with equal 50/50 weights, and auto-expand is off so a lone item in the last
        // row is not stretched across both. The int casts drop the fractional part of each
        // converted dp value.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setBgColor(ContextCompat.getColor(context,R.color.white));
        helper.setAutoExpand(false);
        helper.setWeights(new float[]{50, 50});
        helper.setGap((int) AndroidUtil.dpToPx(4, context));
        helper.setPaddingLeft((int) AndroidUtil.dpToPx(8, context));
        helper.setPaddingRight((int) AndroidUtil.dpToPx(8, context));
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The release holder is inflated from XML, while every other type gets an
        // ItemHotRecommendView built in code, which the bind step later casts back.
        if (releaseViewType == viewType) {
            return new ReleaseViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.layout_new_goods_release, parent, false));
        }
        return new HotGoodsViewHolder(new ItemHotRecommendView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This checks by position rather than by holder class, so it always agrees with
        // getItemViewType. A release click only opens LatestReleaseActivity from the stored
        // context.
        if(getItemViewType(position) == releaseViewType){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LatestReleaseActivity.class);
                    context.startActivity(intent);
                }
            });
        }else{
            final ItemHotRecommendView itemHotRecommendView = (ItemHotRecommendView) holder.itemView;
            // goodsBean is final, so each click listener below captures the bean from this bind.
            final GoodsBean goodsBean = goods.get(position);

            itemHotRecommendView.setGoodsTitle(goodsBean.name);
            itemHotRecommendView.setGoodsPrice(goodsBean.price);

            PromotionDrawBean promotionDrawBean = goodsBean.promotion_draw;
            // When promotion_draw is null the progress is reset, so a recycled view does not keep
            // the progress from the item it showed before.
            if (promotionDrawBean != null) {
                itemHotRecommendView.setDrawProgress(promotionDrawBean.users_count, promotionDrawBean.need_count);
            } else {
                itemHotRecommendView.setDrawProgress(0, 0);
            }
            // The image setter runs on both branches, so every bind overwrites whatever a recycled
            // cell was given before.
            if(goodsBean.image != null){
                itemHotRecommendView.setGoodsImg(goodsBean.image.url);
            }else{
                itemHotRecommendView.setGoodsImg("");
            }

            itemHotRecommendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at click time, not bind time, so a listener set after
                    // binding still gets clicks. With none set, the click does nothing.
                    if (listener != null) {
                        listener.onGoodsClick(goodsBean);
                    }
                }
            });

            itemHotRecommendView.setShoppingCartBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShoppingCartClick(goodsBean);
                    }
                }
            });

            itemHotRecommendView.setParticipateBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onParticipateClick(goodsBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first position is the latest-release entry
        if(position == 0){
            return releaseViewType;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * This appends to whatever list goods refers to, which after setGoods is the caller's own list
     * object. Callers must notify the adapter themselves.
     */
    public void addGoods(List<GoodsBean> goodsBean) {
        goods.addAll(goodsBean);
    }

    /**
     * The reference is kept as given, so later changes to that list show up here. Passing null
     * makes getItemCount throw.
     */
    public void setGoods(List<GoodsBean> goods){
        this.goods = goods;
    }

    public void setOnRecommendClickListener(GoodsClickListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks for the three touch targets of a goods cell, each given the bound GoodsBean.
     */
    public interface GoodsClickListener{
        void onGoodsClick(GoodsBean goodsBean);
        void onShoppingCartClick(GoodsBean goodsBean);
        void onParticipateClick(GoodsBean goodsBean);
    }
}
