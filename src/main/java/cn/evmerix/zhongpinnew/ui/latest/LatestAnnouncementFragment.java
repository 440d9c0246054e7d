/*
 * Shows the newest announcements on one page: load fetches page 1 with 20 items and replaces the
 * adapter's whole list. Pull-to-refresh, the adapter's refresh listener and every
 * AnnouncementEvent call the same load, and onComplete stops the refresh spinner whether the
 * request succeeded or failed. The bus registration from onCreate is undone in onDestroy, which
 * also cancels the adapter's timers.
 */
package cn.evmerix.zhongpinnew.ui.latest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.http.callback.ListCallback;
import app.model.AnnouncementEvent;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.LatestAnnouncementAdapter;

/**
 * The latest announced group-buys in two columns: counting down to their result, or drawn with
 * their winner. Reloads when a countdown ends or an announcement changes.
 */
public class LatestAnnouncementFragment extends BaseFragment {
    private final GoodsRepository goodsRepository = new GoodsRepository();
    private LatestAnnouncementAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_order, container, false);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        list.setLayoutManager(layoutManager);
        // The list is laid out by vlayout: the delegate adapter hosts the announcement adapter,
        // and the RecyclerView receives the delegate, not the inner adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        adapter = new LatestAnnouncementAdapter(requireContext());
        adapter.setAnnouncementRefreshListener(this::load);
        delegateAdapter.addAdapter(adapter);
        list.setAdapter(delegateAdapter);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this::load);
        // The first fetch starts as soon as the views exist, without waiting for a pull.
        load();
        return view;
    }

    private void load() {
        goodsRepository.getPublishHistory(1, 20, new ListCallback<AnnouncementGoodsBean>() {
            @Override
            public void onListSuccess(List<AnnouncementGoodsBean> items, boolean hasMore) {
                // Nothing here loads further pages, so a refresh replaces the list rather than
                // appending to it.
                adapter.replaceAll(items);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), requireContext());
            }

            @Override
            public void onComplete() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnnouncementEvent event) {
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // adapter is null when the view was never created, so its timers are cancelled only when
        // it exists.
        if (adapter != null) {
            adapter.cancelTimers();
        }
        goodsRepository.onDestroy();
    }
}
