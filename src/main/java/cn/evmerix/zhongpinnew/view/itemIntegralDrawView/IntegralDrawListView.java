/*
 * Inflates the draw list layout and fills each of its views with one setter. The avatar and prize
 * image go through the image loader, each with its own placeholder. Name, value, points, winning
 * code and draw time are set as labelled text. No state is kept, so the calls can come in any
 * order and be repeated.
 */
package cn.evmerix.zhongpinnew.view.itemIntegralDrawView;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * A drawn points draw: the prize, its points and price, the winning code, when, and the winner.
 */
public class IntegralDrawListView extends LinearLayout {
    public IntegralDrawListView(Context context) {
        super(context);
        inflate(context, R.layout.view_integral_draw_list, this);
    }

    public void setAvatar(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.drawListAvatar), R.drawable.default_avatar);
    }

    public void setImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.drawListImage), R.drawable.default_square_image);
    }

    public void setName(String name) {
        ((TextView) findViewById(R.id.drawListName)).setText(name);
    }

    public void setMoney(double price) {
        ((TextView) findViewById(R.id.drawListPrice)).setText("价值 ¥" + MoneyFormatter.format(price));
    }

    /**
     * 500 shows "500积分".
     */
    public void setIntegral(int point) {
        ((TextView) findViewById(R.id.drawListPoint)).setText(point + "积分");
    }

    /**
     * A null code prints only the label instead of "null".
     */
    public void setNo(String number) {
        ((TextView) findViewById(R.id.drawListNo)).setText("中奖码: " + (number == null ? "" : number));
    }

    public void setDate(String date) {
        ((TextView) findViewById(R.id.drawListDate)).setText("开奖时间: " + date);
    }
}
