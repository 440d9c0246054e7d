/*
 * Reuses the prize row layout to show an order notice. The title and image come from the first
 * trade item, and one info text is rebuilt from five cached strings. Each setter stores its own
 * part and then calls show, so the setters can come in any order and every call repaints the whole
 * block. A part not yet set prints as empty.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.glide.ImageLoader;
import cn.evmerix.data.data.bean.order.TradeItemsBean;
import cn.evmerix.zhongpinnew.R;

/**
 * An order notice: the order's kind, number, goods, amount or points, when it was placed and when
 * the notice came.
 */
public class ItemOrderMessageView extends LinearLayout {
    /**
     * The fields start as empty strings rather than null, so show prints nothing for a part that
     * has not been set yet.
     */
    private String type = "";
    private String orderId = "";
    private String amount = "";
    private String orderTime = "";
    private String time = "";

    public ItemOrderMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hides the receive view, which this notice does not fill.
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    public void setDataList(List<TradeItemsBean> items) {
        // A null or empty list leaves the title blank and passes a null image to the loader.
        TradeItemsBean first = items == null || items.isEmpty() ? null : items.get(0);
        ((TextView) findViewById(R.id.prize_title)).setText(first == null ? "" : first.name);
        ImageLoader.loadImageOrPlaceholder(getContext(), first == null ? null : first.image,
                (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setOrderType(String type) {
        this.type = type;
        show();
    }

    public void setOrderId(String sn) {
        orderId = "订单号：" + sn;
        show();
    }

    public void showPrice(String label, double price) {
        // The price is concatenated as it is, so 12.5 shows as "¥12.5".
        amount = label + "¥" + price;
        show();
    }

    public void showPoints(String label, Object points) {
        amount = label + points;
        show();
    }

    public void setOrderTime(long millis) {
        // Formats with the pattern yyyy-MM-dd HH:mm in the device's default time zone.
        orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
        show();
    }

    public void setTime(String time) {
        this.time = time;
        show();
    }

    /**
     * Puts type and number on line one, the amount on line two, and the order time and notice time
     * on line three.
     */
    private void show() {
        ((TextView) findViewById(R.id.prize_info)).setText(String.format("%s %s\n%s\n%s %s", type, orderId, amount, orderTime, time));
    }
}
