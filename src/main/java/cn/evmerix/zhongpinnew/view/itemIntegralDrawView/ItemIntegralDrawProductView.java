/*
 * Inflates the draw product layout, fills picture, name, points and value, and drives a state
 * label and a countdown label. setUnderway and setJoinWaitingTime both write the state label, so
 * the later call wins. The countdown takes parts that are already formatted and joins them with
 * colons.
 */
package cn.evmerix.zhongpinnew.view.itemIntegralDrawView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * The prize of a points draw: picture, name, points, price, its state and the time left to the draw.
 */
public class ItemIntegralDrawProductView extends LinearLayout {
    public ItemIntegralDrawProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_item_integral_draw_product, this);
    }

    public void setImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.drawProductImage), R.drawable.default_square_image);
    }

    public void setName(String name) {
        ((TextView) findViewById(R.id.drawProductName)).setText(name);
    }

    public void setIntegral(int point) {
        ((TextView) findViewById(R.id.drawProductPoint)).setText(point + "积分参与");
    }

    public void setMoney(double price) {
        ((TextView) findViewById(R.id.drawProductPrice)).setText("价值 ¥" + MoneyFormatter.format(price));
    }

    /**
     * true reads "进行中，距开奖", leading into the countdown; false reads "即将开始".
     */
    public void setUnderway(boolean underway) {
        ((TextView) findViewById(R.id.drawProductState)).setText(underway ? "进行中，距开奖" : "即将开始");
    }

    public void setJoinWaitingTime(String time) {
        ((TextView) findViewById(R.id.drawProductState)).setText("即将开始，开奖时间 " + time);
    }

    /**
     * "01", "05" and "09" show "01:05:09"; no padding is added here, so callers pass padded parts.
     */
    public void setCountdown(String hour, String minute, String second) {
        ((TextView) findViewById(R.id.drawProductCountdown)).setText(hour + ":" + minute + ":" + second);
    }
}
