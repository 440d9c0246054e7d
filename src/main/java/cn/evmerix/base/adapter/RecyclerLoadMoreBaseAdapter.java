package cn.evmerix.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows with a footer below them that asks for the next page when it comes into view
 * while the server has more, and says so when it has none.
 */
public abstract class RecyclerLoadMoreBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer's type; getItemType must never return this value, or that row would be built as a
     * footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    public Context context;
    public List<T> dataList = new ArrayList<>();
    private boolean hasMore;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public RecyclerLoadMoreBaseAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /** With payloads, a partial rebind; without, the full one. */
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** The first page: its rows replace the list. */
    public void setData(List<T> rows, boolean hasMore) {
        // Copied, so later addData calls never change the caller's list.
        dataList = new ArrayList<>(rows);
        this.hasMore = hasMore;
        loading = false;
        notifyDataSetChanged();
    }

    /** A further page: its rows are added to the list. */
    public void addData(List<T> rows, boolean hasMore) {
        dataList.addAll(rows);
        this.hasMore = hasMore;
        // Clearing loading lets the footer ask again the next time it is bound.
        loading = false;
        notifyDataSetChanged();
    }

    /** A page failed: the footer stops asking until the list is loaded again. */
    public void loadFailed() {
        hasMore = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer, so nothing asks for a further page; e.g. 20 rows give 21
        // items, the last being the footer.
        return dataList.isEmpty() ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the item right after the last row.
        return position == dataList.size() ? TYPE_FOOTER : getItemType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateItemViewHolder(parent, viewType);
        }
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty payload list means a full rebind.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindItemViewHolder(holder, position, payloads);
            return;
        }
        ((TextView) holder.itemView).setText(hasMore ? "正在加载…" : "没有更多了");
        // loading stays set until the page's answer, so rebinding the footer while waiting asks
        // only once.
        if (hasMore && !loading && onLoadMoreListener != null) {
            loading = true;
            // Posted rather than called, because RecyclerView rejects adapter changes made while
            // it binds.
            holder.itemView.post(onLoadMoreListener::onLoadMore);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
