/*
 * Adjusts how the app bar reacts to a fling from a scrolling child, using the direction recorded
 * by onNestedPreScroll. onNestedFling forces the fling's sign to match that last direction and
 * unwraps a SwipeRefreshLayout to reach its first child. For an upward fling on a RecyclerView, it
 * decides the consumed flag from the list's position before deferring to AppBarLayout.Behavior.
 */
package cn.evmerix.zhongpinnew.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Read by onNestedFling. It reflects only the most recent pre-scroll, so a fling is always
     * treated as following the last drag step.
     */
    public boolean scrollingDown;

    public final static int POSITION_THRESHOLD = 3;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {
        boolean needConsumed = consumed;

        // For example, a velocityY of 1200 after a last dy of -5 becomes -1200, so a fling against
        // the last drag direction is treated as following it.
        if ((velocityY > 0 && !this.scrollingDown) || (velocityY < 0 && this.scrollingDown)) {
            velocityY *= -1;
        }

        if (target instanceof SwipeRefreshLayout) {
            if (velocityY < 0) {
                target = ((SwipeRefreshLayout) target).getChildAt(0);
            }
        }

        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            // A first visible row at adapter position 4 or more gives true; positions 0 to 3 give
            // false. The result is passed on as consumed.
            needConsumed = recyclerView.getChildAdapterPosition(firstChild) > POSITION_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, needConsumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);

        this.scrollingDown = dy > 0;
    }
}
