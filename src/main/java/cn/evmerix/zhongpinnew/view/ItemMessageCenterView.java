/*
 * Shows a message-centre entry in item_prize and reuses its receive button as the unread badge,
 * which starts hidden and appears only for a positive count.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

/**
 * A kind of message in the message centre: icon, title, the latest one's summary and time, and
 * how many are unread.
 */
public class ItemMessageCenterView extends LinearLayout {
    /**
     * Takes attrs so the view can be declared in XML layouts.
     */
    public ItemMessageCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        findViewById(R.id.prize_receive).setVisibility(GONE);
    }

    public void setIcon(int icon) {
        ((ImageView) findViewById(R.id.prize_image)).setImageResource(icon);
    }

    public void setMessageTitle(String title) {
        ((TextView) findViewById(R.id.prize_title)).setText(title);
    }

    public void setSummary(String summary) {
        ((TextView) findViewById(R.id.prize_info)).setText(summary);
    }

    /**
     * Appends after two spaces, so setSummary must come first; a later setSummary would wipe the
     * time.
     */
    public void setTime(String time) {
        ((TextView) findViewById(R.id.prize_info)).append("  " + time);
    }

    public void setUnReadNum(int count) {
        TextView unread = findViewById(R.id.prize_receive);
        unread.setText(String.valueOf(count));
        // For example, 3 shows the badge with 3, while 0 or a negative count hides it.
        unread.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
