/*
 * Binds order goods into read-only ItemPayView rows and picks which fields to show by type, which
 * must be set before binding. Types 1 and 2 show title, quantity and price. Type 3 shows a title
 * numbered by the promotion draw's issue, a confirmed price and a count. Type 4 shows a draw with
 * points and price and a quantity of zero, and type 5 shows the title with a count of one. Any
 * other type sets only the model and the image.
 */
package cn.evmerix.zhongpinnew.adapter.shoppingcar.submit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.zhongpinnew.view.ItemPayView;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitListAdapter extends RecyclerView.Adapter {
    public List<GoodsItemBean> items;
    public Context context;

    public Integer type;

    public OrderSubmitListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<GoodsItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayItemViewHolder payItemViewHolder = (PayItemViewHolder) holder;
        GoodsItemBean item = items.get(position);
        payItemViewHolder.itemView.setItemModel(type);
        if (item.image != null) {
            payItemViewHolder.itemView.setGoodsImg(item.image.url);
        } else {
            payItemViewHolder.itemView.setGoodsImg("");
        }
        // type is unboxed here, so setType must have been called before this runs.
        switch (type) {
            case 1:
            case 2:
                payItemViewHolder.itemView.setGoodsTitle(item.name);
                payItemViewHolder.itemView.setNumber(item.buy_num);
                payItemViewHolder.itemView.setPrice(item.price);
                break;
            case 3:
                // Reads promotion_draw.index without a null check, so type 3 items must carry a
                // draw.
                payItemViewHolder.itemView.setGoodsIssueTitle(item.promotion_draw.index, item.name);
                payItemViewHolder.itemView.setConfirmPrice(item.price);
                payItemViewHolder.itemView.setIntegralNumView(item.buy_num);
                break;
            case 4:
                payItemViewHolder.itemView.setGoodsTitle(item.name);
                // Quantity is shown as zero for this layout, whatever buy_num holds.
                payItemViewHolder.itemView.setNumber(0);
                payItemViewHolder.itemView.setDrawInfo(item.point, item.price);
                break;
            case 5:
                payItemViewHolder.itemView.setGoodsTitle(item.name);

                // The count is fixed at one, and no price is set in this layout.
                payItemViewHolder.itemView.setIntegralNumView(1);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayItemViewHolder(new ItemPayView(context));
    }


    public class PayItemViewHolder extends RecyclerView.ViewHolder {
        public ItemPayView itemView;

        public PayItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemPayView) itemView;
        }
    }
}
