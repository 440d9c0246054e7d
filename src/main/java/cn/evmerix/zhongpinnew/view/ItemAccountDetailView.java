/*
 * Fills a points-record row from item_account_table, where the time is written into the same text
 * view as the title, on the line below it.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.evmerix.zhongpinnew.R;

/**
 * A points record: what it was for, when, and the points gained or spent.
 */
public class ItemAccountDetailView extends LinearLayout {
    public ItemAccountDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_account_table, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.table_name)).setText(title);
    }

    /**
     * Appends rather than replaces, so call it after setTitle, which would wipe the time, and only
     * once, since each call adds another line. The time is formatted in the device's default time
     * zone.
     */
    public void setTime(long millis) {
        TextView name = findViewById(R.id.table_name);
        name.append("\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis)));
    }

    /**
     * The change goes into table_level exactly as given, with no sign or unit added.
     */
    public void setChange(String change) {
        ((TextView) findViewById(R.id.table_level)).setText(change);
    }
}
