/*
 * Provides a fluent builder for list pages that collects a RecyclerView, a swipe refresh layout
 * and listener, a header adapter plus an ordered list of adapters, a load callback and paging
 * settings. Each setter returns the builder so calls can be chained after create(). build() copies
 * every setting into a new inner ListPageConfig, which is what callers use afterwards.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.callback.ListCallback;
import cn.evmerix.base.adapter.BaseVLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 列表页专用构建器.</p>
 */
public class ListPageBuilder {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public BaseVLayoutAdapter headerAdapter;
    /**
     * Created eagerly so insertAdapter and addAdapter never hit null; list order is the order
     * passed to the config.
     */
    public List<BaseVLayoutAdapter> adapters = new ArrayList<>();
    public ListCallback loadListener;

    /**
     * Paging starts at page 1, and the sizes 20 and 5 are defaults that build copies unless
     * setPageSize or setThreshold change them.
     */
    public int page = 1;
    public int pageSize = 20;
    public int threshold = 5;
    public boolean loading = false;
    public boolean loadMoreEnabled = true;
    /**
     * Default footer texts, replaceable together through setTexts.
     */
    public String loadingText = "\u52a0\u8f7d\u4e2d...";
    public String noMoreText = "\u6ca1\u6709\u66f4\u591a\u4e86...";

    public static ListPageBuilder create() {
        return new ListPageBuilder();
    }

    /**
     * index must lie between 0 and adapters.size() inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException; with two adapters, index 2 appends and index 3 throws.
     */
    public ListPageBuilder insertAdapter(int index, BaseVLayoutAdapter item) {
        adapters.add(index, item);
        return this;
    }

    public ListPageBuilder addAdapter(BaseVLayoutAdapter item) {
        adapters.add(item);
        return this;
    }

    /**
     * A header is kept apart from the list, and a second header replaces the first instead of
     * adding to it.
     */
    public ListPageBuilder addAdapterWithHeader(BaseVLayoutAdapter item, boolean isHeader) {
        if (isHeader) {
            headerAdapter = item;
        } else {
            adapters.add(item);
        }
        return this;
    }

    /**
     * Primitive settings are copied by value, but adapters is the same list object, so adapters
     * added to this builder after build also appear in the returned config.
     */
    public ListPageConfig build() {
        ListPageConfig config = new ListPageConfig();
        config.recyclerView = recyclerView;
        config.refreshLayout = refreshLayout;
        config.refreshListener = refreshListener;
        config.adapters = adapters;
        config.headerAdapter = headerAdapter;
        config.threshold = threshold;
        config.loading = loading;
        config.loadListener = loadListener;
        config.page = page;
        config.pageSize = pageSize;
        config.loadMoreEnabled = loadMoreEnabled;
        config.loadingText = loadingText;
        config.noMoreText = noMoreText;
        return config;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing ListPageBuilder; its own
     * defaults, such as loadingText, differ from the builder's, but build overwrites all thirteen
     * fields.
     */
    public class ListPageConfig {
        public RecyclerView recyclerView;
        public SwipeRefreshLayout refreshLayout;
        public SwipeRefreshLayout.OnRefreshListener refreshListener;
        public BaseVLayoutAdapter headerAdapter;
        public List<BaseVLayoutAdapter> adapters;
        public ListCallback loadListener;

        public int page = 1;
        public int pageSize;
        public int threshold;
        public boolean loading;
        public boolean loadMoreEnabled = true;
        public String loadingText = "\u6b63\u5728\u52a0\u8f7d...";
        public String noMoreText;
    }

    public ListPageBuilder setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public ListPageBuilder setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public ListPageBuilder setLoadListener(ListCallback loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    /**
     * Sets only the layout and keeps any refreshListener set earlier.
     */
    public ListPageBuilder setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public ListPageBuilder setRefreshLayoutAndListener(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshLayout = refreshLayout;
        this.refreshListener = refreshListener;
        return this;
    }

    /**
     * Both texts are replaced together, so passing null for one stores null for it.
     */
    public ListPageBuilder setTexts(String loadingText, String noMoreText) {
        this.loadingText = loadingText;
        this.noMoreText = noMoreText;
        return this;
    }

    public ListPageBuilder setPage(int page) {
        this.page = page;
        return this;
    }

    public ListPageBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ListPageBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public ListPageBuilder setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

}
