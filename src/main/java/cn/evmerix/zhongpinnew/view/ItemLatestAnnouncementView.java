/*
 * Fills an announcement row in item_prize, whose info line holds one of three texts: the waiting
 * message, the countdown, or the result. setWinner, setCode and setParticipateNum only store their
 * parts, which are combined when setAnnounceementTime writes the line, so those three must be
 * called before it.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.UiExtensionsKt;
import app.glide.ImageLoader;
import cn.evmerix.zhongpinnew.R;

/**
 * A latest announced draw: the goods and issue, and by its state the wait for the result, the
 * countdown to it, or the winner with the winning number, shares and time.
 */
public class ItemLatestAnnouncementView extends LinearLayout {
    public enum TYPE {WAIT, COUNTDOWN, NORMAL}

    /**
     * Each part stays empty until its setter runs, which leaves a blank in the result text.
     */
    private String winner = "";
    private String code = "";
    private String participate = "";

    public ItemLatestAnnouncementView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    /**
     * For example, index 5 with name X shows 第5期 X.
     */
    public void setTitle(int index, String name) {
        ((TextView) findViewById(R.id.prize_title)).setText(String.format(Locale.CHINA, "第%d期 %s", index, name));
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setParticipateNum(int count) {
        participate = "参与" + count + "人次";
    }

    /**
     * Only WAIT writes text here; COUNTDOWN and NORMAL leave the line to setCountDownTime and
     * setAnnounceementTime.
     */
    public void showStyle(TYPE type) {
        if (type == TYPE.WAIT) {
            info("正在揭晓…");
        }
    }

    public void setCountDownTime(long millis) {
        // The text from countDownTime replaces the whole line, so repeated calls do not
        // accumulate.
        info("揭晓倒计时 " + UiExtensionsKt.countDownTime(this, millis));
    }

    public void setWinner(String nickname) {
        winner = "获奖者 " + nickname;
    }

    public void setCode(String code) {
        this.code = "中奖号码 " + code;
    }

    public void setAnnounceementTime(long millis) {
        // Puts the winner on the first line, the code and shares on the second, and the time,
        // formatted in the device's default time zone, on the third.
        info(String.format("%s\n%s %s\n揭晓时间 %s", winner, code, participate,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis))));
    }

    private void info(String text) {
        ((TextView) findViewById(R.id.prize_info)).setText(text);
    }
}
