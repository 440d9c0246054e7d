/*
 * Binds cart goods into ItemEditPayView rows on an order submit screen, using one of two layouts
 * chosen by type. setItems replaces the list and redraws it. setType must be called before any row
 * binds, because onBindViewHolder unboxes type. With type 1 each row shows quantity and points,
 * plus a remaining count while the item's promotion draw is "beginning". Any other type shows
 * either a points exchange for "free_send" items or a price with an editable quantity bounded by
 * stock. Quantity changes from a row's add view go to the registered listener along with that
 * item's cart id.
 */
package cn.evmerix.zhongpinnew.adapter.shoppingcar.submit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.zhongpinnew.view.ItemAddView;
import cn.evmerix.zhongpinnew.view.ItemEditPayView;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitIntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GoodsItemBean> items;
    public Context context;


    /**
     * Layout mode passed to every row view: 1 selects the points layout and any other value
     * selects the priced layout. It stays null until setType is called, and binding would then
     * fail on unboxing.
     */
    public Integer type;

    public OrderSubmitIntegralAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list instance rather than copying it, so getItems returns that same list
     * and edits made to it later appear only after another notify.
     */
    public void setItems(List<GoodsItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<GoodsItemBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        IntegralItemViewHolder integralItemViewHolder = (IntegralItemViewHolder) holder;
        GoodsItemBean item = items.get(position);
        // Set before any values are filled in, so the view is in the right mode when the values
        // arrive.
        integralItemViewHolder.itemView.setItemModel(type);

        if (item.image != null) {
            integralItemViewHolder.itemView.setGoodsImg(item.image.url);
        } else {
            integralItemViewHolder.itemView.setGoodsImg("");
        }

        if (type == 1) {
            integralItemViewHolder.itemView.setNumber(item.buy_num);
            integralItemViewHolder.itemView.setScore(item.point);
            if (item.promotion_draw != null && "beginning".equals(item.promotion_draw.status)) {
                integralItemViewHolder.itemView.setIntegralStatus(false);
                // Shows how many more entries the draw needs; for example, need_count 100 and
                // users_count 37 shows 63.
                integralItemViewHolder.itemView.setCount(item.promotion_draw.need_count - item.promotion_draw.users_count);
            } else {
                integralItemViewHolder.itemView.setIntegralStatus(true);
                integralItemViewHolder.itemView.setScore(item.point);
            }
            if (item.promotion_draw != null) {
                // The tips text is shown only when the draw has a positive max_limit.
                integralItemViewHolder.itemView.setTipsText(item.promotion_draw.max_limit > 0 ? true : false);
            } else {
                integralItemViewHolder.itemView.setTipsText(false);
            }
        } else {
            // v2_type must be non-null here. "free_send" rows show points beside the price with a
            // fixed quantity, while other rows get a quantity editor bounded by stock.
            if (item.v2_type.equals("free_send")) {
                integralItemViewHolder.itemView.setExchangePoints(item.point, item.price);
                integralItemViewHolder.itemView.setNumber(item.buy_num);
            } else {
                integralItemViewHolder.itemView.setPrice(item.price);
                integralItemViewHolder.itemView.setEdNumber(item.buy_num, item.stock);
            }
        }
        integralItemViewHolder.itemView.setGoodsTitle(item.name);

        // Each bind replaces the listener, so a recycled view reports the cart id of the item it
        // shows now and not one it showed earlier.
        integralItemViewHolder.itemView.getAddView().setListener(new ItemAddView.OnAddListener() {
            @Override
            public void onAdd(int number) {
                if (changeListener != null) {
                    changeListener.onItemNumberChanged(item.cart_id, number);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same view class, so viewType is ignored.
        return new IntegralItemViewHolder(new ItemEditPayView(context));
    }


    public class IntegralItemViewHolder extends RecyclerView.ViewHolder {
        public ItemEditPayView itemView;

        public IntegralItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ItemEditPayView) itemView;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public OnChangeItemNumberListener changeListener;

    public void setOnChangeItemNumberListener(OnChangeItemNumberListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnChangeItemNumberListener {
        void onItemNumberChanged(int cartId, int buyNum);
    }
}
