package cn.evmerix.data.BaseLoadMore;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.callback.ListCallback;
import app.util.ToastHelper;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.util.List;

/**
 * The paging the list screens share: the page asked for, the callbacks that put each answer into
 * the adapter, and the pull-to-refresh that starts again from the first page.
 */
class PagedList<T> {
    /**
     * Rows asked for per page.
     */
    static final int PAGE_SIZE = 20;

    /**
     * These may be null. Each callback reads them when the answer arrives, so they can be set
     * after the callback is made.
     */
    RecyclerLoadMoreBaseAdapter<T> adapter;
    SwipeRefreshLayout refreshLayout;
    ListCallback<T> listCallback;
    private final Context context;
    private final Runnable onEmpty;

    PagedList(Context context, Runnable onEmpty) {
        this.context = context;
        this.onEmpty = onEmpty;
    }

    /**
     * Puts a page into the adapter: the first replaces the rows, a further one adds to them; when a
     * further page fails, onMoreFailed steps the page number back.
     */
    ListCallback<T> callback(final boolean firstPage, final Runnable onMoreFailed) {
        return new ListCallback<T>() {
            @Override
            public void onListSuccess(List<T> data, boolean hasMore) {
                if (adapter != null) {
                    if (firstPage) {
                        adapter.setData(data, hasMore);
                    } else {
                        adapter.addData(data, hasMore);
                    }
                    // Checked on the adapter's whole list, so an empty further page after earlier
                    // rows never shows the empty view.
                    if (adapter.dataList.isEmpty()) {
                        onEmpty.run();
                    }
                }
                if (listCallback != null) {
                    listCallback.onListSuccess(data, hasMore);
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                // Only a further page steps back; onMoreFailed may be null for the first page.
                if (!firstPage) {
                    onMoreFailed.run();
                }
                if (adapter != null) {
                    // After any failure the footer stops asking until a successful answer sets
                    // hasMore again.
                    adapter.loadFailed();
                }
                ToastHelper.show(error.getInfo(), context);
                if (listCallback != null) {
                    listCallback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (listCallback != null) {
                    listCallback.onComplete();
                }
            }
        };
    }
}
