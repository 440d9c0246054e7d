package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a list: the list starts below it, and it scrolls away with the list.
 */
public class RecyclerViewHeader extends LinearLayout {
    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView) {
        // Lets items scroll up through the padded area instead of being cut off at it.
        recyclerView.setClipToPadding(false);
        // The top padding tracks the header's height on every layout, so the first item starts
        // just below it.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                recyclerView.setPadding(recyclerView.getPaddingLeft(), bottom - top, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Moves the header up by as much as the list has scrolled, so it leaves with the
                // content.
                setTranslationY(-view.computeVerticalScrollOffset());
            }
        });
    }
}
