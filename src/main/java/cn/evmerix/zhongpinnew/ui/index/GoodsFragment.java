/*
 * Shows a paged, pull-to-refresh list of goods for one category value and lets a logged-in user
 * add an item to the cart. newInstance stores the value in arguments. onCreateView reads it, wires
 * the list into the base class's load-more and swipe-refresh handling, then calls refreshData.
 * refresh and loadMore both query the repository with the value and the two filter strings and
 * hand results to the base class callbacks. Fetched rows are kept in goodsList on pause, so a
 * recreated view can show them again without a new request.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.model.CartChangedEvent;
import app.model.GoodsCartEvent;
import app.util.AppUtils;
import app.http.callback.ResponseCallback;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.classify.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class GoodsFragment extends BaseListLoadMoreFragment<GoodsBean> {

    private RecyclerView goodsRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private GoodsListAdapter goodsAdapter;
    /**
     * Category value read from the "value" argument; arguments must be set, as newInstance does,
     * or onCreateView dereferences null.
     */
    private String value;
    private GoodsRepository goodsRepository;
    private Context context;
    private String firstFilter = "";
    private String secondFilter = "";
    /**
     * Lives as long as the fragment instance, across view recreation: onPause copies the adapter's
     * rows here, and refreshData reuses them when non-empty.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private ShoppingCartRepository cartRepository;

    public GoodsFragment() {
        goodsRepository = new GoodsRepository();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = wrapContentView(inflater.inflate(R.layout.fragment_goods_list, container, false));
        context = getActivity();
        cartRepository = new ShoppingCartRepository();
        value = getArguments().getString("value");
        findViews(view);
        initRecyclerView();
        refreshData();
        return view;
    }

    private void addShoppingCart(int id) {
        // Adds exactly one unit. On success it posts CartChangedEvent and GoodsCartEvent on the
        // default EventBus for subscribers, and the progress shown here is dismissed in
        // onComplete.
        showLoading();
        cartRepository.addShoppingCart(id, 1, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean o) {
                EventBus.getDefault().post(new CartChangedEvent());
                EventBus.getDefault().post(new GoodsCartEvent());
                ToastHelper.show(R.string.add_car_hide, getActivity());
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.show(bean.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }


    public static GoodsFragment newInstance(String value) {
        Bundle bundle = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        bundle.putString("value", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        goodsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        goodsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.divide_line))
                .size((int) AndroidUtil.dpToPx(1.0F, getActivity()))
                .margin((int) AndroidUtil.dpToPx(12.0F, getActivity()), 0)
                .build());
        goodsAdapter = new GoodsListAdapter(context, goodsRecyclerView);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // Registering the adapter and swipe layout with the base class lets it page and refresh
        // through getRefreshCallback and getLoadMoreCallback.
        setLoadMoreAdapter(goodsAdapter);
        setSwipeRefreshLayout(refreshLayout);
        goodsAdapter.setOnBuyListener(new GoodsListAdapter.OnBuyListener() {
            @Override
            public void onBuy(@NotNull GoodsBean bean) {
                // ensureLogin gates the cart request; when it returns false, nothing is added.
                if(AppUtils.ensureLogin(getActivity())){
                    addShoppingCart(bean.id);
                }
            }
        });
    }

    private void findViews(View view) {
        goodsRecyclerView = (RecyclerView) view.findViewById(R.id.rv_goodsList);
        refreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.sr_refresh));
    }

    @Override
    public void loadMore() {
        super.loadMore();
        goodsRepository.getGoodsList(getPageNumber(), getPageSize(), value, firstFilter, secondFilter, getLoadMoreCallback());
    }

    @Override
    public void refresh() {
        super.refresh();
        goodsRepository.getGoodsList(getPageNumber(), getPageSize(), value, firstFilter, secondFilter, getRefreshCallback());
    }

    public void refreshData() {
        refreshLayout.setEnabled(true);
        // An empty cache means nothing has been kept yet, so a network refresh runs; otherwise the
        // cached rows go straight back into the adapter. For example, after returning with 20 rows
        // cached, no request is made.
        if (goodsList.size() == 0) {
            refresh();
        } else {
            goodsAdapter.dataList = goodsList;
            goodsAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cartRepository.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the adapter's list reference itself, not a copy.
        goodsList = goodsAdapter.dataList;
    }

    /**
     * Changing the first filter clears the second before reloading through refresh.
     */
    public void setFirstFilterResetSecond(String first) {
        secondFilter = "";
        firstFilter = first;
        refresh();
    }

    public void setFilters(String first, String second) {
        secondFilter = second;
        firstFilter = first;
        refresh();
    }

    /**
     * These two setters only store the filter; the next refresh or loadMore picks it up.
     */
    public void setSecondFilter(String second) {
        secondFilter = second;
    }

    public void setFirstFilter(String first) {
        firstFilter = first;
    }
}
