/*
 * Subclass of the vlayout linear helper that adds no behaviour yet; its single override passes
 * every argument straight to the parent.
 */
package app.layout;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 扩展{@link LinearLayoutHelper}
 */
public class ExtendedLinearLayoutHelper extends LinearLayoutHelper {

    /**
     * The result is whatever the parent computes for the same arguments.
     */
    @Override
    public int computeStartSpace(LayoutManagerHelper helper, boolean canScrollVertical, boolean reverseLayout, boolean layoutFromEnd) {
        return super.computeStartSpace(helper, canScrollVertical, reverseLayout, layoutFromEnd);
    }
}
