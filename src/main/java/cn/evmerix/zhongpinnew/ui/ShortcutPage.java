/*
 * Appends tappable entries, each an icon over a label, to a page's shortcut_row. Both Class
 * overloads only choose the click action they pass to the general addEntry.
 */
package cn.evmerix.zhongpinnew.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import cn.evmerix.zhongpinnew.R;

/**
 * A page of home shortcuts: icons with a word under each.
 */
public class ShortcutPage extends Fragment {
    protected void addEntry(View page, String title, int icon, Class<?> screen) {
        // requireContext is read at tap time, so the fragment must still be attached when the
        // entry is tapped.
        addEntry(page, title, icon, v -> AppUtils.openActivity(requireContext(), screen));
    }

    /** An entry whose screen needs a user: logged out it leads to login. */
    protected void addUserEntry(View page, String title, int icon, Class<?> screen) {
        addEntry(page, title, icon, v -> {
            if (AppUtils.ensureLogin(requireContext())) {
                AppUtils.openActivity(requireContext(), screen);
            }
        });
    }

    /**
     * Builds a centered TextView with the icon in its top slot and appends it to the page's
     * shortcut_row, which the page must contain as a LinearLayout. Each entry gets width 0 and
     * weight 1, so all entries split the row equally; with four entries, each gets a quarter.
     */
    protected void addEntry(View page, String title, int icon, View.OnClickListener onClick) {
        TextView entry = new TextView(page.getContext());
        entry.setText(title);
        entry.setGravity(Gravity.CENTER);
        entry.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        entry.setOnClickListener(onClick);
        ((LinearLayout) page.findViewById(R.id.shortcut_row)).addView(entry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
