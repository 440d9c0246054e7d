/*
 * Inflates view_option into itself and fills the title once from the styled attribute. It keeps
 * only the right-hand TextView, so callers can afterwards read and change that value but not the
 * title.
 */
package cn.evmerix.view.combinedView.optionView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.view.R;

/**
 * An option row: its title on the left (the layout's {@code title} attribute), a value on the right.
 */
public class OptionViewImpl extends LinearLayout {
    private final TextView rightText;

    public OptionViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_option, this);
        // The TypedArray is recycled as soon as the title is read; a missing title attribute gives
        // null, which shows an empty title.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OptionViewImpl);
        ((TextView) findViewById(R.id.option_title)).setText(array.getString(R.styleable.OptionViewImpl_title));
        array.recycle();
        rightText = findViewById(R.id.option_right_text);
    }

    /**
     * Returns the text on screen: the last setRightText value, or the layout's own text if none
     * was set.
     */
    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }
}
