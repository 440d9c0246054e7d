/*
 * Reuses the prize row layout with a "去参与" receive view and builds one info text from cached
 * price, progress, points and joined parts. Each setter updates its part and calls show. When
 * hideProgressInfo is set, the text is cut down to the price alone.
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
 * A group-buy in progress: the goods and its issue, its price, the shares taken of those needed,
 * the points the whole needs and the points still open, and how many joined.
 */
public class JoinProgressGoodView extends LinearLayout {
    private String price = "";
    private String progress = "";
    private String points = "";
    private String joined = "";
    private boolean hideProgressInfo;
    /**
     * Used only in setRemainNumber's text, so setNeedNumber must run before it; setNeedNumber does
     * not repaint on its own.
     */
    private int needNumber;

    public JoinProgressGoodView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) findViewById(R.id.prize_receive)).setText("去参与");
    }

    public void setImage(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.prize_title)).setText(title);
    }

    public void setPrice(double price) {
        this.price = "¥" + MoneyFormatter.format(price);
        show();
    }

    public void setCounts(Integer users, Integer need) {
        // Null counts print as 0, so users null and need 50 give "进度 0/50".
        progress = "进度 " + (users == null ? 0 : users) + "/" + (need == null ? 0 : need);
        show();
    }

    public void setHideProgressInfo(boolean hide) {
        hideProgressInfo = hide;
        show();
    }

    public void setNeedNumber(int number) {
        needNumber = number;
    }

    public void setRemainNumber(int number) {
        // needNumber 100 and number 40 give "共需100积分，剩余40积分".
        points = "共需" + needNumber + "积分，剩余" + number + "积分";
        show();
    }

    public void setUsersCount(int count, boolean show) {
        // When show is false the count is blanked, whatever its value.
        joined = show ? count + "人已参与" : "";
        show();
    }

    /**
     * The full form puts the price, then the progress, then the points and joined count together
     * on the third line.
     */
    private void show() {
        ((TextView) findViewById(R.id.prize_info)).setText(hideProgressInfo ? price : String.format("%s\n%s\n%s %s", price, progress, points, joined));
    }
}
