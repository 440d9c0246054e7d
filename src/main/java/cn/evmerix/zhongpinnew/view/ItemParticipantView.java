package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.evmerix.zhongpinnew.R;

/**
 * A participant row of a group-buy: avatar, name, shares taken and when.
 */
public class ItemParticipantView extends LinearLayout {
    public ItemParticipantView(Context context) {
        super(context);
        // Only inflates the layout; nothing in this class fills it.
        inflate(context, R.layout.view_item_participant, this);
    }
}
