/*
 * Keeps the page number of a paged list and wires the adapter and the swipe layout to it: the
 * footer calls loadMore and a pull calls refresh. These only move the counter and hide the empty
 * view, so an override must call super before requesting getPageNumber(). The callbacks all come
 * from one PagedList that holds the adapter and the refresh layout.
 */
package cn.evmerix.data.BaseLoadMore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.callback.ListCallback;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadActivity;

/**
 * A screen with a paged list: firstLoad and refresh ask for page 1, loadMore for the next page;
 * subclasses send the request and hand it the matching callback.
 */
public class BaseListLoadMoreActivity<T> extends BaseHeadActivity {
    /**
     * The lambda reads getEmptyView() only when it runs, which must be after setContentView has
     * built the head layout.
     */
    private final PagedList<T> list = new PagedList<>(this, () -> getEmptyView().showEmptyArea());
    private int page;

    public void firstLoad() {
        page = 1;
        getEmptyView().hideEmptyArea();
    }

    public void refresh() {
        firstLoad();
    }

    public void loadMore() {
        // The page is raised before the request is sent; the hook in getLoadMoreCallback lowers it
        // again.
        page++;
    }

    public int getPageNumber() {
        return page;
    }

    public int getPageSize() {
        return PagedList.PAGE_SIZE;
    }

    public ListCallback<T> getFirstLoadCallback() {
        return list.callback(true, null);
    }

    public ListCallback<T> getRefreshCallback() {
        // Refresh gets the same page-1 kind of callback as the first load.
        return list.callback(true, null);
    }

    public ListCallback<T> getLoadMoreCallback() {
        return list.callback(false, () -> page--);
    }

    public void setLoadMoreAdapter(RecyclerLoadMoreBaseAdapter adapter) {
        list.adapter = adapter;
        adapter.setOnLoadMoreListener(this::loadMore);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        list.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this::refresh);
    }
}
