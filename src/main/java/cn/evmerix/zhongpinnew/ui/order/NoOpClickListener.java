/*
 * Provides one shared, stateless click listener whose onClick does nothing, used to give a view an
 * inert handler.
 */
package cn.evmerix.zhongpinnew.ui.order;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
