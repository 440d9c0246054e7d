/*
 * Shows a points-priced shopping cart as a swipe-to-refresh list whose rows come from the cart
 * repository. Each loaded row gets its over and stock flags before it goes to the list adapter.
 * Adapter callbacks come back into the fragment, which sends selection changes and quantity edits
 * to the repository and redraws the points total and the select-all checkbox label. Login, logout
 * and cart events, delivered on the main thread through EventBus, reload or clear the list. The
 * adapter must exist before its listeners are set, so initContent builds the list before wiring
 * listeners and only then loads data.
 */
package cn.evmerix.zhongpinnew.ui.shoppingCart.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.IntegralCartEvent;
import app.model.LoginEvent;
import app.model.UserStatusEvent;
import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceEditDialog;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.shoppingcar.ShoppingCarListAdapter;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderIntegralSubmitActivity;
import cn.evmerix.zhongpinnew.ui.shoppingCart.EditShoppingCarActivity;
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
 * The title bar, select-all checkbox and the delete, pay and login buttons used below all come
 * from the base class getters.
 */
public class ShoppingCarIntegralGoodsFragment extends BaseShoppingCarFragment {
    public ShoppingCartRepository cartRepository;
    public RecyclerView recyclerView;
    public ShoppingCarListAdapter adapter;
    public ImageView editButton;
    public NiceEditDialog editDialog;
    /**
     * The row edited in the quantity dialog and waiting to be sent on confirm; null means nothing
     * was typed since the dialog opened.
     */
    public GoodsItemBean pendingGoodsItem;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    /**
     * Mirrors the last updateBottomBar argument, where false means editing; the select-all click
     * reads it to decide which rows to select.
     */
    public boolean payMode;

    @Override
    public void initContent(ViewGroup container) {
        cartRepository = new ShoppingCartRepository();
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice while still registered.
        EventBus.getDefault().register(this);
        editDialog = new NiceEditDialog();

        initToolbar();

        // Inflated with no parent, so the root's layout attributes are not applied; the view is
        // then added to the container by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_integral_goods_list, null);
        container.addView(view);
        bindViews(view);

        // The adapter is created here, so this must come before initListeners, which sets
        // callbacks on it, and before loadCartGoods, whose result is handed to it.
        initRecyclerView();
        initListeners();
        loadCartGoods();
    }

    @Override
    public void updateBottomBar(boolean payMode) {
        super.updateBottomBar(payMode);
        this.payMode = payMode;
        // Edit mode when payMode is false, normal mode otherwise; the selection is cleared either
        // way so choices made in one mode do not carry into the other.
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
        EventBus.getDefault().unregister(this);
        cartRepository.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent loginEvent) {
        showPayLayout();
        hideLoginViews();
        loadCartGoods();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserStatusEvent logoutEvent) {
        // The adapter is null until initContent has built it, so a logout arriving earlier changes
        // nothing.
        if (adapter != null) {
            // Rows are cleared only on screen; no server call is made.
            adapter.goods.clear();
            adapter.notifyDataSetChanged();
            showLoginButton();
            hidePayLayout();
            editButton.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IntegralCartEvent cartRefreshEvent) {
        loadCartGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initToolbar() {
        getTitleBar().setTitle(getString(R.string.group_buying));
        getTitleBar().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        getTitleBar().setRightText(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        setMode(MODE_EDIT);
    }

    private void initListeners() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditShoppingCarActivity.start(getActivity(), 1);
            }
        });
        adapter.setOnUpDateShoppingGoodsStatusListener(new ShoppingCarListAdapter.OnUpdateShoppingGoodsStatusListener() {
            @Override
            public void onStatusChanged(List<GoodsItemBean> data) {
                updateGoodsStatus(data);
                // The selected row count is formatted into the label resource, so with 3 rows
                // ticked the label shows 3.
                getAllCheckBox().setText(String.format(getString(R.string.selected_goods_number), "" + adapter.getSelectedCount()));
            }
        });
        adapter.setOnUpDateShoppingGoodsNumberListener(new ShoppingCarListAdapter.OnUpdateShoppingGoodsNumberListener() {
            @Override
            public void onNumberChanged(GoodsItemBean bean, int position) {
                updateGoodsNumber(bean, position);
            }
        });
        adapter.setOnTotalMessageListener(new ShoppingCarListAdapter.OnTotalMessageListener() {
            @Override
            public void onTotalChanged(List<GoodsItemBean> goods, double price, int point, boolean isAllSelect) {
                // The price argument is ignored; only the points total is shown.
                setScoreText(point);
                getAllCheckBox().setChecked(isAllSelect);
                getAllCheckBox().setText(String.format(getString(R.string.selected_goods_number),String.valueOf(adapter.getSelectedCount())));
            }
        });

        adapter.setOnInputScoreGoodNumberListener(new ShoppingCarListAdapter.OnInputScoreGoodNumberListener() {
            @Override
            public void onInputScoreGoodNumber(int position, GoodsItemBean bean, int maxNumber) {
                showNumberInputDialog(position, bean, maxNumber);
            }
        });

        getAllCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing selects every row, while pay mode selects only rows the adapter treats
                // as available.
                if (!payMode) {
                    adapter.selectAll(getAllCheckBox().isChecked());
                } else {
                    adapter.selectAllAvailable(getAllCheckBox().isChecked());
                }
            }
        });

        getDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the cart ids of ticked rows and counts unticked ones. With 3 rows and 2
                // ticked, two ids go to deleteGoods; with none ticked, count equals the list size
                // and a toast is shown.
                if (adapter.goods != null) {
                    List<Integer> deleteList = new ArrayList<Integer>();
                    int count = 0;
                    for (int i = 0; i < adapter.goods.size(); i++) {
                        if (adapter.goods.get(i).isSelect) {
                            int cart_id = adapter.goods.get(i).cart_id;
                            deleteList.add(cart_id);
                        } else {
                            count++;
                        }
                    }
                    if (deleteList.size() > 0) {
                        deleteGoods(deleteList);
                    } else if (count == adapter.goods.size()) {
                        ToastHelper.show("未选择内容", getActivity());
                    }
                }
            }
        });

        getPayButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that something is ticked; no cart data is passed to the submit
                // screen.
                if (adapter.hasSelected()) {
                    OrderIntegralSubmitActivity.start(getActivity());
                } else {
                    ToastHelper.show("请选择商品", getActivity());
                }
            }
        });

        getLoginButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.Companion.start(getActivity());
            }
        });
        // A pull reloads from the server; the load's onComplete stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartGoods();
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A 1dp divider in the background colour separates rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.common_background))
                .size((int) AndroidUtil.dpToPx(1.0F, context))
                .build());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ShoppingCarListAdapter(context);
        recyclerView.setAdapter(adapter);
        // Rows are drawn in the integral style and start in normal, non-editing mode.
        adapter.setType(ItemShoppingCartView.Type.INTEGRAL);
        adapter.setMode(ShoppingCarListAdapter.MODE_NORMAL);
    }

    private void loadCartGoods() {
        cartRepository.getDrawShoppingCartList(new ListCallback<GoodsItemBean>() {
            @Override
            public void onListSuccess(List<GoodsItemBean> bean, boolean boolenMore) {
                reset();
                // An empty cart shows the default icon and hides the header area and pay bar;
                // otherwise the login views are hidden and the header and pay bar shown.
                if (bean.size() == 0) {
                    showDefaultIcon();
                    getTitleBar().getHeadArea().setVisibility(View.GONE);
                    hidePayLayout();
                } else {
                    hideLoginViews();
                    getTitleBar().getHeadArea().setVisibility(View.VISIBLE);
                    showPayLayout();
                }
                // Flags are computed before the adapter receives the rows, and the points total is
                // then read back from the adapter.
                adapter.setGoods(computeGoodsStatus(bean));
                setScoreText(adapter.getTotalPoint());
            }

            @Override
            public void onError(ApiErrorBean error) {

            }

            @Override
            public void onComplete() {
                // Stops the spinner started by a pull-to-refresh.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void deleteGoods(List<Integer> cartIdIntegers) {
        if (cartIdIntegers != null && cartIdIntegers.size() > 0) {
            cartRepository.deleteGoodsList(cartIdIntegers, new ResponseCallback<CommonSuccessBean>() {
                @Override
                public void onSuccess(CommonSuccessBean success) {
                    // Rows disappear only through the reload after the server confirms; the
                    // select-all box is unticked because the ticked rows are gone.
                    ToastHelper.show("已删除", getActivity());
                    getAllCheckBox().setChecked(false);
                    loadCartGoods();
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

    private void showNumberInputDialog(int position, GoodsItemBean bean, int maxNumber) {
        // Clears any edit left from an earlier dialog so it cannot be sent on this confirm.
        pendingGoodsItem = null;
        // Kept so cancel can put the row back to the quantity it had when the dialog opened.
        final int shownNumber = bean.buy_num;
        String maxText = String.valueOf(maxNumber);
        // Allows one digit more than maxNumber has: for 99 that is 3 characters, so 100 can be
        // typed and is then clamped below.
        editDialog.setEditConfig("请输入",maxText.length()+1,InputType.TYPE_CLASS_NUMBER);
        editDialog.setTitle("请输入商品数量").setEditText(String.valueOf(bean.buy_num))
                .setListener(new NiceEditDialog.Listener() {
                    @Override
                    public void onConfirm(@NotNull BaseNiceDialog dialog, @NotNull String string) {
                        // pendingGoodsItem is set only after an edit in this dialog, so confirming
                        // with no edit sends nothing.
                        if (pendingGoodsItem != null) {
                            updateGoodsNumber(pendingGoodsItem, position);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(@NotNull BaseNiceDialog dialog, @NotNull String string) {
                        // the row goes back to the quantity it had before the dialog
                        bean.buy_num = shownNumber;
                        adapter.setBuyNum(position, shownNumber);
                        pendingGoodsItem = null;
                        dialog.dismiss();
                    }
                })
                .setOnEditTextListener(new NiceEditDialog.OnEditTextListener() {
                    @Override
                    public void onTextChanged(@Nullable String text, EditText view) {
                        // An emptied field leaves the row and pending item as they were.
                        if(TextUtils.isEmpty(text)){
                            return;
                        }
                        // Parsed as long so the comparison happens before narrowing to int. With
                        // maxNumber 50, typing 75 sets the row to 50, shows a toast, rewrites the
                        // field to 50 and moves the cursor to the end; typing 20 sets the row to
                        // 20.
                        long input = Long.valueOf(text);
                        if (input > maxNumber) {
                            bean.buy_num = maxNumber;
                            ToastHelper.show("已到限制", getActivity());
                            view.setText(String.valueOf(maxNumber));
                            view.setSelection(view.getText().length());
                            // Every keystroke updates the bean and the adapter row at once; the
                            // server is told only on confirm.
                            adapter.setBuyNum(position, maxNumber);
                            pendingGoodsItem = bean;
                        } else {
                            bean.buy_num = (int) input;
                            adapter.setBuyNum(position, (int) input);
                            pendingGoodsItem = bean;
                        }
                    }

                });
        editDialog.showDialog(getChildFragmentManager());
    }

    private void updateGoodsNumber(GoodsItemBean bean, int position) {
        // Sends the row's cart id, quantity and ticked state together, so one call also restates
        // the selection.
        cartRepository.updateShoppingGoodsNumber(bean.cart_id, bean.buy_num, bean.isSelect, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean success) {
                // On success only rows with a draw promotion are redrawn and the points total
                // recomputed.
                if (bean.promotion_draw != null) {
                    adapter.refreshItem(position);
                    setScoreText(adapter.getTotalPoint());
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                // refused: the rows show the server's counts again
                ToastHelper.show(error.getInfo(), getActivity());
                loadCartGoods();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void updateGoodsStatus(List<GoodsItemBean> goods) {
        // Sends the whole list the adapter passed back; the result is not used.
        cartRepository.updateShoppingGoodsStatusIntegral(goods, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean success) {
            }

            @Override
            public void onError(ApiErrorBean error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Changes each bean in place and returns the same list. isOver is true when the draw status is
     * waiting, waited or closed, or when is_show is not 1; a row with status closed and is_show 1
     * is over, and so is a row with any other status and is_show 0. Rows with no draw promotion
     * are never over, whatever is_show holds. hasStock is true only for stock above zero, so 0 or
     * a negative count gives false.
     */
    static List<GoodsItemBean> computeGoodsStatus(List<GoodsItemBean> datas) {
        for (GoodsItemBean bean : datas) {
            if (bean.promotion_draw != null) {
                bean.isOver = ("waiting".equals(bean.promotion_draw.status))
                        || ("waited".equals(bean.promotion_draw.status))
                        || ("closed".equals(bean.promotion_draw.status))
                        || (bean.is_show != 1);
            } else {
                bean.isOver = false;
            }
            if (bean.stock > 0) {
                bean.hasStock = true;
            } else {
                bean.hasStock = false;
            }
        }
        return datas;
    }

    /**
     * These ids must exist in the inflated layout, since initRecyclerView and initListeners use
     * the views without null checks.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        editButton = (ImageView) view.findViewById(R.id.edit);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    }
}
