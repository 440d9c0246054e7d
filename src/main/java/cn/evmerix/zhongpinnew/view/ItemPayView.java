/*
 * Shows one item on a payment screen in a layout inflated into the view itself. The caller first
 * picks a display mode with setItemModel, which shows or hides the score, price, draw and count
 * views, and then fills those views with the setters. All view lookups go through findCachedView,
 * which keeps each child view in viewCache after the first lookup. Several setters write to the
 * same view: priceView, goodsTitleView and integralStatus are each set by more than one method, so
 * the last call wins. setNumber and setIntegralNumView each hide the other's count view.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.glide.ImageLoader;

import app.util.MoneyFormatter;

import cn.evmerix.zhongpinnew.R;

import java.util.HashMap;

/**
 * 用来显示需要支付的商品项
 */
public final class ItemPayView extends RelativeLayout {
    /**
     * Mode codes for setItemModel; MODEL_OTHER, like any value the switch does not list, leaves
     * every visibility unchanged.
     */
    public static final int MODEL_SCORE = 1;
    public static final int MODEL_PRICE = 2;
    public static final int MODEL_INTEGRAL_NUM = 3;
    public static final int MODEL_DRAW = 4;
    public static final int MODEL_OTHER = 5;
    public static final Companion companion = new Companion();
    /**
     * Maps a view id to its view; created on the first findCachedView call, so it stays null until
     * then.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * The other two constructors delegate here, so the layout is always inflated before any setter
     * can look up a child view.
     */
    public ItemPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private final void initView() {
        // Attaching the layout to this view adds its children to the view itself, which is why
        // findViewById on this view can find them.
        inflate(this.getContext(), R.layout.view_item_pay, this);
    }

    /**
     * Fills the draw-mode views, for example point 500 gives "500积分" in tv_point and tv_price
     * shows "原价 ¥" followed by MoneyFormatter's text for the price. setFlags replaces all paint
     * flags with strike-through plus anti-aliasing, so the original price is drawn crossed out.
     */
    public final void setDrawInfo(int point, double price) {
        ((TextView) this.findCachedView(R.id.tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String format = "原价 ¥%s";
        Object[] priceArgs = new Object[]{MoneyFormatter.format(price)};
        String priceStr = String.format(format, priceArgs);
        TextView ivInner = (TextView) this.findCachedView(R.id.tv_point);
        String pointFormat = "%s积分";
        Object[] pointArgs = new Object[]{point};
        String pointStr = String.format(pointFormat, pointArgs);
        ivInner.setText(pointStr);
        ivInner = (TextView) this.findCachedView(R.id.tv_price);
        ivInner.setText(priceStr);
    }

    /**
     * Example: index 3 and title "Phone" give "（第3期）Phone"; this writes the same view as
     * setGoodsTitle.
     */
    public final void setGoodsIssueTitle(int index, String title) {
        String titleFormat = "（第%s期）%s";
        Object[] titleArgs = new Object[]{index, title};
        String titleStr = String.format(titleFormat, titleArgs);
        TextView titleView = (TextView) this.findCachedView(R.id.goodsTitleView);
        titleView.setText(titleStr);
    }

    /**
     * A null amount is shown as 0.0 formatted; priceView is also written by setPrice and setScore.
     */
    public final void setConfirmPrice(Double money) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('\uffe5');
        stringBuilder.append(MoneyFormatter.format(money != null ? money : 0.0));
        String priceStr = stringBuilder.toString();
        TextView priceView = (TextView) this.findCachedView(R.id.priceView);
        priceView.setText(priceStr);
    }

    /**
     * Example: count 5 gives "仅剩5次" and null gives "仅剩0次"; setIntegralStatus sets the colours and
     * background of the same view.
     */
    public final void setCount(Integer count) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("仅剩");
        int countValue = count != null ? count : 0;
        stringBuilder.append(countValue);
        stringBuilder.append('次');
        String numStr = stringBuilder.toString();
        TextView statusView = (TextView) this.findCachedView(R.id.integralStatus);
        statusView.setText(numStr);
    }

    /**
     * Loading is handed to ImageLoader with a placeholder drawable and a ratio of 1.0.
     */
    public final void setGoodsImg(String url) {
        Context context = this.getContext();
        ImageView imageView = (ImageView) this.findCachedView(R.id.goodsImgView);
        int placeholder = R.drawable.default_square_image;
        double ratio = 1.0;
        ImageLoader.loadImageThirdWidth(context, url, imageView, placeholder, ratio);
    }

    public final void setGoodsTitle(String title) {
        TextView titleView = (TextView) this.findCachedView(R.id.goodsTitleView);
        titleView.setText((title == null ? "" : title));
    }

    /**
     * Shows the integral view and hides numView, then writes the value with the 积分 suffix, so null
     * shows "0积分".
     */
    public final void setIntegral(Integer integrals) {
        TextView view = (TextView) this.findCachedView(R.id.integral);
        view.setVisibility(VISIBLE);
        view = (TextView) this.findCachedView(R.id.numView);
        view.setVisibility(GONE);
        StringBuilder stringBuilder = new StringBuilder();
        int integralValue = integrals != null ? integrals : 0;
        stringBuilder.append(integralValue);
        stringBuilder.append("积分");
        String text = stringBuilder.toString();
        view = (TextView) this.findCachedView(R.id.integral);
        view.setText(text);
    }

    /**
     * Only a non-null zero hides the view; null still shows "X0". numView is always hidden here.
     */
    public final void setIntegralNumView(Integer number) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('X');
        stringBuilder.append(number != null ? number : 0);

        String text = stringBuilder.toString();
        if (number != null && number == 0) {
            TextView numView = (TextView) this.findCachedView(R.id.tv_integral_num_view);
            numView.setVisibility(GONE);
        } else {
            TextView numView = (TextView) this.findCachedView(R.id.tv_integral_num_view);
            numView.setVisibility(VISIBLE);
        }

        TextView view = (TextView) this.findCachedView(R.id.tv_integral_num_view);
        view.setText(text);
        view = (TextView) this.findCachedView(R.id.numView);
        view.setVisibility(GONE);
        view = (TextView) this.findCachedView(R.id.tv_integral_num_view);
        view.setVisibility(number != null && number == 0 ? GONE : VISIBLE);
    }

    /**
     * true styles the score title and the status view with black5 and the integral_overdue
     * background; false uses price_red and main_orange with integral_not_overdue.
     */
    public final void setIntegralStatus(boolean status) {
        if (status) {
            ((TextView) this.findCachedView(R.id.scoreTitle)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.black5));
            ((TextView) this.findCachedView(R.id.integralStatus)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.black5));
            TextView statusView = (TextView) this.findCachedView(R.id.integralStatus);
            statusView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.integral_overdue));
        } else {
            ((TextView) this.findCachedView(R.id.scoreTitle)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.price_red));
            ((TextView) this.findCachedView(R.id.integralStatus)).setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_orange));
            TextView statusView = (TextView) this.findCachedView(R.id.integralStatus);
            statusView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.integral_not_overdue));
        }

    }

    /**
     * Each case changes only the views it names. Views shown by an earlier call stay as they are,
     * so calling MODEL_DRAW and then MODEL_PRICE leaves the draw views visible.
     */
    public final void setItemModel(int status) {
        TextView view;
        switch(status) {
            case MODEL_SCORE:
                view = (TextView) this.findCachedView(R.id.scoreTitle);
                view.setVisibility(VISIBLE);
                view = (TextView) this.findCachedView(R.id.integralStatus);
                view.setVisibility(VISIBLE);
                view = (TextView) this.findCachedView(R.id.priceView);
                view.setVisibility(GONE);
                break;
            case MODEL_PRICE:
                view = (TextView) this.findCachedView(R.id.scoreTitle);
                view.setVisibility(GONE);
                view = (TextView) this.findCachedView(R.id.integralStatus);
                view.setVisibility(GONE);
                view = (TextView) this.findCachedView(R.id.priceView);
                view.setVisibility(VISIBLE);
                break;
            case MODEL_INTEGRAL_NUM:
                view = (TextView) this.findCachedView(R.id.scoreTitle);
                view.setVisibility(GONE);
                view = (TextView) this.findCachedView(R.id.integralStatus);
                view.setVisibility(GONE);
                view = (TextView) this.findCachedView(R.id.priceView);
                view.setVisibility(GONE);
                view = (TextView) this.findCachedView(R.id.tv_integral_num_view);
                view.setVisibility(VISIBLE);
                break;
            // This case shows numView, but a later setNumber(0) or setIntegral call hides it
            // again.
            case MODEL_DRAW:
                view = (TextView) this.findCachedView(R.id.tv_draw_price_title);
                view.setVisibility(VISIBLE);
                view = (TextView) this.findCachedView(R.id.tv_point);
                view.setVisibility(VISIBLE);
                view = (TextView) this.findCachedView(R.id.tv_price);
                view.setVisibility(VISIBLE);
                view = (TextView) this.findCachedView(R.id.numView);
                view.setVisibility(VISIBLE);
        }

    }

    /**
     * Example: 4 gives "X4", null gives "X0" with the view visible, and 0 hides numView.
     * tv_integral_num_view is always hidden, which undoes a MODEL_INTEGRAL_NUM selection.
     */
    public final void setNumber(Integer number) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('X');
        stringBuilder.append(number != null ? number : 0);

        String text = stringBuilder.toString();
        if (number != null && number == 0) {
            TextView numView = (TextView) this.findCachedView(R.id.numView);
            numView.setVisibility(GONE);
        } else {
            TextView numView = (TextView) this.findCachedView(R.id.numView);
            numView.setVisibility(VISIBLE);
        }

        TextView view = (TextView) this.findCachedView(R.id.numView);
        view.setText(text);
        view = (TextView) this.findCachedView(R.id.tv_integral_num_view);
        view.setVisibility(GONE);
    }

    /**
     * Example: null is shown as "需支付：￥" followed by the formatted 0.0.
     */
    public final void setPrice(Double price) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("需支付：￥");
        stringBuilder.append(MoneyFormatter.format(price != null ? price : 0.0));

        String priceStr = stringBuilder.toString();
        TextView priceView = (TextView) this.findCachedView(R.id.priceView);
        priceView.setText(priceStr);
    }

    /**
     * Example: 200 gives "共需积分：200"; null gives 0.
     */
    public final void setScore(Integer integral) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("共需积分：");
        int integralValue = integral != null ? integral : 0;
        stringBuilder.append(integralValue);
        String priceStr = stringBuilder.toString();
        TextView priceView = (TextView) this.findCachedView(R.id.priceView);
        priceView.setText(priceStr);
    }

    public ItemPayView(Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public ItemPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * On a cache miss the result of findViewById is stored even when it is null. Because a null
     * entry counts as a miss, ids that are not found are looked up again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Holds no members; a single instance is kept in the static companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
