package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of my draws, with the time left to its draw.
 */
public class ItemDrawOrderView extends LinearLayout {
    public TextView timeView;

    public ItemDrawOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeView = new TextView(context);
        addView(timeView);
    }

    public void setTime(String hour, String minute, String second) {
        timeView.setText(String.format("%s:%s:%s", hour, minute, second));
    }
}
