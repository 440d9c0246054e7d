/*
 * Reuses the prize row layout for one past issue. The title holds the issue and draw time, the
 * image holds the winner's avatar, and the receive view holds the winning number. The info text
 * joins the winner, the participation count and the number read back from the receive view, so
 * setCode must run before the show calls that should include it.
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

/**
 * A past issue of a goods that was won: the issue, when it was drawn, the winning number, and the
 * winner with the shares they took.
 */
public class ItemWinnerHistoryView extends LinearLayout {
    private String issue = "";
    private String winner = "";
    private String participate = "";

    public ItemWinnerHistoryView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    /**
     * The issue string is kept because setTime rebuilds the title from it, so setRecordNum should
     * be called first.
     */
    public void setRecordNum(int index) {
        issue = "第" + index + "期";
        ((TextView) findViewById(R.id.prize_title)).setText(issue);
    }

    public void setTime(long millis) {
        ((TextView) findViewById(R.id.prize_title)).setText(issue + " 揭晓时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis)));
    }

    public void setCode(String code) {
        ((TextView) findViewById(R.id.prize_receive)).setText(code);
    }

    public void setParticipateNum(int count) {
        participate = "参与" + count + "人次";
        show();
    }

    public void setAvartar(String url) {
        ImageLoader.loadImageOrPlaceholder(getContext(), url, getAvartarView(), R.drawable.default_avatar);
    }

    /**
     * A null or empty ip adds nothing; otherwise the ip follows the nickname in brackets.
     */
    public void setWinner(String nickname, String ip) {
        winner = "获奖者 " + nickname + (ip == null || ip.isEmpty() ? "" : " (" + ip + ")");
        show();
    }

    /**
     * This appends to the winner part, so it belongs after setWinner, which would overwrite it.
     */
    public void setWinnerId(String id) {
        winner = winner + " ID " + id;
        show();
    }

    public ImageView getAvartarView() {
        return findViewById(R.id.prize_image);
    }

    private void show() {
        TextView code = findViewById(R.id.prize_receive);
        ((TextView) findViewById(R.id.prize_info)).setText(winner + "\n" + participate + "\n中奖号码 " + code.getText());
    }
}
