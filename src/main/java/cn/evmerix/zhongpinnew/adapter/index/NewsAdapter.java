/*
 * Shows all news titles inside a single PublicNoticeView row of a DelegateAdapter section, and the
 * section has no row at all while the list is empty. Each bind rebuilds the title list from
 * newsList and passes the caller's NoticeItemClickListener on to the view.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evmerix.data.data.bean.index.NewsBean;
import cn.evmerix.zhongpinnew.view.publicNotice.PublicNoticeView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The home news ticker: the titles of the news, one at a time.
 */
public class NewsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int viewType;
    public List<NewsBean> newsList = new ArrayList<>();
    public PublicNoticeView.NoticeItemClickListener itemClickListener;

    public NewsAdapter(Context context, int viewType) {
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
        // The whole list fits in one row: an empty list gives 0 rows, and any other size gives 1.
        return newsList.isEmpty() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PublicNoticeView view = new PublicNoticeView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PublicNoticeView view = (PublicNoticeView) holder.itemView;
        List<String> titles = new ArrayList<>();
        // Titles keep the order of newsList, and a news item with a null name adds a null title.
        for (NewsBean news : newsList) {
            titles.add(news.name);
        }
        // The listener is passed on again at every bind, so a listener set after the row was
        // created takes effect at the next bind.
        view.setOnNoticeItemClickListener(itemClickListener);
        view.setPublicNotices(titles);
    }

    public void setItemClickListener(PublicNoticeView.NoticeItemClickListener listener) {
        itemClickListener = listener;
    }

    public List<NewsBean> getNewsList() {
        // Returns the live list, not a copy.
        return newsList;
    }

    public void setNewsList(List<NewsBean> newsList) {
        // Does not notify: the row reflects the new list only once the caller calls
        // notifyDataSetChanged. A null list would fail in getItemCount.
        this.newsList = newsList;
    }
}
