/*
 * Displays one order as a card: it inflates a fixed layout, then fills it through setters for the
 * order number, up to three goods rows, the bottom-left price or status line and the action
 * buttons. Child views are fetched through findCachedViewById, which memoizes lookups in
 * viewCache, so every setter after construction shares the same child references. setGoods reads
 * mItemPrice for free_send goods, so setItemPrice must run before setGoods for those prices to
 * show. showStyle switches the visible buttons and their look per order state, while the listener
 * setters only attach click handlers.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.MoneyFormatter;

import cn.evmerix.data.data.bean.order.TradeItemsBean;
import cn.evmerix.zhongpinnew.R;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemOrderView extends RelativeLayout {

    /**
     * Price used for every goods row when the goods type is free_send, in place of each item's own
     * price; it stays 0.0 until setItemPrice is called.
     */
    public double mItemPrice;
    /**
     * Child view lookups keyed by view id; created lazily on the first findCachedViewById call and
     * emptied by clearFindViewByIdCache.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Order states that showStyle maps to a set of visible buttons, button text and colors.
     */
    public enum Type {
        WAIT_PAY,           //待付款
        WAIT_SENT,             //待发货
        WAIT_GET,           //待收货
        FINISHED,           //已完成
        CANCELED;           //已取消
    }

    public ItemOrderView(@NotNull Context context) {
        this(context, null, 0);
    }

    public ItemOrderView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated exactly once whichever
     * constructor the framework or caller uses.
     */
    public ItemOrderView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this layout, which is what
        // lets findCachedViewById find them by id afterwards.
        View.inflate(getContext(), R.layout.view_item_order, this);
    }


    public final void setTime(@Nullable Long time, boolean grouponActivity) {
    }

    /**
     * Fills one goods row from a trade item; points fall back to 0 when the item has no nested
     * item, and the price comes from mItemPrice for free_send instead of the item's price.
     */
    private void setItemGoods(ItemOrderGoodsView itemOrderGoodsView, TradeItemsBean any, String goodType) {
        itemOrderGoodsView.setGoodsImg(any.image);
        itemOrderGoodsView.setGoodsNum(any.buy_num);
        if ("free_send".equals(goodType)) {
            itemOrderGoodsView.setGoodsPrice(mItemPrice, any != null && any.item != null ? any.item.getPoint() : 0, goodType);
        } else {
            itemOrderGoodsView.setGoodsPrice(any.price, any != null && any.item != null ? any.item.getPoint() : 0, goodType);
        }

        itemOrderGoodsView.setGoodsTitle(any.name);
    }

    /**
     * 设置图片
     */
    public final void setGoods(@Nullable List<? extends TradeItemsBean> goods, @NotNull String goodsType) {
        // A null list leaves every row and the tips line as they were; only a non-null list, even
        // an empty one, updates them.
        if (goods != null) {
            switch (goods.size()) {
                // No goods: all three rows and the tips line are hidden.
                case 0:
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1)).setVisibility(View.GONE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2)).setVisibility(View.GONE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3)).setVisibility(View.GONE);
                    ((TextView) findCachedViewById(R.id.tipsView)).setVisibility(View.GONE);
                    break;
                case 1:
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2)).setVisibility(View.GONE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3)).setVisibility(View.GONE);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1), goods.get(0), goodsType);
                    ((TextView) findCachedViewById(R.id.tipsView)).setVisibility(View.GONE);
                    break;
                case 2:
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3)).setVisibility(View.GONE);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1), goods.get(0), goodsType);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2), goods.get(1), goodsType);
                    ((TextView) findCachedViewById(R.id.tipsView)).setVisibility(View.GONE);
                    break;
                case 3:
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3)).setVisibility(View.VISIBLE);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1), goods.get(0), goodsType);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2), goods.get(1), goodsType);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3), goods.get(2), goodsType);
                    ((TextView) findCachedViewById(R.id.tipsView)).setVisibility(View.GONE);
                    break;
                // More than three goods: only the first three are shown and the tips line counts
                // the rest, e.g. 5 goods show rows for items 0 to 2 and the text 还有（2）件商品.
                default:
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2)).setVisibility(View.VISIBLE);
                    ((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3)).setVisibility(View.VISIBLE);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView1), goods.get(0), goodsType);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView2), goods.get(1), goodsType);
                    setItemGoods((ItemOrderGoodsView) findCachedViewById(R.id.ItemOrderGoodsView3), goods.get(2), goodsType);
                    ((TextView) findCachedViewById(R.id.tipsView)).setVisibility(View.VISIBLE);
                    String tips = "还有（" + (goods.size() - 3) + "）件商品";
                    ((TextView) findCachedViewById(R.id.tipsView)).setText(tips);
            }
        }

    }

    /**
     * 展示样式
     */
    public final void showStyle(@NotNull Type multiType) {
        // The three buttons are looked up once here and then restyled according to the order
        // state.
        TextView orderBtnView = (TextView) findCachedViewById(R.id.orderBtnView);
        TextView topControlView = (TextView) findCachedViewById(R.id.topControlView);
        TextView tv_delete_order = (TextView) findCachedViewById(R.id.tv_delete_order);

        // Made visible up front so the WAIT_PAY and WAIT_GET branches need not do it; the other
        // branches hide it again explicitly.
        orderBtnView.setVisibility(View.VISIBLE);
        // Every branch sets the visibility of all three buttons, so calling this again with
        // another state fully switches which buttons show.
        switch (multiType) {
            case WAIT_PAY:
                topControlView.setVisibility(View.VISIBLE);
                topControlView.setBackground(null);
                topControlView.setText("取消订单");
                tv_delete_order.setVisibility(View.GONE);

                orderBtnView.setText("去付款");
                orderBtnView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_stroke_orange_30));
                orderBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
                return;
            // Waiting for shipment has no user action, so both the top control and the bottom
            // button are hidden.
            case WAIT_SENT:
                topControlView.setVisibility(View.GONE);
                topControlView.setBackground(null);
                topControlView.setText("");
                tv_delete_order.setVisibility(View.GONE);

                orderBtnView.setVisibility(View.GONE);
                orderBtnView.setText("");
                orderBtnView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

                orderBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
                return;
            case WAIT_GET:
                topControlView.setVisibility(View.GONE);
                topControlView.setBackground(null);
                topControlView.setText("");
                tv_delete_order.setVisibility(View.GONE);

                orderBtnView.setText("确认收货");
                orderBtnView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_stroke_orange_30));
                orderBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
                return;
            // A finished order only offers deletion: the bottom button is hidden and the delete
            // view shown.
            case FINISHED:
                topControlView.setVisibility(View.GONE);
                orderBtnView.setText("");
                orderBtnView.setVisibility(View.GONE);

                orderBtnView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

                orderBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.black1));
                tv_delete_order.setVisibility(View.VISIBLE);
                return;
            case CANCELED:
                topControlView.setVisibility(View.GONE);
                topControlView.setText("");
                orderBtnView.setText("再次购买");
                orderBtnView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_stroke_gray_30));


                orderBtnView.setTextColor(ContextCompat.getColor(getContext(), R.color.black1));
                // The button text and gray stroke are prepared but the button is then hidden, so a
                // cancelled order shows only the delete view.
                orderBtnView.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置订单id
     *
     * @param orderID 订单id
     */
    public final void setOrderID(@Nullable String orderID) {
        // A null id shows as 订单号：0 rather than leaving the text empty.
        String title = "订单号：" + (orderID != null ? orderID : 0);
        TextView orderIdView = (TextView) findCachedViewById(R.id.orderIdView);
        orderIdView.setText(title);
    }

    /**
     * 底部右侧按钮样式
     *
     * @param listener 点击事件
     */
    public final void setBottomBtnClickListener(@NotNull OnClickListener listener) {
        ((TextView) findCachedViewById(R.id.orderBtnView)).setOnClickListener(listener);
    }

    /**
     * 顶部右侧按钮样式
     *
     * @param listener 点击事件
     */
    public final void setTopControlViewClickListener(@NotNull OnClickListener listener) {
        ((TextView) findCachedViewById(R.id.topControlView)).setOnClickListener(listener);
    }



    /**
     * 设置订单状态
     */
    public final void setBottomOrderStatus(@Nullable String tips) {
        ((TextView) findCachedViewById(R.id.bottomLeftView)).setTextColor(ContextCompat.getColor(getContext(), R.color.gray9));
        // bottomLeftView is shared with setPayPrice and setBottomOrderMoney, so whichever of the
        // three runs last decides its text.
        TextView bottomLeftView = (TextView) findCachedViewById(R.id.bottomLeftView);
        String text = tips;
        // A null status is replaced with an empty string so the previous text is cleared.
        if (tips == null) {
            text = "";
        }

        bottomLeftView.setText(text);
    }

    /**
     * 设置应付金额
     *
     * @param payPrice 应付金额
     */
    public final void setPayPrice(@Nullable Double payPrice) {
        // MoneyFormatter formats the amount, with a null price treated as 0.
        String text = "应付：" + MoneyFormatter.format(payPrice != null ? payPrice.doubleValue() : (double) 0);
        TextView bottomLeftView = (TextView) findCachedViewById(R.id.bottomLeftView);
        bottomLeftView.setText(text);
    }

    /**
     * 设置应付金额
     *
     * @param payPrice 应付金额
     */
    public final void setBottomOrderMoney(@Nullable String payPrice) {
        // The string has the prefix 应付 at indices 0 and 1, the full-width colon at index 2 and the
        // amount from index 3, which the span ranges below rely on.
        String payText = "应付：" + payPrice + "";
        SpannableString spannable = new SpannableString(payText);
        // Colors only the two prefix characters; the end index 2 is exclusive, so the colon keeps
        // the TextView's own color.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black1)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The amount, from index 3 to the end, is drawn orange and bold by this span and the next
        // one.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.orange1)), 3, payText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, payText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView bottomLeftView = (TextView) findCachedViewById(R.id.bottomLeftView);
        bottomLeftView.setText(spannable);
    }

    /**
     * 设置查看详情点击事件
     */
    public final void setBtnViewDetail(@NotNull OnClickListener listener) {
        // The detail button becomes visible only once a listener is supplied, so a card without
        // this call keeps whatever visibility the layout gives it.
        TextView btnViewDetail = (TextView) findCachedViewById(R.id.btnViewDetail);
        btnViewDetail.setVisibility(View.VISIBLE);
        ((TextView) findCachedViewById(R.id.btnViewDetail)).setOnClickListener(listener);
    }

    /**
     * Handler for the delete view, which showStyle makes visible only for FINISHED and CANCELED
     * orders.
     */
    public final void setDeleteOrderListener(@NotNull OnClickListener listener) {
        ((TextView) findCachedViewById(R.id.tv_delete_order)).setOnClickListener(listener);
    }

    /**
     * Must be set before setGoods for free_send goods to show this price.
     */
    public final void setItemPrice(double itemPrice) {
        this.mItemPrice = itemPrice;
    }

    /**
     * Drops all cached child references so the next lookups go back to findViewById.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * 按 id 查找子 View，并缓存查找结果
     */
    public View findCachedViewById(int id) {
        // The map is created on first use rather than in the constructor.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A miss, including an id that findViewById cannot find, is looked up again; an id with no
        // view is stored as null and so is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
