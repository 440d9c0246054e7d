/*
 * Reuses the prize row layout, with its receive view hidden, to show a new goods item's image,
 * title and price. Each setter fills its own view immediately, so the calls can come in any order.
 */
package cn.evmerix.zhongpinnew.view.freeJoinView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * A newly listed group-buy goods: picture, issue and name, and price.
 */
public class ItemFreedJoinGoodView extends LinearLayout {
    public ItemFreedJoinGoodView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        // Full width and wrapped height are set here so the row spans its parent when it is added
        // from code.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    public void setImage(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.prize_title)).setText(title);
    }

    public void setPrice(double price) {
        ((TextView) findViewById(R.id.prize_info)).setText("¥" + MoneyFormatter.format(price));
    }
}
