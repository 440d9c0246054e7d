/*
 * Inflates the show-order header layout and fills picture, title, price, order number and time,
 * one view per setter, keeping no state of its own. setTime multiplies its seconds by 1000 before
 * DateUtil formats them, so 1,700,000,000 becomes 1,700,000,000,000 ms.
 */
package cn.evmerix.zhongpinnew.view.itemShareOrderTopView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.DateUtil;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * The ordered goods a show-order is about: picture, title, price, order number and time.
 */
public class ItemShareOrderTopView extends LinearLayout {
    /**
     * The AttributeSet constructor lets this view be declared in an XML layout.
     */
    public ItemShareOrderTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_share_order_top, this);
    }

    public void setImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.share_top_image), R.drawable.default_square_image);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.share_top_title)).setText(title);
    }

    public void setPrice(double price) {
        ((TextView) findViewById(R.id.share_top_price)).setText("￥" + MoneyFormatter.format(price));
    }

    /**
     * The sn goes in unchanged after the label, so "123" shows "订单号：123".
     */
    public void setOrderNo(String sn) {
        ((TextView) findViewById(R.id.share_top_order)).setText("订单号：" + sn);
    }

    /** The order time, in seconds. */
    public void setTime(long time) {
        ((TextView) findViewById(R.id.share_top_time)).setText(DateUtil.formatYmdHm(time * 1000));
    }
}
