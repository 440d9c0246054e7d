/*
 * Shows one of two shopping carts in an edit-only layout, where rows can be selected and deleted
 * but not paid for. onCreateView reads the goods type from the arguments, inflates the layout and
 * builds a repository. It then binds the list, creates the adapter and starts loading the cart,
 * and only after that attaches the adapter's listeners. Points goods (type 1) and cash goods (type
 * 2) come from different repository calls but reach the adapter through the same status step.
 * Quantity changes from the rows go to the server one bean at a time, and a delete posts
 * CartChangedEvent and reloads the cart.
 */
package cn.evmerix.zhongpinnew.ui.shoppingCart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.config.IntentExtras;
import app.http.callback.ResponseCallback;
import app.http.callback.ListCallback;
import app.model.CartChangedEvent;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.shoppingcar.ShoppingCarListAdapter;
import cn.evmerix.zhongpinnew.view.ItemShoppingCartView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车编辑Fragment
 */
public class EditShoppingCarFragment extends BaseShoppingCarFragment {
    /**
     * Starts as the inflated layout and is then replaced by what addContent returns, which is the
     * view onCreateView hands back.
     */
    public View contentView;
    public Context activityContext;
    public RecyclerView recyclerView;
    public ShoppingCarListAdapter adapter;
    /**
     * Read from the arguments in onCreateView. 1 selects the points cart and 2 the cash cart; any
     * other value leaves the list empty because loadCartByType matches neither case.
     */
    public int cartType;
    public ShoppingCartRepository repository;

    /**
     * The goods type travels in the arguments bundle, which onCreateView reads back with
     * getArguments(), so the fragment needs to be created here rather than through its
     * constructor.
     */
    public static EditShoppingCarFragment newInstance(int goodsType) {
        EditShoppingCarFragment fragment = new EditShoppingCarFragment();
        Bundle args = new Bundle();
        args.putInt(IntentExtras.goodsType, goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent(ViewGroup container) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view the base class returns is discarded; this fragment builds and returns its own.
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.fragment_edit_shopping_car, container, false);
        activityContext = getActivity();
        cartType = getArguments().getInt(IntentExtras.goodsType);
        repository = new ShoppingCartRepository();
        // Order matters: bindViews sets recyclerView, initRecyclerView then uses it and creates
        // the adapter, and setListeners needs that adapter to exist.
        bindViews(contentView);
        contentView = addContent(contentView);
        initRecyclerView();
        setListeners();
        showPayLayout();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The repository is built per view in onCreateView, so it is released here together with
        // the view.
        repository.onDestroy();
    }

    private void setListeners() {
        adapter.setOnUpDateShoppingGoodsStatusListener(new ShoppingCarListAdapter.OnUpdateShoppingGoodsStatusListener() {
            @Override
            public void onStatusChanged(List<GoodsItemBean> goodsList) {

            }
        });
        adapter.setOnUpDateShoppingGoodsNumberListener(new ShoppingCarListAdapter.OnUpdateShoppingGoodsNumberListener() {
            @Override
            public void onNumberChanged(GoodsItemBean goodsItemBean, int position) {
                updateGoodsNumber(goodsItemBean);
            }
        });
        adapter.setOnTotalMessageListener(new ShoppingCarListAdapter.OnTotalMessageListener() {
            @Override
            public void onTotalChanged(List<GoodsItemBean> goodsList, double totalAmount, int totalCount, boolean checkAll) {
                // The total is set only for the cash cart, while for either cart the select-all
                // box follows the adapter's checkAll flag.
                if (cartType == 2) {
                    setTotalMoney(totalAmount);
                }

                getAllCheckBox().setChecked(checkAll);
            }
        });

        getAllCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click listener runs the checkbox has already toggled, so
                // isChecked() is the new state to apply to every row.
                adapter.selectAll(getAllCheckBox().isChecked());
            }
        });

        getDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the cart ids of selected rows in list order. With rows A, B, C and only
                // A and C selected the list is [A.cart_id, C.cart_id]; with none selected it stays
                // empty, which deleteGoods ignores.
                List<Integer> cartIds = new ArrayList<>();
                for (GoodsItemBean goods : adapter.goods) {
                    if (goods.isSelect) {
                        cartIds.add(goods.cart_id);
                    }
                }
                deleteGoods(cartIds);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows are separated by a 1dp divider in the common background colour, with the dp value
        // converted to pixels for this context.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activityContext)
                .color(getResources().getColor(R.color.common_background))
                .size((int) AndroidUtil.dpToPx(1.0F, activityContext))
                .build());

        adapter = new ShoppingCarListAdapter(activityContext);
        recyclerView.setAdapter(adapter);

        // The same mode ShoppingCarGoodsFragment uses while editing.
        adapter.setMode(ShoppingCarListAdapter.MODE_EDIT);

        // In edit mode the total and the pay button are hidden and the delete button takes their
        // place.
        getMoneyText().setVisibility(View.GONE);
        getDeleteButton().setVisibility(View.VISIBLE);
        getPayButton().setVisibility(View.GONE);

        // The load runs after the adapter exists because its callbacks write straight into
        // adapter.
        loadCartByType();
    }

    private void bindViews(View root) {
        // Only the list is looked up here; the bottom bar views come from the base class getters.
        recyclerView = (RecyclerView) root.findViewById(2131296628);
    }

    private void loadCartByType() {
        // For example, cartType 1 tags rows as INTEGRAL and calls the draw-cart endpoint, while 2
        // tags them as MONEY and calls the normal cart list.
        switch (cartType) {
            case 1://积分商品
                adapter.setType(ItemShoppingCartView.Type.INTEGRAL);
                loadDrawShoppingCart();
                break;
            case 2://现金商品
                adapter.setType(ItemShoppingCartView.Type.MONEY);
                loadShoppingCart();
                break;
        }
    }

    private void loadShoppingCart() {
        repository.getShoppingCartList(new ListCallback<GoodsItemBean>() {
            @Override
            public void onListSuccess(List<GoodsItemBean> goodsList, boolean hasMore) {
                // The hasMore flag is ignored: each success replaces all rows with the list after
                // computeGoodsStatus has processed it.
                adapter.setGoods(ShoppingCarIntegralGoodsFragment.computeGoodsStatus(goodsList));
            }

            @Override
            public void onError(ApiErrorBean error) {
                // On failure only a toast appears, and the rows already shown stay in place.
                ToastHelper.show(error.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadDrawShoppingCart() {
        repository.getDrawShoppingCartList(new ListCallback<GoodsItemBean>() {
            @Override
            public void onListSuccess(List<GoodsItemBean> goodsList, boolean hasMore) {
                adapter.setGoods(ShoppingCarIntegralGoodsFragment.computeGoodsStatus(goodsList));
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the bean's current count and selection state to the server; the list is reloaded only
     * when the server refuses, so the rows show its counts again.
     */
    private void updateGoodsNumber(GoodsItemBean goodsItemBean) {
        // The server receives the bean's cart id, the buy_num the row has already set and its
        // selection flag.
        repository.updateShoppingGoodsNumber(goodsItemBean.cart_id, goodsItemBean.buy_num, goodsItemBean.isSelect, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean responseBean) {
                ToastHelper.show("已更新", getActivity());
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), getActivity());
                // Reloading through loadCartByType hits the same endpoint that filled the list, so
                // a points cart is not refilled from the cash endpoint.
                loadCartByType();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 更新商品状态 已选、未选
     *
     * @param goods 商品
     */
    private void updateGoodsStatus(List<GoodsItemBean> goods) {
        // Sends the whole list in one request. A failure only shows a toast, and the rows keep
        // their local selection.
        repository.updateShoppingGoodsStatus(goods, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean responseBean) {
                ToastHelper.show("已更新", getActivity());
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 删除商品
     *
     * @param goodsIds 购物车ID
     */
    private void deleteGoods(List<Integer> goodsIds) {
        // A null or empty id list sends no request and shows nothing.
        if (goodsIds != null && goodsIds.size() > 0) {
            repository.deleteGoodsList(goodsIds, new ResponseCallback<CommonSuccessBean>() {
                @Override
                public void onSuccess(CommonSuccessBean responseBean) {
                    // Other listeners learn first that the cart changed. Then the select-all box
                    // is cleared because the selected rows are gone, and the list is reloaded to
                    // drop them.
                    EventBus.getDefault().post(new CartChangedEvent());
                    ToastHelper.show("已删除", getActivity());
                    getAllCheckBox().setChecked(false);
                    loadCartByType();
                }

                // A failed delete leaves the rows and their selection as they were.
                @Override
                public void onError(ApiErrorBean error) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
