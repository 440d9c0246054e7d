/*
 * The bottom bar of a draw item. It inflates its layout directly into itself, forwards taps on the
 * join text to an OnItemClickListener, and fills the draw-time and draw-code labels after fixed
 * prefixes. setType picks which of five labels show for three states. Every child lookup goes
 * through findCachedView, which keeps a per-instance id-to-view map so repeated setters skip
 * findViewById.
 */
package cn.evmerix.zhongpinnew.view.itemIntegralDrawView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.zhongpinnew.R;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemIntegralDrawBottomView extends RelativeLayout {

    /**
     * Created lazily by findCachedView; clearCache empties it but keeps the map.
     */
    public HashMap<Integer, View> viewCache;

    @Nullable
    public OnItemClickListener listener;

    @JvmOverloads
    public ItemIntegralDrawBottomView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ItemIntegralDrawBottomView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public ItemIntegralDrawBottomView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    /**
     * Default-argument bridge: bit 2 of defaults replaces attributeSet with null and bit 4
     * replaces defStyle with 0. The overloads above pass 6 and 4 to set one or both defaults.
     */
    public ItemIntegralDrawBottomView(Context context, AttributeSet attributeSet, int defStyle, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyle);
    }

    private final void initView() {
        // Passing this as root attaches the inflated children straight to this view, so
        // findViewById here finds them.
        View.inflate(getContext(), R.layout.view_item_integral_draw_bottom_view, this);
        ((TextView) findCachedView(R.id.tvJoin)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so one set after construction still gets
                // taps; with none set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    @Nullable
    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final void setCode(@Nullable String code) {
        TextView textView = (TextView) findCachedView(R.id.tvMyCode);
        StringBuilder sb = new StringBuilder();
        sb.append("我的抽奖码: ");
        // A null code becomes an empty suffix, so the label shows only the prefix, meaning "My
        // draw code: ".
        if (code == null) {
            code = "";
        }
        sb.append(code);
        textView.setText(sb.toString());
    }

    public final void setListener(@Nullable OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Same effect as setListener; only the nullability annotation differs.
     */
    public final void setOnItemClickListener(@NotNull OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public final void setTime(@Nullable String time) {
        TextView textView = (TextView) findCachedView(R.id.tvDrawDate);
        StringBuilder sb = new StringBuilder();
        sb.append("开奖时间: ");
        // As in setCode, null leaves only the draw-time prefix showing.
        if (time == null) {
            time = "";
        }
        sb.append(time);
        textView.setText(sb.toString());
    }

    /**
     * Type 1 shows the draw time, join button and tip. Type 2 shows the time, tip and code without
     * the join button. Type 3 shows only the not-started label. Any other value leaves visibility
     * unchanged.
     */
    public final void setType(int type ) {
        // Each handled branch sets all five labels, so moving between types 1, 2 and 3 leaves no
        // label from the earlier state visible.
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    ((TextView) findCachedView(R.id.tvDrawDate)).setVisibility(GONE);
                    ((TextView) findCachedView(R.id.tvJoin)).setVisibility(GONE);
                    ((TextView) findCachedView(R.id.tip1)).setVisibility(GONE);
                    ((TextView) findCachedView(R.id.tvMyCode)).setVisibility(GONE);
                    ((TextView) findCachedView(R.id.tvReadyStart)).setVisibility(VISIBLE);
                }
            } else {
                ((TextView) findCachedView(R.id.tvDrawDate)).setVisibility(VISIBLE);
                ((TextView) findCachedView(R.id.tvJoin)).setVisibility(GONE);
                ((TextView) findCachedView(R.id.tip1)).setVisibility(VISIBLE);
                ((TextView) findCachedView(R.id.tvMyCode)).setVisibility(VISIBLE);
                ((TextView) findCachedView(R.id.tvReadyStart)).setVisibility(GONE);
            }
        } else {
            ((TextView) findCachedView(R.id.tvDrawDate)).setVisibility(VISIBLE);
            ((TextView) findCachedView(R.id.tvJoin)).setVisibility(VISIBLE);
            ((TextView) findCachedView(R.id.tip1)).setVisibility(VISIBLE);
            ((TextView) findCachedView(R.id.tvMyCode)).setVisibility(GONE);
            ((TextView) findCachedView(R.id.tvReadyStart)).setVisibility(GONE);
        }
    }

    public void clearCache() {
        // After this, later findCachedView calls look each id up again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A missing id stores null, which this check treats as a miss, so absent ids are searched
        // on every call.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
