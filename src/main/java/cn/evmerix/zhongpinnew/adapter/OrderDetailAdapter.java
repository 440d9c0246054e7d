/*
 * Lists the goods of one order. How each row is filled and what a click opens depends on the
 * tradeType passed at construction. Every row gets the goods image. The switch then sets the
 * title, count or price fields and the detail screen to open for "receive", "item", "free_send",
 * "point_draw" or "wheel_draw". Any other type gets only the image. unitPrice must be set through
 * its setter before free_send rows are bound, or they show it as 0.
 */
package cn.evmerix.zhongpinnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.order.TradeItemsBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.view.ItemOrderDetailGoodsView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<TradeItemsBean> items;

    public String tradeType;

    public int orderNum;

    public double unitPrice;
    public String orderType;

    public OrderDetailAdapter(Context context, String tradeType) {
        this.context = context;
        // Starts with an empty list so getItemCount works before setItems is called.
        items = new ArrayList<>();
        this.tradeType = tradeType;

    }

    public void setItems(List<TradeItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailViewHolder(new ItemOrderDetailGoodsView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderDetailViewHolder viewHolder = (OrderDetailViewHolder) holder;
        final TradeItemsBean bean = items.get(position);
        viewHolder.detailView.setGoodsImg(bean.image);
        // tradeType is fixed for the adapter's lifetime, so every row takes the same branch.
        switch (tradeType) {
            case "receive":
                // Draw rows show the draw index with the name and the number of joins.
                viewHolder.detailView.setDrawTitle(bean.draw.index, bean.name);
                viewHolder.detailView.setJoinGoodsNum(bean.buy_num);
                viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is looked up by the position captured at bind time, when the
                        // click happens.
                        GoodsDetailActivity.Companion.start(context, items.get(position).item_id, items.get(position).draw_id);
                    }
                });
                break;
            case "item":
                viewHolder.detailView.setGoodsTitle(bean.name);
                viewHolder.detailView.setGoodsNum(bean.buy_num);
                viewHolder.detailView.setGoodsPrice(bean.price);
                viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plain goods open the detail as the money goods type.
                        GoodsDetailActivity.Companion.start(context, items.get(position).item_id, GoodsType.MONEY);
                    }
                });
                break;
            case "free_send":
                viewHolder.detailView.setGoodsTitle(bean.name);
                // A free_send row without an item shows 0 points next to the unit price.
                if (bean.item != null) {
                    viewHolder.detailView.setFreeSendPoint(bean.item.getPoint(), unitPrice);
                } else {
                    viewHolder.detailView.setFreeSendPoint(0, unitPrice);
                }
                viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsDetailActivity.Companion.start(context, items.get(position).item_id);
                    }
                });
                break;
            case "point_draw":
                viewHolder.detailView.setPointDrawPrice(bean.item.getPoint(), bean.price);
                // Point-draw rows open nothing when clicked.
                viewHolder.detailView.setOnClickListener(null);
                break;
            case "wheel_draw":
                viewHolder.detailView.setGoodsTitle(bean.name);
                // The order number is always shown as 1 for wheel draws.
                viewHolder.detailView.setOrderNUmber(1);
                break;
        }
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        public ItemOrderDetailGoodsView detailView;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            detailView = (ItemOrderDetailGoodsView) itemView;
        }
    }
}
