/*
 * Reuses the prize row layout as a grid square whose single info line shows a price, a drawing
 * note, a countdown or a winner. Most setters go through info, which sets both text and colour.
 * setCountDownTime changes only the text, so it keeps the orange from an earlier
 * setCountDownTimeStyle call.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.glide.ImageLoader;
import app.util.MoneyFormatter;
import cn.evmerix.zhongpinnew.R;

/**
 * A goods square of a grid: its image and one line under it, the price, the countdown to its
 * draw, the note that it is being drawn, or its winner.
 */
public class ItemSquareGoodsView extends LinearLayout {
    public ItemSquareGoodsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setPrice(double price) {
        info("¥" + MoneyFormatter.format(price), R.color.text_gray);
    }

    public void setSystemTips() {
        info("正在揭晓…", R.color.text_gray);
    }

    public void setCountDownTimeStyle() {
        info("揭晓倒计时", R.color.main_orange);
    }

    /**
     * The three fields are minutes within the hour, seconds and hundredths of a second. For
     * 3,725,430 ms, 125,430 / 60,000 gives 2, 5,430 / 1,000 gives 5 and 430 / 10 gives 43, so it
     * shows "02:05:43". Whole hours are not shown.
     */
    public void setCountDownTime(long millis) {
        ((TextView) findViewById(R.id.prize_info)).setText(String.format(Locale.CHINA, "揭晓倒计时 %02d:%02d:%02d",
                millis % 3600000 / 60000, millis % 60000 / 1000, millis % 1000 / 10));
    }

    public void setWinner(String nickname) {
        info("获奖者 " + nickname, R.color.text_gray);
    }

    /**
     * Takes a colour resource id and resolves it through ContextCompat against this view's
     * context.
     */
    private void info(String text, int color) {
        TextView view = findViewById(R.id.prize_info);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
