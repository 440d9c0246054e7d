/*
 * Rebuilds a three-column grid from a BaseListAdapter on each setAdapter call, taking at most its
 * first nine views, and reports a tap on one to the stored listener with that view's index.
 */
package cn.evmerix.zhongpinnew.view.nineLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import app.list.adapter.BaseListAdapter;

/**
 * Up to nine images in rows of three, from an adapter; a tap reports the image's position.
 */
public class NineGridlayout extends GridLayout {
    /**
     * Read when a tap happens, so a listener set after setAdapter still works; while it is null,
     * taps do nothing.
     */
    private OnItemClickListener listener;

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(BaseListAdapter adapter) {
        removeAllViews();
        // Square cells a quarter of the screen width wide, e.g. 270 px on a 1080 px screen.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < Math.min(9, adapter.getCount()); i++) {
            final int position = i;
            View item = adapter.getItemView(i, null);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            addView(item, params);
        }
    }

    public void setOnItemClickListerner(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
