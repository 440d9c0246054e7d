package cn.evmerix.data.BaseLoadMore;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.callback.ListCallback;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadFragment;

/**
 * A fragment with a paged list, as BaseListLoadMoreActivity.
 */
public class BaseListLoadMoreFragment<T> extends BaseHeadFragment {
    public Context context;
    protected int mPage;
    protected int mRows = PagedList.PAGE_SIZE;
    protected ListCallback<T> mFirstLoadResponseCallback;
    protected ListCallback<T> mLoadMoreResponseCallback;
    private PagedList<T> list;
    private boolean loadMoreEnabled = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        list = new PagedList<>(context, () -> getEmptyView().showEmptyArea());
        mFirstLoadResponseCallback = getFirstLoadCallback();
        mLoadMoreResponseCallback = getLoadMoreCallback();
    }

    public void firstLoad() {
        mPage = 1;
        getEmptyView().hideEmptyArea();
    }

    public void refresh() {
        firstLoad();
    }

    public void loadMore() {
        mPage++;
    }

    public int getPageNumber() {
        return mPage;
    }

    public int getPageSize() {
        return mRows;
    }

    public ListCallback<T> getFirstLoadCallback() {
        return list.callback(true, null);
    }

    public ListCallback<T> getRefreshCallback() {
        return list.callback(true, null);
    }

    public ListCallback<T> getLoadMoreCallback() {
        return list.callback(false, () -> mPage--);
    }

    public void setLoadMoreAdapter(RecyclerLoadMoreBaseAdapter adapter) {
        list.adapter = adapter;
        adapter.setOnLoadMoreListener(() -> {
            if (loadMoreEnabled) {
                loadMore();
            }
        });
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        list.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        if (list.refreshLayout != null) {
            list.refreshLayout.setEnabled(enabled);
        }
    }

    /** Also told of every page's answer, after the adapter. */
    public void setListCallback(ListCallback<T> callback) {
        list.listCallback = callback;
    }
}
