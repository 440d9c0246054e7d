/*
 * Draws one footer row at the end of the home feed, whose text depends on noMore: a
 * pull-up-to-load hint while it is false, and an end-of-list note when it is true. The feed's
 * loader switches between them through showLoadMore and showNoMore, each of which redraws the row.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;

import cn.evmerix.zhongpinnew.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * The foot of the home feed: whether more goods are coming or there are no more.
 */
public class IndexEmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int viewType;
    /**
     * Starts false, so the footer first shows the load-more hint.
     */
    public boolean noMore;

    public IndexEmptyAdapter(Context context, int viewType) {
        this.context = context;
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
        // The footer is always present, even when the feed has nothing to load.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(context.getResources().getColor(R.color.text_gray));
        // The footer is a plain TextView built in code: full width, 44dp tall, with centered gray
        // text.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AndroidUtil.dpToPx(44, context)));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(noMore ? "没有更多了" : "上拉加载更多");
    }

    public void showNoMore() {
        noMore = true;
        // Only noMore changes here; the text is set again when the single row is rebound after the
        // notify.
        notifyDataSetChanged();
    }

    public void showLoadMore() {
        noMore = false;
        notifyDataSetChanged();
    }
}
