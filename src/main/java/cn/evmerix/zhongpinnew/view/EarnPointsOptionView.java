/*
 * Builds an earn-points row by inflating item_prize into itself at full width, and the setters
 * then fill its title, icon, points text and button. setShowSingleTitle and setPoints share the
 * info line: one hides it and the other shows it again, so whichever runs last decides whether it
 * is seen.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An earn-points task row: icon, title, the points it gives, and its button.
 */
public class EarnPointsOptionView extends LinearLayout {
    public EarnPointsOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the parent makes the layout's views children of this row, so the setters
        // below find their ids inside it.
        LayoutInflater.from(context).inflate(R.layout.item_prize, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Default-argument bridge: bit 2 of defaults drops attrs, bit 4 drops defStyle. */
    public EarnPointsOptionView(Context context, AttributeSet attrs, int defStyle, int defaults, DefaultConstructorMarker marker) {
        // For example, defaults 6 sets both bits and gives this(context, null, 0), while defaults
        // 2 drops only attrs and keeps defStyle as passed.
        this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyle);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.prize_title)).setText(title);
    }

    public void setShowSingleTitle(String title) {
        setTitle(title);
        // Hides the points line so the title stands alone; a later setPoints shows the line again.
        findViewById(R.id.prize_info).setVisibility(GONE);
    }

    public void setIcon(int icon) {
        ((ImageView) findViewById(R.id.prize_image)).setImageResource(icon);
    }

    public void setPoints(int points) {
        TextView info = findViewById(R.id.prize_info);
        info.setVisibility(VISIBLE);
        // For example, 20 shows +20积分.
        info.setText("+" + points + "积分");
    }

    /** The task's button: its text, and whether it can still be pressed. */
    public void setButton(String text, boolean enabled) {
        TextView button = findViewById(R.id.prize_receive);
        button.setText(text);
        button.setEnabled(enabled);
        // Resources.getColor with a theme argument needs API 23 or later. Enabled buttons get
        // main_orange and disabled ones text_gray.
        button.setTextColor(getResources().getColor(enabled ? R.color.main_orange : R.color.text_gray, null));
    }
}
