/*
 * The fragment form of BaseListLoadMoreActivity. onAttach builds the PagedList with the attached
 * context and caches the first-load and load-more callbacks in fields for subclasses to pass to
 * requests. listContent builds the standard list screen and asks for page 1 at once.
 * loadMoreEnabled lets a screen keep the footer from asking for pages, and setRefreshEnabled turns
 * pull-to-refresh on or off.
 */
package cn.evmerix.data.BaseLoadMore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.function.Function;

import app.http.callback.ListCallback;

import cn.evmerix.base.R;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadFragment;

/**
 * A fragment with a paged list, as BaseListLoadMoreActivity.
 */
public class BaseListLoadMoreFragment<T> extends BaseHeadFragment {
    public Context context;
    protected int mPage;
    /**
     * Defaults to the shared page size; getPageSize returns whatever this holds.
     */
    protected int mRows = PagedList.PAGE_SIZE;
    protected ListCallback<T> mFirstLoadResponseCallback;
    protected ListCallback<T> mLoadMoreResponseCallback;
    private PagedList<T> list;
    private boolean loadMoreEnabled = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Built here rather than as a field because the context exists only once attached; the
        // empty-view lambda runs later, after wrapContentView.
        list = new PagedList<>(context, () -> getEmptyView().showEmptyArea());
        // Cached once per attach, from the getters, so a subclass that overrides them supplies
        // these fields too.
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
        // Raised before the request; the hook in getLoadMoreCallback lowers it again.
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
        // When disabled, the adapter has already marked itself loading, so its footer stays quiet
        // until data is set again or a load fails.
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
        // Does nothing before setSwipeRefreshLayout.
        if (list.refreshLayout != null) {
            list.refreshLayout.setEnabled(enabled);
        }
    }

    /** Also told of every page's answer, after the adapter. */
    public void setListCallback(ListCallback<T> callback) {
        list.listCallback = callback;
    }

    /**
     * The plain paged list: rows from the adapter made for the list, pulled to refresh, more at the
     * end; the first page is asked for at once.
     */
    protected View listContent(LayoutInflater inflater, ViewGroup container, Function<RecyclerView, RecyclerLoadMoreBaseAdapter> adapterFor) {
        // Inflated against the container for its layout params but not attached; the head layout
        // wraps it below.
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The factory gets the RecyclerView so an adapter can take it in its constructor.
        RecyclerLoadMoreBaseAdapter adapter = adapterFor.apply(recyclerView);
        recyclerView.setAdapter(adapter);
        setLoadMoreAdapter(adapter);
        setSwipeRefreshLayout(view.findViewById(R.id.sr_refresh));
        // Must come before firstLoad, which calls getEmptyView() and so needs the head layout
        // built here.
        View root = wrapContentView(view);
        // An overriding firstLoad sends the page-1 request while the view is still being created.
        firstLoad();
        return root;
    }
}
