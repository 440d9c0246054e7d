/*
 * Reuses the prize row layout for a system notice, hiding the image and turning the receive view
 * into a "查看" arrow. Content and time share one text: setContent replaces it and setTime appends a
 * new line. setTime therefore has to follow setContent, and calling it twice adds two time lines.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

/**
 * A system notice: its sender, content and time; a notice that leads somewhere shows an arrow.
 */
public class ItemSystemMessageView extends LinearLayout {
    public ItemSystemMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        findViewById(R.id.prize_image).setVisibility(GONE);
        ((TextView) findViewById(R.id.prize_receive)).setText("查看");
    }

    public void setName(String name) {
        ((TextView) findViewById(R.id.prize_title)).setText(name);
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.prize_info)).setText(content);
    }

    public void setTime(String time) {
        ((TextView) findViewById(R.id.prize_info)).append("\n" + time);
    }

    /**
     * true hides the arrow, and false shows it again.
     */
    public void hideArrow(boolean hide) {
        findViewById(R.id.prize_receive).setVisibility(hide ? GONE : VISIBLE);
    }
}
