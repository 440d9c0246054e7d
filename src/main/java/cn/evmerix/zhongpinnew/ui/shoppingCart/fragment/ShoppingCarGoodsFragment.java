/*
 * Shows the cash shopping cart inside the base fragment's container, with a pay mode (total,
 * select available rows, pay button) and an edit mode (select every row, delete). initContent
 * registers with EventBus, builds the repository and the number dialog, inflates and binds the
 * list, wires listeners and loads the cart. onDestroyView undoes the repository and the
 * registration. Login and GoodsCartEvent reload the cart, and UserStatusEvent empties it. Quantity
 * edits from a row or the dialog go to the server, and a refusal reloads the list. A successful
 * load, quantity update or delete posts CartChangedEvent.
 */
package cn.evmerix.zhongpinnew.ui.shoppingCart.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.http.callback.ResponseCallback;
import app.http.callback.ListCallback;
import app.model.GoodsCartEvent;
import app.model.LoginEvent;
import app.model.UserStatusEvent;
import app.model.CartChangedEvent;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceEditDialog;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.shoppingcar.ShoppingCarListAdapter;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderMoneyPaySubmitActivity;
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity;
import cn.evmerix.zhongpinnew.view.ItemShoppingCartView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 现金购物车Fragment
 */
public class ShoppingCarGoodsFragment extends BaseShoppingCarFragment {
    public RecyclerView recyclerView;
    public ShoppingCarListAdapter adapter;
    public ShoppingCartRepository repository;
    /**
     * Written only by updateBottomBar. The select-all click reads it to choose between selecting
     * every row and only the available ones.
     */
    public boolean payMode; // true-结算，false-正在编辑
    public SwipeRefreshLayout refreshLayout;
    /**
     * One dialog instance is reused for every row; showInputNumberDialog reconfigures its text,
     * limit and listeners each time.
     */
    public NiceEditDialog editDialog;
    /**
     * The bean the dialog sends on confirm. It is cleared when the dialog opens and set only once
     * the user types a non-empty number, so confirming an untouched dialog sends no request.
     */
    public GoodsItemBean pendingBean;

    @Override
    public void initContent(ViewGroup container) {
        // Registered here and unregistered in onDestroyView, so the onMessage handlers run only
        // between those two calls.
        EventBus.getDefault().register(this);

        repository = new ShoppingCartRepository();

        editDialog = new NiceEditDialog();

        initToolbar();

        // The list layout is inflated without a parent and then added to the container the base
        // class supplies.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_shopping_goods_list, null);
        container.addView(root);

        // Order matters: bindViews sets recyclerView and refreshLayout, initRecyclerView uses both
        // and creates the adapter, and setListeners needs that adapter.
        bindViews(root);

        initRecyclerView();

        setListeners();

        loadCartList();
    }

    @Override
    public void updateBottomBar(boolean payMode) {
        super.updateBottomBar(payMode);
        // Saved so that later select-all clicks know which selection rule applies.
        this.payMode = payMode;

        // Outside pay mode the rows take the adapter's edit mode; the selection is cleared either
        // way so no choice carries over between modes.
        if (!payMode) {
            adapter.setMode(ShoppingCarListAdapter.MODE_EDIT);
        } else {
            adapter.setMode(ShoppingCarListAdapter.MODE_NORMAL);
        }

        adapter.clearSelection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        repository.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        showPayLayout();

        hideLoginViews();//隐藏登录与为登录页面
        loadCartList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserStatusEvent event) {
        // The guard skips the work if the adapter has not been built yet. The rows are emptied in
        // place, the login button replaces the pay bar, and the edit text in the title bar is
        // hidden.
        if (adapter != null) {
            adapter.goods.clear();
            adapter.notifyDataSetChanged();

            showLoginButton();
            hidePayLayout();

            getTitleBar().setRightTextVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GoodsCartEvent event) {
        loadCartList();
    }

    private void initToolbar() {
        getTitleBar().setTitle(getString(R.string.shopping_cart));
        // The right-hand title text is the only entry point to the edit toggle.
        getTitleBar().setRightText(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
    }

    private void setListeners() {
        adapter.setOnUpDateShoppingGoodsStatusListener(new ShoppingCarListAdapter.OnUpdateShoppingGoodsStatusListener() {
            @Override
            public void onStatusChanged(List<GoodsItemBean> goodsList) {
                // The whole list goes to the server after any row's selection changes. The label
                // then shows the count, for example "3" filled into the selected_goods_number
                // format when three rows are selected.
                updateGoodsStatus(goodsList);
                getAllCheckBox().setText(String.format(getString(R.string.selected_goods_number), "" + adapter.getSelectedCount()));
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
                // The total is refreshed on every change in this cart, and the select-all box
                // mirrors the adapter's checkAll flag.
                setTotalMoney(totalAmount);
                getAllCheckBox().setChecked(checkAll);
            }
        });

        adapter.setOnInputGoodNumberListener(new ShoppingCarListAdapter.OnInputGoodNumberListener() {
            @Override
            public void onInputGoodNumber(int position, GoodsItemBean goodsItemBean) {
                showInputNumberDialog(position, goodsItemBean);
            }
        });

        getAllCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In pay mode only items that are available get selected; while editing every item
                // does.
                if (!payMode) {
                    adapter.selectAll(getAllCheckBox().isChecked());
                } else {
                    adapter.selectAllAvailable(getAllCheckBox().isChecked());
                }
                // The label is refreshed after the adapter has applied the new selection, so the
                // count is current.
                getAllCheckBox().setText(String.format(getString(R.string.selected_goods_number), "" + adapter.getSelectedCount()));
            }
        });

        getPayButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one selected row is needed; the order screen is opened with only the
                // activity, and no goods are passed here.
                if (adapter.hasSelected()) {
                    OrderMoneyPaySubmitActivity.launch(getActivity());
                } else {
                    ToastHelper.show("请选择商品", getActivity());
                }
            }
        });

        getDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.goods != null) {
                    List<Integer> goodsIds = new ArrayList<>();

                    // Counts unselected rows so the case with nothing chosen can be told apart.
                    // With 4 rows and none selected, unSelectCount is 4, which equals the size, so
                    // a toast is shown. With 1 of 4 selected, one id is sent. An empty list also
                    // gives 0 == 0 and the toast.
                    int unSelectCount = 0;

                    for (int i = 0; i < adapter.goods.size(); i++) {
                        if (adapter.goods.get(i).isSelect) {
                            goodsIds.add(adapter.goods.get(i).cart_id);
                        } else {
                            unSelectCount++;
                        }
                    }

                    if (goodsIds.size() > 0) {
                        deleteGoods(goodsIds);
                    } else if (unSelectCount == adapter.goods.size()) {
                        ToastHelper.show("未选择内容", getActivity());
                    }
                }
            }
        });

        getLoginButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen; a later LoginEvent reloads this cart.
                LoginActivity.Companion.start(getActivity());
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.common_background))
                .size((int) AndroidUtil.dpToPx(1.0F, context))
                .build());

        adapter = new ShoppingCarListAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setType(ItemShoppingCartView.Type.MONEY);
        // The list starts as updateBottomBar sets it in pay mode.
        adapter.setMode(ShoppingCarListAdapter.MODE_NORMAL);

        // Pull-to-refresh refetches the list, and loadCartList's onComplete stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartList();
            }
        });
    }

    /**
     * 加载商品列表
     */
    private void loadCartList() {
        // When no user is logged in, nothing is requested and the views stay as they are.
        if (!AccountRepository.isLogin()) {
            return;
        }

        repository.getShoppingCartList(new ListCallback<GoodsItemBean>() {
            @Override
            public void onListSuccess(List<GoodsItemBean> goodsList, boolean hasMore) {
                reset();

                // An empty cart shows the default icon and hides the edit text and pay bar;
                // otherwise the login views are hidden and both are shown.
                if (goodsList.size() == 0) {//网络结果-空
                    showDefaultIcon();
                    getTitleBar().setRightTextVisibility(View.GONE);
                    hidePayLayout();
                } else {
                    hideLoginViews();
                    getTitleBar().setRightTextVisibility(View.VISIBLE);
                    showPayLayout();
                }

                // The adapter receives the list even when empty, so stale rows are dropped. The
                // beans are flagged in place first, and the total is then taken from the adapter.
                adapter.setGoods(applyPromotionFlags(goodsList));
                setTotalMoney(adapter.getTotalPrice());

                EventBus.getDefault().post(new CartChangedEvent());
            }

            @Override
            public void onError(ApiErrorBean error) {
                // A failed load empties the rows.
                adapter.clearGoods();
            }

            @Override
            public void onComplete() {
                // The spinner is stopped on every outcome, success or error.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showInputNumberDialog(final int position, final GoodsItemBean goodsItemBean) {
        // The input limit is one more digit than the stock has. For a stock of 250 the text "250"
        // has length 3, so up to 4 digits can be typed, and anything over 250 is clamped below.
        String buyNum = String.valueOf(goodsItemBean.stock);
        // Cleared so that a bean left over from a previous dialog is not sent on this confirm.
        pendingBean = null;
        // The count before editing, captured so cancel can restore it after typing has already
        // changed the row.
        final int shownNumber = goodsItemBean.buy_num;

        //配置弹窗
        editDialog.setEditConfig("请输入", buyNum.length() + 1, InputType.TYPE_CLASS_NUMBER);

        editDialog
                .setTitle("请输入商品数量")
                .setEditText(String.valueOf(goodsItemBean.buy_num))
                .setListener(new NiceEditDialog.Listener() {
                    @Override
                    public void onConfirm(@NotNull BaseNiceDialog dialog, @NotNull String content) {
                        // Only an edited bean is sent, and the row already shows the number typed.
                        if (pendingBean != null) {
                            updateGoodsNumber(pendingBean);
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(@NotNull BaseNiceDialog dialog, @NotNull String content) {
                        // the row goes back to the quantity it had before the dialog
                        goodsItemBean.buy_num = shownNumber;
                        adapter.setBuyNum(position, shownNumber);
                        pendingBean = null;
                        dialog.dismiss();
                    }
                })
                .setOnEditTextListener(new NiceEditDialog.OnEditTextListener() {
                    @Override
                    public void onTextChanged(@Nullable String content, EditText editText) {
                        // Erasing the text leaves the bean and pendingBean at their last values.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }

                        // Parsed as a long so an entry larger than an int can still be compared
                        // with stock before it is narrowed. An entry of 0 is not clamped here and
                        // becomes a count of 0.
                        long number = Long.valueOf(content);

                        // Example with stock 250: typing 300 sets buy_num to 250, shows the toast,
                        // replaces the text with "250", moves the cursor to the end and updates
                        // the row.
                        if (number > goodsItemBean.stock) {
                            goodsItemBean.buy_num = goodsItemBean.stock;

                            ToastHelper.show("已达到最大库存", getActivity());
                            editText.setText(String.valueOf(goodsItemBean.stock));
                            editText.setSelection(editText.getText().length());

                            adapter.setBuyNum(position, goodsItemBean.stock);

                            pendingBean = goodsItemBean;
                        } else {
                            // The cast keeps the value because number is at most stock, which is
                            // an int.
                            goodsItemBean.buy_num = (int) number;
                            adapter.setBuyNum(position, (int) number);
                            pendingBean = goodsItemBean;
                        }
                    }
                });

        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        editDialog.showDialog(getChildFragmentManager());
    }

    /**
     * 更新商品数量
     *
     * @param goodsItemBean 商品
     */
    private void updateGoodsNumber(GoodsItemBean goodsItemBean) {
        repository.updateShoppingGoodsNumber(goodsItemBean.cart_id, goodsItemBean.buy_num, goodsItemBean.isSelect, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean responseBean) {
                // The adapter already holds the new count because the row was updated before the
                // request, so the total reflects it.
                EventBus.getDefault().post(new CartChangedEvent());
                setTotalMoney(adapter.getTotalPrice());
            }

            @Override
            public void onError(ApiErrorBean error) {
                // refused: the rows show the server's counts again
                ToastHelper.show(error.getInfo(), getActivity());
                loadCartList();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 更新商品状态
     *
     * @param goods 商品
     */
    private void updateGoodsStatus(List<GoodsItemBean> goods) {
        repository.updateShoppingGoodsStatus(goods, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean responseBean) {
                System.out.println("商品选择已更新");
            }

            // A failed status update is silent, and the rows keep their local selection.
            @Override
            public void onError(ApiErrorBean error) {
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
        if (goodsIds != null && goodsIds.size() > 0) {
            repository.deleteGoodsList(goodsIds, new ResponseCallback<CommonSuccessBean>() {
                @Override
                public void onSuccess(CommonSuccessBean responseBean) {
                    Log.d("CartLog", "onSuccess: 删除商品");
                    EventBus.getDefault().post(new CartChangedEvent());
                    // The select-all box is cleared because the selected rows are gone.
                    getAllCheckBox().setChecked(false);
                    // Reloading clears the removed rows; it also posts CartChangedEvent
                    // again on success.
                    loadCartList();
                }

                @Override
                public void onError(ApiErrorBean error) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 解析推广商品状态
     */
    private List<GoodsItemBean> applyPromotionFlags(List<GoodsItemBean> data) {
        // Flags each bean in place and returns the same list. A bean with a promotion is over when
        // its status is waiting, waited or closed, or when is_show is not 1. Without a promotion
        // it is never over, whatever is_show holds.
        boolean isOver;

        for (GoodsItemBean goodsItemBean : data) {
            PromotionDrawBean promotionDraw = goodsItemBean.promotion_draw;
            if (promotionDraw != null) {
                String status = promotionDraw.status;

                isOver = "waiting".equals(status)
                        || "waited".equals(status)
                        || "closed".equals(status)//已关闭
                        || goodsItemBean.is_show != 1;

                goodsItemBean.isOver = isOver;
            } else {
                goodsItemBean.isOver = false;
            }

            // For example, stock 0 gives hasStock false; this is set whether or not a promotion
            // exists.
            goodsItemBean.hasStock = goodsItemBean.stock > 0;
        }

        return data;
    }


    private void bindViews(View parentView) {
        // The list and the refresh layout come from the inflated list layout, not from the base
        // container.
        recyclerView = ((RecyclerView) parentView.findViewById(R.id.rv_shopping_list_content));
        refreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.sw_shopping_cart_refresh_layout);
    }
}
