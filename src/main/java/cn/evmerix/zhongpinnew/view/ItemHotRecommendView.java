/*
 * Builds a vertical, full-width goods tile from view_item_hot_recommend. Setters fill its picture,
 * title, price and group-buy progress. Each button is wired and shown or hidden through
 * setButtonListener, so a button without a listener takes no space.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.glide.ImageLoader;

import cn.evmerix.zhongpinnew.R;

import java.util.Locale;

/**
 * A recommended goods tile: picture, name, price, how full its group-buy is, and buttons to add it
 * to the points cart or to join at once; a button shows once it has a listener.
 */
public class ItemHotRecommendView extends LinearLayout {
    public ItemHotRecommendView(Context context) {
        super(context);
        inflate(context, R.layout.view_item_hot_recommend, this);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGoodsTitle(String title) {
        ((TextView) findViewById(R.id.tv_goods_title)).setText(title);
    }

    /**
     * Always shows two decimals with a Chinese locale; for example, 9.5 shows ¥9.50.
     */
    public void setGoodsPrice(double price) {
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format(Locale.CHINA, "¥%.2f", price));
    }

    public void setDrawProgress(int users, int need) {
        ProgressBar progress = findViewById(R.id.pb_draw);
        // The max is kept at 1 or more so that a need of 0 still gives the bar a valid range; for
        // example, users 0 with need 0 give an empty bar and 已参与 0/0.
        progress.setMax(Math.max(need, 1));
        // ProgressBar clamps values above its max, so users 12 with need 10 fill the bar while the
        // text still says 12/10.
        progress.setProgress(users);
        ((TextView) findViewById(R.id.tv_draw_progress)).setText(String.format(Locale.CHINA, "已参与 %d/%d", users, need));
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageDefault(getContext(), url, (ImageView) findViewById(R.id.iv_goods_img), R.drawable.default_square_image);
    }

    public void setShoppingCartBtnClickListener(View.OnClickListener listener) {
        setButtonListener(findViewById(R.id.btn_add_cart), listener);
    }

    public void setParticipateBtnClickListener(View.OnClickListener listener) {
        setButtonListener(findViewById(R.id.btn_participate), listener);
    }

    private static void setButtonListener(View button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        // A null listener clears the click and removes the button from the layout; a later
        // non-null listener brings it back.
        button.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
