/*
 * Extends the order goods line with setters for draw goods. The title gains an issue prefix, the
 * quantity slot can show how many times the user took part, and the price slot can show points,
 * with or without postage. Each setter writes the same TextViews the parent fills, so whichever
 * call comes last decides what shows.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.widget.TextView;

import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * A goods line of the order detail, which also shows draws, free goods and points prices.
 */
public class ItemOrderDetailGoodsView extends ItemOrderGoodsView {
    public ItemOrderDetailGoodsView(Context context) {
        super(context);
    }

    public void setDrawTitle(int index, String name) {
        // Index 3 and name "Tea" give "（第3期）Tea".
        setGoodsTitle("（第" + index + "期）" + name);
    }

    /**
     * This writes the same view as the parent's setGoodsNum, so it replaces any "x" count shown
     * there.
     */
    public void setJoinGoodsNum(int number) {
        ((TextView) findViewById(R.id.order_goods_num)).setText("参与" + number + "人次");
    }

    public void setFreeSendPoint(int point, double postage) {
        ((TextView) findViewById(R.id.order_goods_price)).setText(
                getContext().getString(R.string.integral, String.valueOf(point)) + " 运费￥" + MoneyFormatter.format(postage));
    }

    public void setPointDrawPrice(int point, double price) {
        ((TextView) findViewById(R.id.order_goods_price)).setText(getContext().getString(R.string.integral, String.valueOf(point)));
    }

    public void setOrderNUmber(int number) {
        setGoodsNum(number);
    }
}
