/*
 * Keeps a sort direction that flips between 1 and 2 on every click. After the normal click
 * handling has run, it reports the new value to an optional listener.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A sort choice that flips its direction on each tap: 1 descending, 2 ascending.
 */
public class SelectedRadioButton extends AppCompatRadioButton {
    private SortListener listener;
    /**
     * Starts at 2, so the first click reports 1.
     */
    private int sort = 2;

    public SelectedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedStateListener(SortListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        sort = sort == 1 ? 2 : 1;
        if (listener != null) {
            listener.onSortChanged(sort);
        }
        return handled;
    }

    public interface SortListener {
        void onSortChanged(int sort);
    }
}
