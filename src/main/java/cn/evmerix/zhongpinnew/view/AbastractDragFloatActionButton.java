/*
 * Base for a floating view that the user can drag inside its parent while it still acts as a
 * pressable button. Subclasses supply a layout id and bind its views, and the constructor inflates
 * that layout into this RelativeLayout. Between events, touch handling keeps the last raw pointer
 * position and the parent's size, which is read on each ACTION_DOWN. The view moves only once the
 * pointer has travelled more than 10 pixels, and it is clamped inside the parent.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class AbastractDragFloatActionButton extends RelativeLayout {

    public int lastRawX;
    public int lastRawY;
    public int parentWidth;
    public int parentHeight;

    /**
     * True while the latest MOVE event actually moved the view; it decides both the pressed state
     * on UP and whether super.onTouchEvent runs.
     */
    public boolean dragging;

    public AbastractDragFloatActionButton(Context context) {
        this(context, null, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getLayoutId and bindView run during this superclass constructor, before any subclass
        // field initializers, so they must not rely on subclass fields.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        bindView(contentView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is placed, at the top-left with its measured size; the inflated
        // layout must add at least one child.
        View childView = getChildAt(0);
        childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Stops the parent from taking over the gesture, so MOVE events keep arriving
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;

                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(!dragging);
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a parent size from ACTION_DOWN there are no bounds to clamp to, so no
                // drag happens.
                dragging = parentHeight > 0 && parentWidth > 0;

                if (dragging) {
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;

                    // Distance is measured from the last point the view moved to, so small steps
                    // add up. An offset of (6, 8) gives 10 and is ignored; a later (9, 12) gives
                    // 15 and moves the view by that amount.
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    dragging = distance > 10;

                    if (dragging) {
                        float x = getX() + dx;
                        float y = getY() + dy;
                        // Clamps to the range 0 to parentWidth - width: with a parent of 1080 and
                        // a view of 150, an x of 1000 becomes 930 and -20 becomes 0.
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth () : x;
                        y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;
                        setX(x);
                        setY(y);

                        lastRawX = rawX;
                        lastRawY = rawY;
                    }
                }
                break;
        }

        // While dragging, super is skipped, so the gesture is not handled as a click.
        return dragging || super.onTouchEvent(event);
    }

    public abstract void bindView(View view);

    public abstract int getLayoutId();
}
