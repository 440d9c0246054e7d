/*
 * Shows a paged, pull-to-refresh list of shared orders in one of two modes, chosen by the "type"
 * argument: the user's own shares, or the home share feed sorted by a column. Factory builds
 * instances with those arguments, and onViewCreated reads them, creates the UserRepository,
 * registers for events and calls initList, which wires the list and triggers firstLoad. More pages
 * come through the adapter's load-more callback, and thumb-up taps call the like or unlike
 * endpoints, then update the tapped row. Login and user-status events reload from the first page,
 * and onDestroyView undoes the setup.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.index.ShareGoodsBean;
import app.http.callback.ResponseCallback;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.index.SharePrizeListAdapter;
import app.model.LoginEvent;
import app.model.UserStatusEvent;
import app.util.AppUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowOrderFragment extends BaseListLoadMoreFragment<ShareGoodsBean> {
    /**
     * Shared builder, so callers create fragments with the arguments onViewCreated expects.
     */
    @NotNull
    public static final Factory factory = new Factory();

    /**
     * Type values are compared against the "type" argument in firstLoad and loadMore; any other
     * value, including the 0 used when there are no arguments, loads nothing.
     */
    public static final int TYPE_HOME_SHARE = 2;
    public static final int TYPE_MY_SHARE = 1;

    /**
     * Holds views by id for getCachedView; it is created lazily and emptied in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    public int type;

    /**
     * The constructor's "sort" default is replaced only for the home type, so the my-share type
     * never sends it.
     */
    public String sortColumn;

    /**
     * Created in onViewCreated, so the null checks skip requests made before the view exists or
     * after onDestroyView.
     */
    public UserRepository userRepository;

    public SharePrizeListAdapter sharePrizeListAdapter;

    
    public ShowOrderFragment() {
        sortColumn = "sort";
    }

    
    private void initList() {
        // Text shown when the loaded list has no items.
        getEmptyView().showEmptyText("\u6682\u65e0\u5185\u5bb9~");
        setLoadMoreEnabled(true);
        RecyclerView view = (RecyclerView) getCachedView(R.id.recyclerView);
        // false keeps the order top to bottom.
        view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        view.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same RecyclerView from the cache, and the tab type must be set
        // before any data is bound.
        SharePrizeListAdapter adapter = new SharePrizeListAdapter(mContext, (RecyclerView) getCachedView(R.id.recyclerView));
        this.sharePrizeListAdapter = adapter;
        if (adapter != null) {
            adapter.setTabType(this.type);
        }
        view.setAdapter(this.sharePrizeListAdapter);
        ((RecyclerView) getCachedView(R.id.recyclerView)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mContext).size(1).color(ContextCompat.getColor(this.mContext, R.color.divide_line)).build());
        // The base class receives the refresh layout and the load-more adapter so it can drive
        // paging and the refresh indicator.
        setSwipeRefreshLayout((SwipeRefreshLayout) getCachedView(R.id.swipeRefreshLayout));
        setLoadMoreAdapter(this.sharePrizeListAdapter);
        if (this.sharePrizeListAdapter != null) {
            this.sharePrizeListAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
                @Override
                public final void onLoadMore() {
                    ShowOrderFragment.this.loadMore();
                }
            });
        }
        if (this.sharePrizeListAdapter != null) {
            this.sharePrizeListAdapter.setOnListener(new SharePrizeListAdapter.OnThumbUpListener() {
                @Override
                public void onThumbUp(int id, boolean isLiked, int position) {
                    // ensureLogin gates the call, so a tap while logged out sends no request.
                    if (AppUtils.ensureLogin(ShowOrderFragment.this.mContext)) {
                        // An item that is already liked gets unliked, otherwise liked
                        if (isLiked) {
                            ShowOrderFragment.this.unlikeShareOrder(id, position);
                        } else {
                            ShowOrderFragment.this.likeShareOrder(id, position);
                        }
                    }
                }
            });
        }
        // Runs last, after the adapter and listeners are in place, so the first page has somewhere
        // to land.
        firstLoad();
    }

    @Override
    public void loadMore() {
        // The base loadMore runs before the request, so getPageNumber() reflects whatever state it
        // sets for this page.
        super.loadMore();
        if (this.type == TYPE_MY_SHARE) {
            if (this.userRepository != null) {
                this.userRepository.myShareList(getPageNumber(), getPageSize(), getLoadMoreCallback());
            }
        } else if (this.type == TYPE_HOME_SHARE) {
            if (this.userRepository != null) {
                this.userRepository.homeShareList(this.sortColumn, getPageNumber(), getPageSize(), getLoadMoreCallback());
            }
        }
    }

    /**
     * On success, passes 0 and the row's position to updateThumbUp; the adapter's row changes only
     * after the server call succeeds.
     */
    public final void unlikeShareOrder(int id, int position) {
        if (this.userRepository != null) {
            this.userRepository.unLikeOrder(id, new ResponseCallback<EmptyBean>() {
                @Override
                public void onSuccess(@Nullable EmptyBean bean) {
                    if (ShowOrderFragment.this.sharePrizeListAdapter != null) {
                        ShowOrderFragment.this.sharePrizeListAdapter.updateThumbUp(0, position);
                    }
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(@Nullable ApiErrorBean bean) {}
            });
        }
    }

    /**
     * Same flow as unlikeShareOrder, but passes 1 to updateThumbUp after the like succeeds.
     */
    public final void likeShareOrder(int id, int position) {
        if (this.userRepository != null) {
            this.userRepository.likeOrder(id, new ResponseCallback<EmptyBean>() {
                @Override
                public void onSuccess(@Nullable EmptyBean bean) {
                    if (ShowOrderFragment.this.sharePrizeListAdapter != null) {
                        ShowOrderFragment.this.sharePrizeListAdapter.updateThumbUp(1, position);
                    }
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(@Nullable ApiErrorBean bean) {}
            });
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container; wrapContentView wraps the inflated layout before it is returned.
        return wrapContentView(layoutInflater.inflate(R.layout.fragment_show_order, viewGroup, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so a recreated view does not register twice.
        EventBus.getDefault().unregister(this);
        if (this.userRepository != null) {
            this.userRepository.onDestroy();
        }
        // Cached views belong to the destroyed view hierarchy; clearing makes getCachedView look
        // them up again in the new one.
        clearViewCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEven(@NotNull LoginEvent loginSuccessEven) {
        firstLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEven(@NotNull UserStatusEvent logoutEvent) {
        firstLoad();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registration happens before initList so the subscriber methods are active once loading
        // starts.
        EventBus.getDefault().register(this);
        this.userRepository = new UserRepository();
        Bundle arguments = getArguments();
        // With no arguments, type is 0, and firstLoad and loadMore then request nothing.
        this.type = arguments != null ? arguments.getInt("type") : 0;
        if (this.type == TYPE_HOME_SHARE) {
            // Here arguments is non-null, since type 2 cannot come from the null branch. A missing
            // key yields "": newInstance(2) stores no "sortColumn", so sortColumn becomes ""
            // rather than "sort".
            String sortColumn = arguments.getString("sortColumn");
            if (sortColumn == null) {
                sortColumn = "";
            }
            this.sortColumn = sortColumn;
        }
        initList();
    }

    @Override
    public void firstLoad() {
        // The base firstLoad runs first, then the same type dispatch as loadMore, but with the
        // first-load callback.
        super.firstLoad();
        if (this.type == TYPE_MY_SHARE) {
            if (this.userRepository != null) {
                this.userRepository.myShareList(getPageNumber(), getPageSize(), getFirstLoadCallback());
            }
        } else if (this.type == TYPE_HOME_SHARE) {
            if (this.userRepository != null) {
                this.userRepository.homeShareList(this.sortColumn, getPageNumber(), getPageSize(), getFirstLoadCallback());
            }
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up views by id in the fragment's root view and caches them
    public View getCachedView(int i) {
        // Before the view exists, getView() is null and the lookup returns null without caching
        // anything. A null result from findViewById is stored, but since the value read back is
        // null, the next call searches again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);

        if (view == null && getView() != null) {
            view = getView().findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    /**
     * Builds fragments with their arguments bundled, since the Bundle survives recreation where
     * constructor fields would not.
     */
    public static final class Factory {
        public Factory() {
        }

        public final int getHomeType() {
            return ShowOrderFragment.TYPE_HOME_SHARE;
        }

        @NotNull
        public final ShowOrderFragment newInstance(int type) {
            ShowOrderFragment showOrderFragment = new ShowOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            showOrderFragment.setArguments(bundle);
            return showOrderFragment;
        }

        @NotNull
        public final ShowOrderFragment newInstanceWithSort(int type, @NotNull String sortColumn) {
            ShowOrderFragment showOrderFragment = new ShowOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("sortColumn", sortColumn);
            showOrderFragment.setArguments(bundle);
            return showOrderFragment;
        }

        public final int getMyType() {
            return ShowOrderFragment.TYPE_MY_SHARE;
        }
    }
}
