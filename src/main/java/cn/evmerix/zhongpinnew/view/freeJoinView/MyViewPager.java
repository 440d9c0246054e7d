/*
 * A ViewPager that claims a touch stream once the finger has moved more than 10 pixels sideways
 * from where it went down, and that sizes itself to its tallest child when its height spec is not
 * positive.
 */
package cn.evmerix.zhongpinnew.view.freeJoinView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public int lastTouchX = 0;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN only records the start x. Later events compare against it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = (int) ev.getX();
        } else {
            // lastTouchX is set only on DOWN, so the distance runs from the gesture's start: down
            // at 100 then 111 intercepts, 109 does not.
            int currentX = (int) ev.getX();
            // Take over the gesture once the horizontal move exceeds 10px
            if (Math.abs(currentX - lastTouchX) > 10) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height specs keep the mode in the top two bits. EXACTLY is positive and returns here;
        // AT_MOST is negative and UNSPECIFIED with size 0 is 0, so only those two measure the
        // children.
        if (heightMeasureSpec > 0)
            return;

        // Size the pager to its tallest child
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            if (height > maxHeight)
                maxHeight = height;
        }

        // Children of 120 and 300 px give an exact height of 300.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
