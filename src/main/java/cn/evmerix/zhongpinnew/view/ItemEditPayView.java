package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;

import cn.evmerix.zhongpinnew.R;

import kotlin.Metadata;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, k = 1, d1 = {"\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u0006\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 32\u00020\u0001:\u00013B'\b\u0007\u0012\u0006\u0010-\u001a\u00020,\u0012\n\b\u0002\u0010/\u001a\u0004\u0018\u00010.\u0012\b\b\u0002\u00100\u001a\u00020\f\u00a2\u0006\u0004\b1\u00102J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\n\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0004\b\n\u0010\u000bJ\u0017\u0010\u000e\u001a\u00020\u00052\b\u0010\r\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b\u000e\u0010\u000fJ!\u0010\u0012\u001a\u00020\u00052\b\u0010\u0010\u001a\u0004\u0018\u00010\f2\b\u0010\u0011\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u001d\u0010\u0016\u001a\u00020\u00052\u0006\u0010\u0014\u001a\u00020\f2\u0006\u0010\u0015\u001a\u00020\b\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u0015\u0010\u001a\u001a\u00020\u00052\u0006\u0010\u0019\u001a\u00020\u0018\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0017\u0010\u001d\u001a\u00020\u00052\b\u0010\u001c\u001a\u0004\u0018\u00010\u0018\u00a2\u0006\u0004\b\u001d\u0010\u001bJ\u0017\u0010\u001f\u001a\u00020\u00052\b\u0010\u001e\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b\u001f\u0010\u000fJ\u0015\u0010\"\u001a\u00020\u00052\u0006\u0010!\u001a\u00020 \u00a2\u0006\u0004\b\"\u0010#J\u0015\u0010$\u001a\u00020\u00052\u0006\u0010!\u001a\u00020\f\u00a2\u0006\u0004\b$\u0010%J\u0017\u0010&\u001a\u00020\u00052\b\u0010\u0010\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b&\u0010\u000fJ\u0017\u0010'\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0004\b'\u0010\u000bJ\u0017\u0010)\u001a\u00020\u00052\b\u0010(\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b)\u0010\u000fJ\u0015\u0010+\u001a\u00020\u00052\u0006\u0010*\u001a\u00020 \u00a2\u0006\u0004\b+\u0010#\u00a8\u00064"}, d2 = {"Lcn/evmerix/zhongpinnew/view/ItemEditPayView;", "Landroid/widget/RelativeLayout;", "Lcn/evmerix/zhongpinnew/view/ItemAddView;", "getAddView", "()Lcn/evmerix/zhongpinnew/view/ItemAddView;", "", "initView", "()V", "", "money", "setConfirmPrice", "(Ljava/lang/Double;)V", "", "count", "setCount", "(Ljava/lang/Integer;)V", "number", "maxNum", "setEdNumber", "(Ljava/lang/Integer;Ljava/lang/Integer;)V", "point", "price", "setExchangePoints", "(ID)V", "", "url", "setGoodsImg", "(Ljava/lang/String;)V", "title", "setGoodsTitle", "integrals", "setIntegral", "", "status", "setIntegralStatus", "(Z)V", "setItemModel", "(I)V", "setNumber", "setPrice", "integral", "setScore", "show", "setTipsText", "Landroid/content/Context;", "context", "Landroid/util/AttributeSet;", "attrs", "defStyle", "<init>", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "Companion", "app_release"}, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class ItemEditPayView extends RelativeLayout {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int MODEL_INTEGRAL = 1;
    public static final int MODEL_MIXED = 3;
    public static final int MODEL_PRICE = 2;
    public HashMap _$_findViewCache;

    @JvmOverloads
    public ItemEditPayView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ItemEditPayView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public ItemEditPayView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
        initView();
    }

    // Default-argument bridge: bit 2 defaults attrs to null, bit 4 defaults defStyle to 0
    public ItemEditPayView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker uVar) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public static final int getMODEL_MIXED() {
        return MODEL_MIXED;
    }

    private final void initView() {
        inflate(getContext(), R.layout.item_edit_pay_view, this);
    }

    public final void setEdNumber(@Nullable Integer num, @Nullable Integer num2) {
        ((ItemAddView) _$_findCachedViewById(R.id.countView)).setCurrentNum(num != null ? num.intValue() : 0);
        ((ItemAddView) _$_findCachedViewById(R.id.countView)).refresh();
        ItemAddView itemAddView = (ItemAddView) _$_findCachedViewById(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        itemAddView.setVisibility(0);
        ((ItemAddView) _$_findCachedViewById(R.id.countView)).setMaxNum(num2 != null ? num2.intValue() : 0);
        TextView textView = (TextView) _$_findCachedViewById(R.id.numView);
        Intrinsics.checkNotNullExpressionValue(textView, "numView");
        textView.setVisibility(8);
    }

    public final void setItemModel(int i2) {
        if (i2 == MODEL_INTEGRAL) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.integralStatus);
            Intrinsics.checkNotNullExpressionValue(textView, "integralStatus");
            textView.setVisibility(0);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.priceView);
            Intrinsics.checkNotNullExpressionValue(textView2, "priceView");
            textView2.setVisibility(8);
            return;
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.integralStatus);
        Intrinsics.checkNotNullExpressionValue(textView3, "integralStatus");
        textView3.setVisibility(8);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView4, "priceView");
        textView4.setVisibility(0);
    }

    @NotNull
    public final ItemAddView getAddView() {
        ItemAddView itemAddView = (ItemAddView) _$_findCachedViewById(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        return itemAddView;
    }

    public final void setConfirmPrice(@Nullable Double d2) {
        StringBuilder sb = new StringBuilder();
        sb.append('\uffe5');
        sb.append(MoneyFormatter.format(d2 != null ? d2.doubleValue() : 0.0d));
        String sb2 = sb.toString();
        TextView textView = (TextView) _$_findCachedViewById(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView, "priceView");
        textView.setText(sb2);
    }

    public final void setScore(@Nullable Integer num) {
        String str = "共需积分：" + (num != null ? num.intValue() : 0);
        TextView textView = (TextView) _$_findCachedViewById(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView, "priceView");
        textView.setText(str);
    }

    public final void setNumber(@Nullable Integer num) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.numView);
        Intrinsics.checkNotNullExpressionValue(textView, "numView");
        textView.setText("x" + num);
        ItemAddView itemAddView = (ItemAddView) _$_findCachedViewById(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        itemAddView.setVisibility(8);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.numView);
        Intrinsics.checkNotNullExpressionValue(textView2, "numView");
        textView2.setVisibility(0);
        ((ItemAddView) _$_findCachedViewById(R.id.countView)).refresh();
    }

    public final void setIntegral(@Nullable Integer num) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.integral);
        Intrinsics.checkNotNullExpressionValue(textView, "integral");
        textView.setVisibility(0);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.numView);
        Intrinsics.checkNotNullExpressionValue(textView2, "numView");
        textView2.setVisibility(8);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.integral);
        Intrinsics.checkNotNullExpressionValue(textView3, "integral");
        textView3.setText((num != null ? num.intValue() : 0) + "积分");
    }

    public final void setPrice(@Nullable Double d2) {
        StringBuilder sb = new StringBuilder();
        sb.append('\uffe5');
        sb.append(MoneyFormatter.format(d2 != null ? d2.doubleValue() : 0.0d));
        String sb2 = sb.toString();
        TextView textView = (TextView) _$_findCachedViewById(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView, "priceView");
        textView.setText(sb2);
    }

    public final void setGoodsImg(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        ImageLoader.loadImageThirdWidth(getContext(), str, (ImageView) _$_findCachedViewById(R.id.goodsImgView), R.drawable.default_square_image, 1.0d);
    }

    public final void setGoodsTitle(@Nullable String str) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.goodsTitleView);
        Intrinsics.checkNotNullExpressionValue(textView, "goodsTitleView");
        if (str == null) {
            str = "";
        }
        textView.setText(str);
    }

    public final void setCount(@Nullable Integer num) {
        String str = "仅剩" + (num != null ? num.intValue() : 0) + (char) 27425;
        TextView textView = (TextView) _$_findCachedViewById(R.id.integralStatus);
        Intrinsics.checkNotNullExpressionValue(textView, "integralStatus");
        textView.setText(str);
    }

    public final void setIntegralStatus(boolean z) {
        if (z) {
            ((TextView) _$_findCachedViewById(R.id.scoreTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.black5));
            ((TextView) _$_findCachedViewById(R.id.integralStatus)).setTextColor(ContextCompat.getColor(getContext(), R.color.black5));
            TextView textView = (TextView) _$_findCachedViewById(R.id.integralStatus);
            Intrinsics.checkNotNullExpressionValue(textView, "integralStatus");
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.integral_overdue));
            return;
        }
        ((TextView) _$_findCachedViewById(R.id.scoreTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.price_red));
        ((TextView) _$_findCachedViewById(R.id.integralStatus)).setTextColor(ContextCompat.getColor(getContext(), R.color.main_orange));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.integralStatus);
        Intrinsics.checkNotNullExpressionValue(textView2, "integralStatus");
        textView2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.integral_not_overdue));
    }

    public final void setTipsText(boolean z) {
        if (z) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.tipsText);
            Intrinsics.checkNotNullExpressionValue(textView, "tipsText");
            textView.setVisibility(0);
            return;
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tipsText);
        Intrinsics.checkNotNullExpressionValue(textView2, "tipsText");
        textView2.setVisibility(8);
    }

    public final void setExchangePoints(int i2, double d2) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_point);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_point");
        StringCompanionObject s0Var = StringCompanionObject.INSTANCE;
        String format = String.format("%s积分", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        ((TextView) _$_findCachedViewById(R.id.tv_price)).getPaint().setFlags(16);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_price");
        StringCompanionObject s0Var2 = StringCompanionObject.INSTANCE;
        String format2 = String.format("商品原价¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.format(d2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        textView2.setText(format2);
        ItemAddView itemAddView = (ItemAddView) _$_findCachedViewById(R.id.countView);
        Intrinsics.checkNotNullExpressionValue(itemAddView, "countView");
        itemAddView.setVisibility(8);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.priceView);
        Intrinsics.checkNotNullExpressionValue(textView3, "priceView");
        textView3.setVisibility(8);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tv_exchange_title);
        Intrinsics.checkNotNullExpressionValue(textView4, "tv_exchange_title");
        textView4.setVisibility(0);
        TextView textView5 = (TextView) _$_findCachedViewById(R.id.tv_point);
        Intrinsics.checkNotNullExpressionValue(textView5, "tv_point");
        textView5.setVisibility(0);
        TextView textView6 = (TextView) _$_findCachedViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(textView6, "tv_price");
        textView6.setVisibility(0);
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

        public Companion(DefaultConstructorMarker uVar) {
            this();
        }
    }

    public static final int getMODEL_INTEGRAL() {
        return MODEL_INTEGRAL;
    }

    public static final int getMODEL_PRICE() {
        return MODEL_PRICE;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a child view up once and caches it by id
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
