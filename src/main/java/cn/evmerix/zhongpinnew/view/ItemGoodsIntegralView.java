/*
 * Shows goods in item_prize with the receive button hidden. setIntegral replaces the info line and
 * setPrice appends the price to it. Calling setIntegral then setPrice gives, for example, 送10积分
 * followed by the price; the reverse order drops the price.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * Goods that give points when bought: picture, name, price and the points given.
 */
public class ItemGoodsIntegralView extends LinearLayout {
    /**
     * Holds the last formatted price with its ¥ sign.
     */
    private String price = "";

    public ItemGoodsIntegralView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setGoodsTitle(String title) {
        ((TextView) findViewById(R.id.prize_title)).setText(title);
    }

    public void setPrice(double price) {
        // MoneyFormatter formats the number, and the ¥ sign and a leading space are added here.
        this.price = "¥" + MoneyFormatter.format(price);
        ((TextView) findViewById(R.id.prize_info)).append(" " + this.price);
    }

    public void setIntegral(int point) {
        ((TextView) findViewById(R.id.prize_info)).setText("送" + point + "积分");
    }
}
