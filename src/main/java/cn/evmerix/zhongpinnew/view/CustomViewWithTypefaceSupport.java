/*
 * Draws one fixed sample sentence with a Paint at text size 50 and sizes itself to that text.
 * setTypeface swaps the paint's typeface. onMeasure then derives the width from the text bounds
 * and the height from the font metrics, so measuring and drawing always share the same paint.
 */
package cn.evmerix.zhongpinnew.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class CustomViewWithTypefaceSupport extends View {

    public Paint paint;
    public Rect textBounds;

    public int contentWidth;
    public int contentHeight;

    public CustomViewWithTypefaceSupport(Context context) {
        super(context);
        initPaint();
    }

    public CustomViewWithTypefaceSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomViewWithTypefaceSupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomViewWithTypefaceSupport(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // The size is in pixels, since Paint takes it directly without density scaling.
        paint.setTextSize(50);
        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline sits at -top plus the top padding, so the tallest glyph starts at the
        // padding; with top -46 and padding 10 the baseline is at 56.
        canvas.drawText("This is a custom view with setTypeface support", 0, -fontMetrics.top + getPaddingTop(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored; the size is that of the sample text in the current typeface.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 46 is the full length of the sample string, so the bounds cover the whole sentence.
        paint.getTextBounds("This is a custom view with setTypeface support", 0, 46, textBounds);

        // Width is left plus right plus padding: with a left bearing of 2, a right of 900 and
        // padding of 10 on each side, the width is 922.
        contentWidth = textBounds.left + textBounds.right + getPaddingLeft() + getPaddingRight();
        // Height spans from the font's top to its bottom and does not add padding.
        contentHeight = (int) (Math.abs(fontMetrics.top) + fontMetrics.bottom);
        setMeasuredDimension(contentWidth, contentHeight);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        // A typeface with other metrics changes the size, so the view is measured again.
        requestLayout();
        invalidate();
    }
}
