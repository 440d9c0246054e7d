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

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemEditPayView extends RelativeLayout {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int MODEL_INTEGRAL = 1;
    public static final int MODEL_MIXED = 3;
    public static final int MODEL_PRICE = 2;
    public HashMap<Integer, View> viewCache;

    @JvmOverloads
    public ItemEditPayView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ItemEditPayView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public ItemEditPayView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        initView();
    }

    // Default-argument bridge: bit 2 defaults attrs to null, bit 4 defaults defStyle to 0
    public ItemEditPayView(Context context, AttributeSet attributeSet, int defStyle, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyle);
    }

    public static final int getMODEL_MIXED() {
        return MODEL_MIXED;
    }

    private final void initView() {
        inflate(getContext(), R.layout.item_edit_pay_view, this);
    }

    public final void setEdNumber(@Nullable Integer number, @Nullable Integer maxNum) {
        ((ItemAddView) findCachedView(R.id.countView)).setCurrentNum(number != null ? number.intValue() : 0);
        ((ItemAddView) findCachedView(R.id.countView)).refresh();
        ItemAddView itemAddView = (ItemAddView) findCachedView(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        itemAddView.setVisibility(VISIBLE);
        ((ItemAddView) findCachedView(R.id.countView)).setMaxNum(maxNum != null ? maxNum.intValue() : 0);
        TextView textView = (TextView) findCachedView(R.id.numView);
        Intrinsics.checkNotNullExpressionValue(textView, "numView");
        textView.setVisibility(GONE);
    }

    public final void setItemModel(int model) {
        if (model == MODEL_INTEGRAL) {
            TextView textView = (TextView) findCachedView(R.id.integralStatus);
            Intrinsics.checkNotNullExpressionValue(textView, "integralStatus");
            textView.setVisibility(VISIBLE);
            ((TextView) findCachedView(R.id.priceView)).setVisibility(GONE);
            return;
        }
        ((TextView) findCachedView(R.id.integralStatus)).setVisibility(GONE);
        ((TextView) findCachedView(R.id.priceView)).setVisibility(VISIBLE);
    }

    @NotNull
    public final ItemAddView getAddView() {
        ItemAddView itemAddView = (ItemAddView) findCachedView(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        return itemAddView;
    }

    public final void setConfirmPrice(@Nullable Double money) {
        StringBuilder sb = new StringBuilder();
        sb.append('\uffe5');
        sb.append(MoneyFormatter.format(money != null ? money.doubleValue() : 0.0d));
        TextView textView = (TextView) findCachedView(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView, "priceView");
        textView.setText(sb.toString());
    }

    public final void setScore(@Nullable Integer integral) {
        String text = "共需积分：" + (integral != null ? integral.intValue() : 0);
        TextView textView = (TextView) findCachedView(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView, "priceView");
        textView.setText(text);
    }

    public final void setNumber(@Nullable Integer number) {
        TextView textView = (TextView) findCachedView(R.id.numView);
        Intrinsics.checkNotNullExpressionValue(textView, "numView");
        textView.setText("x" + number);
        ItemAddView itemAddView = (ItemAddView) findCachedView(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        itemAddView.setVisibility(GONE);
        ((TextView) findCachedView(R.id.numView)).setVisibility(VISIBLE);
        ((ItemAddView) findCachedView(R.id.countView)).refresh();
    }

    public final void setIntegral(@Nullable Integer integrals) {
        TextView textView = (TextView) findCachedView(R.id.integral);
        Intrinsics.checkNotNullExpressionValue(textView, "integral");
        textView.setVisibility(VISIBLE);
        ((TextView) findCachedView(R.id.numView)).setVisibility(GONE);
        ((TextView) findCachedView(R.id.integral)).setText((integrals != null ? integrals.intValue() : 0) + "积分");
    }

    public final void setPrice(@Nullable Double money) {
        StringBuilder sb = new StringBuilder();
        sb.append('\uffe5');
        sb.append(MoneyFormatter.format(money != null ? money.doubleValue() : 0.0d));
        TextView textView = (TextView) findCachedView(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView, "priceView");
        textView.setText(sb.toString());
    }

    public final void setGoodsImg(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ImageLoader.loadImageThirdWidth(getContext(), url, (ImageView) findCachedView(R.id.goodsImgView), R.drawable.default_square_image, 1.0d);
    }

    public final void setGoodsTitle(@Nullable String title) {
        TextView textView = (TextView) findCachedView(R.id.goodsTitleView);
        Intrinsics.checkNotNullExpressionValue(textView, "goodsTitleView");
        if (title == null) {
            title = "";
        }
        textView.setText(title);
    }

    public final void setCount(@Nullable Integer count) {
        String text = "仅剩" + (count != null ? count.intValue() : 0) + (char) 27425;
        TextView textView = (TextView) findCachedView(R.id.integralStatus);
        Intrinsics.checkNotNullExpressionValue(textView, "integralStatus");
        textView.setText(text);
    }

    public final void setIntegralStatus(boolean status) {
        if (status) {
            ((TextView) findCachedView(R.id.scoreTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.black5));
            ((TextView) findCachedView(R.id.integralStatus)).setTextColor(ContextCompat.getColor(getContext(), R.color.black5));
            TextView textView = (TextView) findCachedView(R.id.integralStatus);
            Intrinsics.checkNotNullExpressionValue(textView, "integralStatus");
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.integral_overdue));
            return;
        }
        ((TextView) findCachedView(R.id.scoreTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.price_red));
        ((TextView) findCachedView(R.id.integralStatus)).setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
        ((TextView) findCachedView(R.id.integralStatus)).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.integral_not_overdue));
    }

    public final void setTipsText(boolean show) {
        if (show) {
            TextView textView = (TextView) findCachedView(R.id.tipsText);
            Intrinsics.checkNotNullExpressionValue(textView, "tipsText");
            textView.setVisibility(VISIBLE);
            return;
        }
        ((TextView) findCachedView(R.id.tipsText)).setVisibility(GONE);
    }

    public final void setExchangePoints(int point, double price) {
        TextView textView = (TextView) findCachedView(R.id.tv_point);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_point");
        textView.setText(String.format("%s积分", point));
        ((TextView) findCachedView(R.id.tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findCachedView(R.id.tv_price)).setText(String.format("商品原价¥%s", MoneyFormatter.format(price)));
        ItemAddView itemAddView = (ItemAddView) findCachedView(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        itemAddView.setVisibility(GONE);
        ((TextView) findCachedView(R.id.priceView)).setVisibility(GONE);
        ((TextView) findCachedView(R.id.tv_exchange_title)).setVisibility(VISIBLE);
        ((TextView) findCachedView(R.id.tv_point)).setVisibility(VISIBLE);
        ((TextView) findCachedView(R.id.tv_price)).setVisibility(VISIBLE);
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getModelIntegral() {
            return ItemEditPayView.getMODEL_INTEGRAL();
        }

        public final int getModelMixed() {
            return ItemEditPayView.getMODEL_MIXED();
        }

        public final int getModelPrice() {
            return ItemEditPayView.getMODEL_PRICE();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final int getMODEL_INTEGRAL() {
        return MODEL_INTEGRAL;
    }

    public static final int getMODEL_PRICE() {
        return MODEL_PRICE;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks a child view up once and caches it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }
}
