/*
 * Drives a shopping cart list in which each row is an ItemShoppingCartView and each item's checked
 * state lives on its GoodsItemBean.isSelect flag. The type field chooses between money pricing,
 * limited by stock, and points pricing, limited by the promotion draw's remaining places. The mode
 * field chooses whether a checkbox click runs stock and limit checks (normal) or just flips the
 * flag (edit). Clicks and number changes update the beans and then report through the optional
 * listeners, with notifyTotal sending price and score totals. setType must be called before any
 * row binds, and setMode before rows are expected to show their checkbox state.
 */
package cn.evmerix.zhongpinnew.adapter.shoppingcar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastHelper;

import cn.evmerix.data.data.bean.goods.ImageBean;
import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.view.ItemAddView;
import cn.evmerix.zhongpinnew.view.ItemShoppingCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and are read on every bind and click, so a listener or mode set later takes
 * effect on the next bind or click.
 */
public class ShoppingCarListAdapter extends RecyclerView.Adapter {

    /**
     * Compared against mode in bindItem and in the checkbox click handler; the int field mode
     * starts at 0, which matches neither constant until setMode is called.
     */
    public static final int MODE_NORMAL = 0x66;
    public static final int MODE_EDIT = 0x67;
    public Context context;
    public List<GoodsItemBean> goods;
    public OnInputGoodNumberListener inputGoodNumberListener;
    public OnUpdateShoppingGoodsNumberListener goodsNumberListener;
    public OnInputScoreGoodNumberListener scoreNumberListener;
    public OnTotalMessageListener totalListener;
    public OnUpdateShoppingGoodsStatusListener statusListener;
    /**
     * Switching on a null enum throws NullPointerException, so binding or clicking any row before
     * setType fails.
     */
    public ItemShoppingCartView.Type type;
    /**
     * Replaced with a new list by getSelectableGoods, selectGoodsAt and selectAllAvailable; it
     * holds only the result of the most recent of those calls.
     */
    public List<GoodsItemBean> selectedGoods;
    public int mode;

    public static final String STATUS_WAITING = "waiting";
    public static final String STATUS_WAITED = "waited";
    public static final String STATUS_CLOSED = "closed";

    /**
     * The list starts empty; setGoods later swaps in the caller's list itself rather than copying
     * it.
     */
    public ShoppingCarListAdapter(Context context) {
        this.context = context;
        goods = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ShoppingCarViewHolder.
        ShoppingCarViewHolder realHolder = (ShoppingCarViewHolder) holder;
        bindItem(realHolder, realHolder, position, goods.get(position));
        bindListeners(realHolder, realHolder, goods.get(position), position);

    }


    /**
     * Fills one row in two phases: a type-specific phase sets price, score, maximum quantity and
     * the quantity-input click, then a shared phase sets quantity, checkbox, title, image and the
     * checkbox visibility for the current mode.
     */
    private void bindItem(final ShoppingCarViewHolder realHolder, final ShoppingCarViewHolder holder, final int position, final GoodsItemBean good) {
        switch (type) {
            case INTEGRAL:
                realHolder.itemView.switchType(ItemShoppingCartView.Type.INTEGRAL);
                if (good.promotion_draw != null) {
                    // The score shown is the per-unit point times the quantity, e.g. point 10 and
                    // buy_num 3 show 30.
                    realHolder.itemView.setPointAndPrice(good.promotion_draw.point * good.buy_num, good.price);
                } else {
                    realHolder.itemView.setPointAndPrice(0, good.price);
                }
                //设置限购提示
                if (good.promotion_draw != null) {
                    //判断最大限购量是否是0，如果是，和最大投票量取值，反之，使用限购量赋值
                    if (good.promotion_draw.max_limit > 0) {
                        realHolder.itemView.setTips(good.promotion_draw.max_limit);
                        // Kept on the holder so that the click listener below reads the limit from
                        // the most recent bind when the user taps.
                        holder.buyLimit = good.promotion_draw.max_limit;
                        realHolder.itemView.setMaxNumber(holder.buyLimit);
                    } else {
                        //最大购买量
                        holder.buyLimit = good.promotion_draw.need_count - good.promotion_draw.users_count;
                        realHolder.itemView.setMaxNumber(holder.buyLimit);
                        realHolder.itemView.setTips(0);
                    }
                    // The max number is the smaller of the limit and the places left. For example,
                    // need_count 100, users_count 40 and max_limit 5 give tips 5, buyLimit 5 and
                    // max number 5.
                    realHolder.itemView.setMaxNumber(Math.min(holder.buyLimit, placesLeft(good)));
                } else {
                    // Without a draw there is nothing left to join, so the quantity is capped at
                    // 0.
                    realHolder.itemView.setMaxNumber(0);
                }

                if (realHolder.itemView.getItemAddView() != null) {
                    // A new listener is set on every bind, replacing the one from the row's
                    // previous item; it captures this bind's position and bean.
                    realHolder.itemView.getItemAddView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (scoreNumberListener != null) {
                                scoreNumberListener.onInputScoreGoodNumber(position, good, holder.buyLimit);
                            }
                        }
                    });
                }
                break;
            case MONEY:
                realHolder.itemView.setPrice(good.price);
                realHolder.itemView.switchType(ItemShoppingCartView.Type.MONEY);
                realHolder.itemView.setMaxNumber(good.stock);
                if (realHolder.itemView.getItemAddView() != null) {
                    realHolder.itemView.getItemAddView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (inputGoodNumberListener != null) {
                                inputGoodNumberListener.onInputGoodNumber(position, good);
                            }
                        }
                    });
                }
                break;
        }
        // These steps run for both types after the type-specific settings.
        realHolder.itemView.setCurrentNumber(good.buy_num);
        realHolder.itemView.setChecked(good.isSelect);
        PromotionDrawBean promotionDraw = good.promotion_draw;
        if (promotionDraw != null) {
            // The draw's index goes into the first %s and the name into the second, so points
            // goods show their draw index before the name.
            realHolder.itemView.setGoodsTitle(String.format("（第%s期）%s", Integer.valueOf(promotionDraw.index), good.name));
        } else {
            realHolder.itemView.setGoodsTitle(good.name);
        }
        ImageBean image = good.image;
        if (image != null) {
            realHolder.itemView.setGoodsImg(image.url);
        } else {
            // An empty URL is passed so a recycled row does not keep the previous item's image.
            realHolder.itemView.setGoodsImg("");
        }

        // In normal mode the checkbox is shown only for goods that are in stock and not over; in
        // edit mode it is shown for every row. If mode matches neither constant, visibility is
        // left as the recycled view had it.
        if (mode == MODE_NORMAL) {
            switch (type) {
                case MONEY:
                case INTEGRAL:
                    realHolder.itemView.setGoodsState(good.isOver, good.hasStock);
                    if (good.hasStock) {
                        if (!good.isOver) {
                            realHolder.itemView.setcheckedShowStatus(true);
                            // This break leaves the switch, so the hide call below runs only when
                            // the item is out of stock or over.
                            break;
                        }
                    }
                    realHolder.itemView.setcheckedShowStatus(false);
                    break;
            }
        } else if (mode == MODE_EDIT) {
            switch (type) {
                case MONEY:
                case INTEGRAL:
                    realHolder.itemView.setGoodsState(good.isOver, good.hasStock);
                    realHolder.itemView.setcheckedShowStatus(true);
                    break;
            }
        }

    }

    /**
     * Wires three inputs per row: quantity changes write to the bean, a row click opens the goods
     * detail screen, and a checkbox click updates selection according to mode.
     */
    private void bindListeners(ShoppingCarViewHolder viewHolder, final ShoppingCarViewHolder holder, final GoodsItemBean good, final int position) {
        holder.itemView.setOnNumChangneListener(new ItemAddView.OnNumChangeListener() {
            @Override
            public void onNumChange(int number) {
                // The bean is updated before the listener runs, so getTotalPrice and getTotalPoint
                // called from it already see the new quantity.
                good.buy_num = number;
                if (goodsNumberListener != null) {
                    goodsNumberListener.onNumberChanged(good, position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case MONEY:
                        // Money goods pass GoodsType.MONEY; points goods below use the start
                        // overload without a goods type.
                        GoodsDetailActivity.Companion.start(context, good.id, GoodsType.MONEY);
                        break;
                    case INTEGRAL:
                        GoodsDetailActivity.Companion.start(context, good.id);
                        break;
                }
            }
        });
        viewHolder.itemView.getChecked().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mode) {
                    case MODE_NORMAL:
                        // Applies the checks in selectGoodsAt and gets back every selectable item,
                        // checked or not, which notifyTotal then filters by isSelect.
                        List selectedGoods = selectGoodsAt(holder.itemView.getChecked().isChecked(), position);
                        notifyTotal(selectedGoods);
                        if ((statusListener != null)&&selectedGoods.size()>0) {
                            statusListener.onStatusChanged(selectedGoods);
                        }
                        break;
                    case MODE_EDIT:

                        // Edit mode sets the flag with no stock or place checks and reports zero
                        // totals.
                        setItemChecked(holder.itemView.getChecked().isChecked(), position);
                        break;
                }
                // The full refresh redraws every checkbox from isSelect, so a check refused by
                // selectGoodsAt (its flag unchanged) shows as unchecked again.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same view type, so viewType is not read.
        return new ShoppingCarViewHolder(new ItemShoppingCartView(context));
    }

    /** The shares of the goods' draw still open; goods without a draw have none, as their row shows. */
    private static int placesLeft(GoodsItemBean item) {
        return item.promotion_draw != null ? item.promotion_draw.need_count - item.promotion_draw.users_count : 0;
    }

    private boolean isSelectable(GoodsItemBean goods) {
        return false;
    }

    /**
     * Collects the items that can be selected now, regardless of isSelect: money goods need only
     * be in stock and not over, while points goods also need a quantity within the draw's
     * remaining places.
     */
    private List<GoodsItemBean> getSelectableGoods() {
        selectedGoods = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            GoodsItemBean item = goods.get(i);
            // Only goods in stock and not over count as selectable. INTEGRAL goods without a draw
            // have no places left.
            if (!item.isOver && item.hasStock) {
                switch (type) {
                    case MONEY:
                        selectedGoods.add(item);
                        break;
                    case INTEGRAL:
                        int buyLimit = placesLeft(item);
                        // For example, 60 places left and buy_num 5 qualifies; buy_num 70 does
                        // not.
                        if (item.buy_num <= buyLimit) {
                            selectedGoods.add(item);
                        }
                        break;
                }
            }
        }
        return selectedGoods;
    }

    public List<GoodsItemBean> getGoods() {
        return goods;
    }

    /**
     * Sets isSelect on the item at position only if its quantity fits (stock for money, remaining
     * places for points); otherwise a toast is shown and the flag keeps its old value.
     */
    private List<GoodsItemBean> selectGoodsAt(boolean isChecked, int position) {
        selectedGoods = new ArrayList<>();
        GoodsItemBean item = goods.get(position);

        switch (type) {
            case MONEY:
                // For example, stock 2 with buy_num 3 leaves the flag unchanged and shows the
                // toast.
                if (item.stock >= item.buy_num) {
                    item.isSelect = isChecked;
                } else {
                    ToastHelper.show("库存不足", context);
                }
                break;
            case INTEGRAL:
                int buyLimit = placesLeft(item);
                if (item.buy_num <= buyLimit) {
                    item.isSelect = isChecked;
                } else {
                    ToastHelper.show("剩余可拼购次数不足", context);
                }
                break;
        }

        // The returned list contains all selectable items, not only checked ones.
        return getSelectableGoods();
    }

    public interface OnTotalMessageListener {
        void onTotalChanged(List<GoodsItemBean> goods, double price, int score, boolean isAllChecked);
    }

    public interface OnUpdateShoppingGoodsStatusListener {
        void onStatusChanged(List<GoodsItemBean> newStatusGoods);
    }

    public void setOnUpDateShoppingGoodsStatusListener(OnUpdateShoppingGoodsStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface OnUpdateShoppingGoodsNumberListener {
        void onNumberChanged(GoodsItemBean goods, int position);
    }

    public void setOnUpDateShoppingGoodsNumberListener(OnUpdateShoppingGoodsNumberListener goodsNumberListener) {
        this.goodsNumberListener = goodsNumberListener;
    }

    public interface OnInputGoodNumberListener {
        void onInputGoodNumber(int position, GoodsItemBean goods);
    }

    public interface OnInputScoreGoodNumberListener {
        void onInputScoreGoodNumber(int position, GoodsItemBean goods, int buyLimit);
    }


    public void setOnInputGoodNumberListener(OnInputGoodNumberListener inputGoodNumberListener) {
        this.inputGoodNumberListener = inputGoodNumberListener;
    }

    public void setOnInputScoreGoodNumberListener(OnInputScoreGoodNumberListener scoreNumberListener) {
        this.scoreNumberListener = scoreNumberListener;
    }

    public void setOnTotalMessageListener(OnTotalMessageListener totalListener) {
        this.totalListener = totalListener;
    }

    /**
     * Clears the list in place, so after setGoods the caller's own list is emptied too.
     */
    public void clearGoods() {
        this.goods.clear();
        notifyDataSetChanged();
    }


    /**
     * Clears every flag, including those of unavailable goods, then runs selectAllAvailable(false)
     * so totals and status listeners hear of the change and the rows redraw.
     */
    public void clearSelection() {
        for (GoodsItemBean item : goods) {
            item.isSelect = false;
        }
        this.selectAllAvailable(false);
    }

    /**
     * Sums price times quantity and points times quantity over the entries that are in stock, not
     * over and selected. isAllChecked is true only when at least one entry counts and every entry
     * in the list counts. For example, three entries with two selected, at price 5 × 2 and price 3
     * × 1, give a price of 13 and isAllChecked false.
     */
    public void notifyTotal(List<GoodsItemBean> selectedGoods) {


        // The float literal widens to a double 0.0.
        double price = 0f;
        int score = 0;
        int selectedCount = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            GoodsItemBean item = selectedGoods.get(i);
            if (!item.isOver && item.hasStock) {
                if (item.isSelect) {
                    price += item.price * item.buy_num;
                    if (item.promotion_draw != null) {
                        score += item.promotion_draw.point * item.buy_num;
                    }
                    selectedCount++;
                }
            }
        }

        // The conditional binds looser than ||, so false is returned when selectedCount is 0 or
        // the list is null; otherwise counted entries are compared with the list size.
        boolean isAllChecked = selectedCount == 0 || selectedGoods == null ? false : (selectedCount == selectedGoods.size());
        if (totalListener != null) {
            totalListener.onTotalChanged(selectedGoods, price, score, isAllChecked);
        }
    }

    public void setType(ItemShoppingCartView.Type type) {
        this.type = type;
    }

    /**
     * Unlike notifyTotal, this sums over the whole list and counts any selected item, even one
     * that is over or out of stock.
     */
    public int getTotalPoint() {
        int point = 0;
        for (int i = 0; i < goods.size(); i++) {
            GoodsItemBean item = goods.get(i);
            if (item.isSelect) {
                if (item.promotion_draw != null) {
                    point += item.promotion_draw.point * item.buy_num;
                }
            }
        }

        return point;
    }

    /**
     * Like getTotalPoint, this counts every selected item with no stock or over check; the double
     * is boxed into a Double on return.
     */
    public Double getTotalPrice() {
        double price = 0;
        for (int i = 0; i < goods.size(); i++) {
            GoodsItemBean item = goods.get(i);
            if (item.isSelect) {
                price += item.price * item.buy_num;
            }
        }
        return price;
    }

    public boolean hasSelected() {
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every item's flag, with no stock or place checks, and passes the whole list to the
     * status listener; totals are not reported here.
     */
    public void selectAll(boolean select) {
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).isSelect = select;
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(goods);
        }

        notifyDataSetChanged();
    }

    /**
     * Only items that pass the same checks as selectGoodsAt are changed and collected; the others
     * keep their current flags. Totals are then sent for the collected items, and the status
     * listener hears only if at least one item qualified.
     */
    public void selectAllAvailable(boolean select) {
        selectedGoods = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            GoodsItemBean item = goods.get(i);
            if (!item.isOver && item.hasStock) {
                switch (type) {
                    case MONEY:
                        if (item.stock >= item.buy_num) {
                            item.isSelect = select;
                            selectedGoods.add(item);
                        }
                        break;
                    case INTEGRAL:
                        int buyLimit = placesLeft(item);
                        if (item.buy_num <= buyLimit) {
                            item.isSelect = select;
                            selectedGoods.add(item);
                        }
                        break;
                }
            }
        }
        notifyTotal(selectedGoods);
        if (statusListener != null && selectedGoods.size() > 0) {
            statusListener.onStatusChanged(selectedGoods);
        }
        notifyDataSetChanged();
    }

    /**
     * Reports the whole list with zero price and score; isAllChecked is true when every item in
     * the list is selected.
     */
    public void setItemChecked(boolean isSelect, int position) {
        goods.get(position).isSelect = isSelect;

        int selectedCount = 0;
        boolean isAllChecked;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isSelect) {
                selectedCount++;
            }
        }
        isAllChecked = (selectedCount == goods.size());
        if (totalListener != null) {
            totalListener.onTotalChanged(goods, 0.0, 0, isAllChecked);
        }
    }

    /**
     * Redraws only this row; totals are not recalculated.
     */
    public void setBuyNum(int position, int num) {

        goods.get(position).buy_num = num;
        notifyItemChanged(position);
    }

    /**
     * Keeps a reference to the given list, so later changes the caller makes to it show on the
     * next refresh.
     */
    public void setGoods(List<GoodsItemBean> goodList) {
        this.goods = goodList;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        int selectedCount = 0;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isSelect) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * No refresh is triggered here; rows reflect the new mode only when they are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Inner (non-static) holder; its itemView field hides the ViewHolder field of the same name
     * with a typed reference to the same view.
     */
    public class ShoppingCarViewHolder extends RecyclerView.ViewHolder {

        public ItemShoppingCartView itemView;
        /**
         * The limit computed in the last points-type bind of this row, read by the quantity-input
         * click listener.
         */
        public int buyLimit;

        public ShoppingCarViewHolder(View itemView) {
            super(itemView);
            this.itemView = (ItemShoppingCartView) itemView;
        }
    }
}
