package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView that FontInflater puts in place of plain ones.
 */
public class FontTextView extends AppCompatTextView {
    /**
     * Only the two-argument constructor exists, the one XML inflation calls.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
