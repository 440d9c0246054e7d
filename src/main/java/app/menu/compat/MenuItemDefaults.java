/*
 * Static helpers that pass a content description or tooltip text to a SupportMenuItem and return
 * whatever that call returns, for chaining.
 */
package app.menu.compat;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * SupportMenuItem 默认方法的静态实现。
 */
public final class MenuItemDefaults {

    public static MenuItem setContentDescription(SupportMenuItem item, CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    public static MenuItem setTooltipText(SupportMenuItem item, CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }
}
