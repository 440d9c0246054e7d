package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the latest announced draws.
 */
public class ItemLatestAnnouncementView extends LinearLayout {
    public ItemLatestAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
