/*
 * Provides a second shared, stateless click listener whose onClick does nothing, kept as a
 * separate type.
 */
package cn.evmerix.zhongpinnew.ui.order;

import android.view.View;

public final class NoOpClickListenerAlt implements View.OnClickListener {
    public static final NoOpClickListenerAlt INSTANCE = new NoOpClickListenerAlt();

    @Override
    public final void onClick(View v) {
    }
}
