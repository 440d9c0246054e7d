/*
 * Inflates the order goods layout into itself and fills its image, title, quantity and price views
 * through setters. Each setter looks its view up by id on every call. The three-argument price
 * setter picks a points label or a money label by goods type, and for money it falls back to the
 * one-argument price setter.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * A goods line of an order: picture, title, price (or points for free goods) and quantity.
 */
public class ItemOrderGoodsView extends LinearLayout {
    public ItemOrderGoodsView(Context context) {
        // Delegates so that both constructors inflate the layout the same way, exactly once.
        this(context, null);
    }

    public ItemOrderGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_item_order_goods, this);
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.order_goods_image), R.drawable.default_square_image);
    }

    public void setGoodsTitle(String title) {
        ((TextView) findViewById(R.id.order_goods_title)).setText(title);
    }

    /**
     * A quantity of 2 shows "x2".
     */
    public void setGoodsNum(int number) {
        ((TextView) findViewById(R.id.order_goods_num)).setText("x" + number);
    }

    public void setGoodsPrice(double price) {
        ((TextView) findViewById(R.id.order_goods_price)).setText("￥" + MoneyFormatter.format(price));
    }

    /** Free goods show the points they are worth; other goods their price. */
    public void setGoodsPrice(double price, int point, String goodsType) {
        // The constant comes first, so a null goodsType takes the money branch instead of
        // throwing.
        if ("free_send".equals(goodsType)) {
            ((TextView) findViewById(R.id.order_goods_price)).setText(getContext().getString(R.string.integral, String.valueOf(point)));
        } else {
            setGoodsPrice(price);
        }
    }
}
