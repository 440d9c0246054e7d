/*
 * Binds one cart row. The constructor inflates the layout and keeps the views it changes later,
 * and setters fill price, title, image and quantity. The stored Type is read only by setTips, so
 * switchType has to come before setTips for the limit tip to show on points goods. Quantity goes
 * through the embedded ItemAddView, which is refreshed after each new maximum or current number.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * A cart row: its check box, picture, title, price (or points), the quantity and the goods' state.
 */
public class ItemShoppingCartView extends LinearLayout {
    private final CheckBox checked;
    private final ItemAddView addView;
    private final TextView priceText;
    private final TextView tipsText;
    private final TextView stateText;
    /**
     * Defaults to MONEY, so the limit tip stays hidden until switchType sets INTEGRAL.
     */
    private Type type = Type.MONEY;

    public ItemShoppingCartView(Context context) {
        super(context);
        inflate(context, R.layout.view_item_shopping_cart, this);
        checked = findViewById(R.id.cart_checked);
        addView = findViewById(R.id.cart_add_view);
        priceText = findViewById(R.id.cart_price);
        tipsText = findViewById(R.id.cart_tips);
        stateText = findViewById(R.id.cart_state);
    }

    public void switchType(Type type) {
        this.type = type;
    }

    public void setPrice(double price) {
        priceText.setText("￥" + MoneyFormatter.format(price));
    }

    public void setPointAndPrice(int point, double price) {
        // Fills the price view with the points, formatted through the integral string resource.
        priceText.setText(getContext().getString(R.string.integral, String.valueOf(point)));
    }

    /** The most one user may take of a group-buy; 0 shows no limit. */
    public void setTips(int maxLimit) {
        // On a points row, maxLimit 5 gives "每人限购5次" and shows it. Zero or less clears the text
        // and hides it, and a money row always hides it.
        tipsText.setText(maxLimit > 0 ? "每人限购" + maxLimit + "次" : "");
        tipsText.setVisibility(type == Type.INTEGRAL && maxLimit > 0 ? VISIBLE : GONE);
    }

    public void setMaxNumber(int max) {
        addView.setMaxNum(max);
        // Refreshes after each change so the add view redraws with the new bound.
        addView.refresh();
    }

    public void setCurrentNumber(int number) {
        addView.setCurrentNum(number);
        addView.refresh();
    }

    public void setChecked(boolean isChecked) {
        checked.setChecked(isChecked);
    }

    public CheckBox getChecked() {
        return checked;
    }

    /** Whether the check box can be used. */
    public void setcheckedShowStatus(boolean show) {
        checked.setEnabled(show);
    }

    public void setGoodsTitle(String title) {
        ((TextView) findViewById(R.id.cart_title)).setText(title);
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.cart_image), R.drawable.default_square_image);
    }

    /** An ended draw or goods out of stock can no longer be bought. */
    public void setGoodsState(boolean isOver, boolean hasStock) {
        // Ended takes priority over stock. isOver true shows "已结束" whatever hasStock is, not over
        // with no stock shows "已售罄", and otherwise the label is blank.
        stateText.setText(isOver ? "已结束" : hasStock ? "" : "已售罄");
        stateText.setVisibility(isOver || !hasStock ? VISIBLE : GONE);
        // The quantity control is hidden exactly when the state label shows, so the amount of
        // unavailable goods cannot be changed from this row.
        addView.setVisibility(isOver || !hasStock ? GONE : VISIBLE);
    }

    public View getItemAddView() {
        return addView;
    }

    public void setOnNumChangneListener(ItemAddView.OnNumChangeListener listener) {
        addView.setOnNumChangeListener(listener);
    }

    public enum Type {
        INTEGRAL, MONEY
    }
}
