/*
 * Shows goods with a draw as a vertical list of progress rows, capped at two rows unless the limit
 * is turned off. The item count, the row view and the binding all read the same item list from the
 * base adapter and the three display flags. Each bind copies the image, title, price, counts and
 * participation totals into the row, and sets a click handler that opens the goods detail with the
 * goods id and the draw id.
 */
package cn.evmerix.zhongpinnew.adapter.freejoin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import cn.evmerix.base.adapter.BaseVLayoutAdapter;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.view.freeJoinView.JoinProgressGoodView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;


public final class FreeJoinProgressGoodsAdapter extends BaseVLayoutAdapter<GoodsBean, FreeJoinProgressGoodsAdapter.ViewHolder> {
    /**
     * 是否最多限制显示两条
     */
    private boolean limit = true;
    /**
     * 是否显示参加人数
     */
    private boolean showJoinNumber = true;
    /**
     * Passed to every row on bind, so a change made through the setter shows only on rows bound
     * after it.
     */
    private boolean hideProgressInfo = false;
    private final Context context;

    private final int itemType;

    private final int getDisplayedCount() {
        // With the limit on, the count is capped at two: 5 items give 2 and 1 item gives 1. With
        // the limit off, every item is counted.
        return limit ? this.getItems().size() > 2 ? 2 : this.getItems().size() : this.getItems().size();
    }

    public FreeJoinProgressGoodsAdapter(Context mContext, int itemType) {
        super();
        this.context = mContext;
        this.itemType = itemType;
    }

    @Override
    public int getViewType(int position) {
        return this.itemType;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final Context getMContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // Using the capped count keeps every position handed to bindItem below the cap, so extra
        // items are never bound.
        return this.getDisplayedCount();
    }

    public final void setShowJoinNumber(boolean isShowJoinNumber) {
        this.showJoinNumber = isShowJoinNumber;
    }

    public final void setHideProgressInfo(boolean isShow) {
        this.hideProgressInfo = isShow;
    }

    public final void setLimit(boolean limit) {
        this.limit = limit;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();

        // Converts a 4dp gap between rows into pixels for the current screen density.
        helper.setDividerHeight((int) AndroidUtil.dpToPx(4.0F, context));
        return helper;
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so each row gets a new JoinProgressGoodView. The ViewHolder
        // depends on this type.
        return new ViewHolder(new JoinProgressGoodView(context));
    }

    @Override
    public void bindItem(final ViewHolder holder, int position) {
        if (holder != null) {
            final GoodsBean goodsBean = this.getItems().get(position);
            holder.setData(goodsBean, position);
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final JoinProgressGoodView view;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast throws if the item view is not a JoinProgressGoodView.
            this.view = (JoinProgressGoodView)itemView;
        }

        public final void setData(final GoodsBean goodsBean, int position) {
            ImageBean image = goodsBean.image;
            // A missing image or URL falls back to an empty string, so setImage never receives
            // null.
            String imageUrl = image != null ? image.url : null;
            if (imageUrl == null) {
                imageUrl = "";
            }

            this.view.setImage(imageUrl);
            String format = "（第%s期）%s";
            // For example, draw index 3 and name "Cup" give "（第3期）Cup". Without a draw, %s prints
            // the text "null" for the index.
            Object[] args = new Object[]{(goodsBean.promotion_draw != null ? goodsBean.promotion_draw.index : null), goodsBean.name};
            String title = String.format(format, args);
            this.view.setTitle(title);
            this.view.setPrice(goodsBean.price);
            Integer usersCount = goodsBean.promotion_draw != null ? goodsBean.promotion_draw.users_count : null;
            // The user count and the needed count are passed as nullable values and stay null when
            // the goods has no draw.
            this.view.setCounts(usersCount, goodsBean.promotion_draw != null ? goodsBean.promotion_draw.need_count : null);
            this.view.setHideProgressInfo(FreeJoinProgressGoodsAdapter.this.hideProgressInfo);

            // 总需参与次数与剩余参与次数
            PromotionDrawBean promotion_draw = goodsBean.promotion_draw;
            // Counts are scaled by point. With need_count 10, users_count 4 and point 2, the total
            // is 20 and the remainder is (10-4)*2 = 12. Without a draw, both are 0.
            int originNumber = promotion_draw != null ? promotion_draw.need_count * promotion_draw.point : 0;
            int remainNumber = promotion_draw != null ? (promotion_draw.need_count - promotion_draw.users_count) * promotion_draw.point : 0;

            this.view.setNeedNumber(originNumber);
            this.view.setRemainNumber(remainNumber);

            // The join number is shown or hidden according to the adapter's showJoinNumber flag.
            this.view.setUsersCount(goodsBean.promotion_draw != null ? goodsBean.promotion_draw.users_count : 0, FreeJoinProgressGoodsAdapter.this.showJoinNumber);
            // The listener is replaced on every bind, so a recycled row always opens the goods it
            // currently shows.
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Context context = FreeJoinProgressGoodsAdapter.this.getMContext();
                    Integer goodsId = goodsBean != null ? goodsBean.id : null;
                    int drawId;
                    PromotionDrawBean promotionDraw;
                    if (goodsBean != null && (promotionDraw = goodsBean.promotion_draw) != null) {
                        drawId = promotionDraw.id;
                    } else {
                        // Goods without a draw open the detail with draw id 0.
                        drawId = 0;
                    }
                    GoodsDetailActivity.Companion.start(context, goodsId, drawId);
                }
            });
        }

    }
}
