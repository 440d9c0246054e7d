/*
 * Reuses the prize row layout, with its receive view hidden, to show a goods image, an issue title
 * and a formatted price. Each setter writes its own view immediately, so the order of calls does
 * not matter.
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
 * A past issue of a goods not drawn yet: the goods, its issue and price.
 */
public class ItemUnWinnerView extends LinearLayout {
    public ItemUnWinnerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    public void setImage(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    /**
     * Index 12 and name "Cup" give "第12期 Cup".
     */
    public void setGoodsIssueTitle(int index, String name) {
        ((TextView) findViewById(R.id.prize_title)).setText("第" + index + "期 " + name);
    }

    /**
     * MoneyFormatter decides the digits, and the yuan sign is added in front here.
     */
    public void setPrice(double price) {
        ((TextView) findViewById(R.id.prize_info)).setText("¥" + MoneyFormatter.format(price));
    }
}
