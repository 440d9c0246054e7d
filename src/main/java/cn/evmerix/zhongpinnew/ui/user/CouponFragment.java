/*
 * Shows the coupons of one type, given as the "type" argument through newInstance. onViewCreated
 * reads that type, with empty as the default. It then creates the repository, builds the list and
 * loads the data. Pull-to-refresh calls loadData again. loadData passes results to the adapter and
 * shows a toast with the error's info on failure. Its onComplete stops the refresh spinner. Views
 * are found through findCachedView. onDestroyView clears that cache and releases the repository,
 * so a recreated view is looked up again rather than served from the old hierarchy.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AndroidUtil;
import app.common.UiExtensionsKt;
import app.http.callback.ListCallback;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.user.MyCouponAdapter;
import cn.evmerix.zhongpinnew.ui.index.freejoin.FreeJoinHomeActivity;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 优惠券列表界面
 */
public final class CouponFragment extends BaseHeadFragment {

    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Maps a view id to the view found under the fragment's root. It is filled lazily and cleared
     * in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;
    public MyCouponAdapter mMyCouponAdapter;
    public UserRepository mUserRepository;
    /**
     * Set from the arguments in onViewCreated. It is used both as the request filter in loadData
     * and as the adapter's status.
     */
    public String mType = "";


    /**
     * 获取优惠券列表
     */
    private void loadData() {
        this.mUserRepository.getCouponList(this.mType, new ListCallback<CouponBean>() {
            @Override
            public void onListSuccess(@Nullable List<CouponBean> list, boolean hasMore) {
                if (mMyCouponAdapter != null) {
                    mMyCouponAdapter.setCoupons(list);
                }
            }

            @Override
            public void onComplete() {
                // The spinner is stopped in onComplete rather than in onListSuccess, so it also
                // stops after a failed request.
                SwipeRefreshLayout layout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
                layout.setRefreshing(false);
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                String info;
                // An error with no bean or no info still shows a toast, with an empty message.
                if (bean == null || (info = bean.getInfo()) == null) {
                    info = "";
                }
                UiExtensionsKt.toast(CouponFragment.this, info);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        // false means items are not laid out in reverse.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedView(R.id.recyclerView))
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.mContext).size((int) AndroidUtil.dpToPx(12.0f, this.mContext))
                .color(ContextCompat.getColor(this.mContext, R.color.transparent)).build());

        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A refresh repeats the same request for the same mType.
                loadData();
            }
        });

        this.mMyCouponAdapter = new MyCouponAdapter(this.mContext);
        MyCouponAdapter myCouponAdapter = this.mMyCouponAdapter;
        // The adapter gets the same type string used for the request, so the rows and the request
        // always agree on status.
        myCouponAdapter.setStatus(this.mType);
        recyclerView.setAdapter(myCouponAdapter);
        myCouponAdapter.setOnUserButtonClickListener(new MyCouponAdapter.UserButtonClickListener() {
            @Override
            public final void onUserButtonClick() {
                // The adapter's user button opens FreeJoinHomeActivity from this fragment's
                // context.
                FreeJoinHomeActivity.Companion freeJoinHome = FreeJoinHomeActivity.companion;
                freeJoinHome.start(mContext);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // The inflated layout goes through the base class's wrapContentView before it is returned.
        return wrapContentView(layoutInflater.inflate(R.layout.fragment_coupon, viewGroup, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the repository and clearing the cache here means that, if onViewCreated runs
        // again, it builds a new repository and looks up views in the new hierarchy.
        this.mUserRepository.onDestroy();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mUserRepository = new UserRepository();
        Bundle arguments = getArguments();
        String type;
        // Missing arguments or a missing "type" key both fall back to an empty type.
        if (arguments == null || (type = arguments.getString("type")) == null) {
            type = "";
        }
        this.mType = type;
        // initList must come before loadData, because the callbacks use the adapter and the
        // refresh layout it sets up.
        initList();
        loadData();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null, without caching anything, while the fragment has no view. Otherwise it caches
     * the findViewById result for each id.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final CouponFragment newInstance(@NotNull String type) {
            CouponFragment couponFragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            couponFragment.setArguments(bundle);
            return couponFragment;
        }
    }
}
