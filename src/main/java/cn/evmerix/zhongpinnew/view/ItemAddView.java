/*
 * Keeps a quantity in currentNum, between 1 and maxNum, and shows it. The − and + buttons call
 * change, which rejects out-of-range values, stores the new one, redraws through refresh and then
 * notifies both listeners. setCurrentNum and setMaxNum only store their values, so refresh must
 * follow them for the screen to match.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

/**
 * A quantity with − and + around it, between 1 and the maximum (no maximum while it is 0). A tap
 * on the number itself goes to the view's own click listener.
 */
public class ItemAddView extends LinearLayout {
    private final TextView numberText;
    /**
     * Starts at 1, the lowest value that change allows.
     */
    private int currentNum = 1;
    /**
     * 0 or less means there is no upper limit.
     */
    private int maxNum;
    private OnNumChangeListener numChangeListener;
    private OnAddListener addListener;

    public ItemAddView(Context context) {
        this(context, null);
    }

    public ItemAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_item_add, this);
        numberText = findViewById(R.id.add_number);
        findViewById(R.id.add_minus).setOnClickListener(v -> change(currentNum - 1));
        findViewById(R.id.add_plus).setOnClickListener(v -> change(currentNum + 1));
        // Draws the starting value 1 with − disabled.
        refresh();
    }

    private void change(int number) {
        // For example, with maxNum 3 and currentNum 3, + asks for 4, which returns here with
        // nothing changed and no one notified; with maxNum 0 the value would go to 4.
        if (number < 1 || (maxNum > 0 && number > maxNum)) {
            return;
        }
        currentNum = number;
        refresh();
        // Both listeners get the same value, the change listener first.
        if (numChangeListener != null) {
            numChangeListener.onNumChange(number);
        }
        if (addListener != null) {
            addListener.onAdd(number);
        }
    }

    public void setCurrentNum(int number) {
        // Stored as given, without the bounds that change enforces, and with no redraw or
        // notification.
        currentNum = number;
    }

    public void setMaxNum(int number) {
        maxNum = number;
    }

    /** Shows the quantity and which of − and + can still be used. */
    public void refresh() {
        numberText.setText(String.valueOf(currentNum));
        findViewById(R.id.add_minus).setEnabled(currentNum > 1);
        // + stays enabled when there is no limit, for example currentNum 50 with maxNum 0.
        findViewById(R.id.add_plus).setEnabled(maxNum <= 0 || currentNum < maxNum);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        numChangeListener = listener;
    }

    public void setListener(OnAddListener listener) {
        addListener = listener;
    }

    public interface OnNumChangeListener {
        void onNumChange(int number);
    }

    public interface OnAddListener {
        void onAdd(int number);
    }
}
