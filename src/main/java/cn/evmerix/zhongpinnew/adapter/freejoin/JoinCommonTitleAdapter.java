/*
 * Shows one header row for a DelegateAdapter section, with the title on the left and a "更多" link
 * in the second text field that is filled in only when a more-listener is present. The row reuses
 * the two-field account table layout, so the title goes into its name field and the link goes into
 * its level field.
 */
package cn.evmerix.zhongpinnew.adapter.freejoin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import cn.evmerix.zhongpinnew.R;

/**
 * A section title of the free-join home, with "more" when a listener is set.
 */
public class JoinCommonTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String title;
    private final int viewType;
    /**
     * This field is public and is read at both bind time and click time. Set it before the row is
     * bound: otherwise the link text stays blank until the next bind, although taps already reach
     * the listener.
     */
    public OnMoreListener mOnMoreListener;

    public JoinCommonTitleAdapter(Context context, String title, int viewType) {
        this.context = context;
        this.title = title;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the title.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account_table, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.table_name)).setText(title);
        TextView more = holder.itemView.findViewById(R.id.table_level);
        more.setText(mOnMoreListener == null ? "" : "更多");
        more.setOnClickListener(v -> {
            if (mOnMoreListener != null) {
                mOnMoreListener.onMore();
            }
        });
    }

    public interface OnMoreListener {
        void onMore();
    }
}
