/*
 * Reuses the prize row layout for one group-buy record and turns the receive view into a button
 * for the record's numbers. Three cached parts (participation, winner and time) are joined into
 * the info text, one per line, on every change. The winner part is built in steps: setCode
 * replaces it, setWinner appends to it, and setDefaultTxt replaces it with the waiting text.
 * setCode therefore has to come before setWinner.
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

import app.glide.ImageLoader;
import cn.evmerix.zhongpinnew.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A group-buy record of a winner's profile: the goods and issue, the shares taken, the draw's
 * winning number and winner, the time, and a link to the record's numbers.
 */
public class ItemWinnerBuyRecordView extends LinearLayout {
    private String participate = "";
    private String winner = "";
    private String time = "";

    public ItemWinnerBuyRecordView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) findViewById(R.id.prize_receive)).setText("拼购号码");
    }

    /**
     * Issue 7 of "Cup" reads "第7期 Cup".
     */
    public void setTitle(String name, int index) {
        ((TextView) findViewById(R.id.prize_title)).setText(String.format(Locale.CHINA, "第%d期 %s", index, name));
    }

    public void setGoodsImg(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, (ImageView) findViewById(R.id.prize_image), R.drawable.default_square_image);
    }

    public void setParticipate(int count) {
        participate = "参与" + count + "人次";
        showInfo();
    }

    public void setCode(String code) {
        winner = "中奖号码 " + code;
        showInfo();
    }

    /**
     * This appends, so without an earlier setCode the line begins with the separator, and each
     * repeated call adds another winner.
     */
    public void setWinner(String nickname) {
        winner = winner + " · 获奖者 " + nickname;
        showInfo();
    }

    public void setDefaultTxt() {
        winner = "等待揭晓";
        showInfo();
    }

    /**
     * setWaitedTime and setParticiTime both write the time part, so the later call decides which
     * label shows.
     */
    public void setWaitedTime(long millis, int status) {
        time = "揭晓时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
        showInfo();
    }

    public void setParticiTime(String createdAt, int status) {
        time = "参与时间 " + createdAt;
        showInfo();
    }

    /**
     * The Kotlin Function0 is invoked with no arguments, and its Unit result is dropped.
     */
    public void setItsNumClickListener(Function0<Unit> listener) {
        findViewById(R.id.prize_receive).setOnClickListener(v -> listener.invoke());
    }

    private void showInfo() {
        ((TextView) findViewById(R.id.prize_info)).setText(participate + "\n" + winner + "\n" + time);
    }
}
