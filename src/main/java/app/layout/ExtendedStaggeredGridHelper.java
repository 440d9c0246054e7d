/*
 * Staggered-grid helper whose only override makes item-change notifications a no-op.
 */
package app.layout;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

/**
 * 扩展{@link StaggeredGridLayoutHelper}
 */
public class ExtendedStaggeredGridHelper extends StaggeredGridLayoutHelper {

    /**
     * The body is empty and does not call super, so the parent's handling is skipped.
     */
    @Override
    public void onItemsChanged(LayoutManagerHelper helper) {

    }
}
