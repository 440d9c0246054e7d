/*
 * Shows one order's number, its item lines, its receiver address and its shipping trace, plus a
 * hotline label that dials after the user confirms. onCreate reads the "type", "sn" and "id"
 * extras, creates the repository, then builds the views and both adapters before starting any
 * request, because the request callbacks write into those adapters and views. loadShippingInfo
 * shows one loading indicator and starts two requests keyed by orderSn: the order-detail request
 * fills the number, items and address, and the shipping request fills the trace list. Only the
 * detail request's onComplete hides the indicator. The repository is released in onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.util.AndroidUtil;
import app.util.ToastHelper;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.order.OrderBean;
import cn.evmerix.data.data.bean.order.ShippingInfoBean;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceAlertDialog;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.OrderDetailAdapter;
import cn.evmerix.zhongpinnew.adapter.user.ShippingAdapter;
import cn.evmerix.zhongpinnew.view.orderEditAddressView.OrderEditAddressView;

import java.util.List;

public class OrderLogisticsDetailActivity extends BaseHeadActivity {

    public RelativeLayout rootLayout;
    public TextView payText;
    public OptionViewImpl orderNoOption;
    public OrderEditAddressView addressView;
    public RecyclerView shippingRecycler;
    public RecyclerView orderDetailRecycler;
    public OrderDetailAdapter detailAdapter;
    public ShippingAdapter shippingAdapter;
    public OrderRepository repository;
    public TextView serviceHotline;
    /**
     * Stays "" when there is no "type" extra, and this value is what the detail adapter is first
     * built with. orderSn stays null when there is no "sn" extra.
     */
    public String orderType = "";
    public String orderSn;
    /**
     * Set only when an "id" extra is present. start adds only "type" and "sn", so an activity
     * opened through start keeps 0 here.
     */
    public int orderId;
    public AddressBean address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);

        if (getIntent().hasExtra("type")) {
            orderType = getIntent().getStringExtra("type");
        }

        if (getIntent().hasExtra("sn")) {
            orderSn = getIntent().getStringExtra("sn");
        }

        if (getIntent().hasExtra("id")) {
            // With the hasExtra check passed, the -1 default is returned only if the "id" extra
            // holds a value that is not an int.
            orderId = getIntent().getIntExtra("id", -1);
        }

        // Created before any request is made. Both requests below and the onDestroy release use
        // this one instance.
        repository = new OrderRepository();

        initTitleBar();

        initViews();

        initDetailRecycler();

        initShippingRecycler();

        // Called last, because the callbacks use shippingAdapter, detailAdapter, orderNoOption and
        // addressView, all of which are set up above.
        loadShippingInfo();
    }

    private void loadShippingInfo() {

        // This single show is paired only with the detail request's onComplete. The shipping
        // result can arrive while the indicator is still up or after it is gone.
        getLoadingView().showLoading();

        // The detail request is started before the shipping request, and both pass the same
        // orderSn.
        loadOrderDetail();

        repository.orderShippingInfo(orderSn, new ListCallback<ShippingInfoBean>() {
            @Override
            public void onListSuccess(List<ShippingInfoBean> data, boolean canLoadMoreData) {
                // The incoming list is handed to the shipping adapter as its set of shipping
                // entries.
                shippingAdapter.setShippingInfos(data);
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                // On failure the server's message is only shown as a toast, and the shipping list
                // stays as it was.
                ToastHelper.show(apiErrorBean.getInfo(), OrderLogisticsDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadOrderDetail() {
        repository.getOrderDetail(orderSn, orderType, new ResponseCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                // The order number shown comes from the loaded order, not from the "sn" extra.
                orderNoOption.setRightText(data.sn);
                // The adapter's order type is set here from the loaded order, replacing the type
                // given in its constructor.
                detailAdapter.setOrderType(data.type);
                detailAdapter.setItems(data.trade_items);

                // The address is bound after the item list has been filled. It is left unchanged
                // when the order has no trade_common.
                bindAddressInfo(data);
            }

            @Override
            public void onComplete() {
                // The loading indicator shown in loadShippingInfo is hidden here.
                getLoadingView().hideLoading();
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                ToastHelper.show(apiErrorBean.getInfo(), OrderLogisticsDetailActivity.this);
            }
        });
    }

    private void initTitleBar() {
        getBaseHeadView().setTitle("查看订单");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDetailRecycler() {
        // activityContext comes from the base activity and is used for both the layout manager and
        // the divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        orderDetailRecycler.setLayoutManager(layoutManager);
        orderDetailRecycler.setItemAnimator(new DefaultItemAnimator());
        // The item lines are separated by a 1dp divider in the common background colour, cast to
        // whole pixels.
        orderDetailRecycler.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(activityContext)
                .color(getResources().getColor(R.color.common_background))
                .size((int) AndroidUtil.dpToPx(1f, activityContext))
                .build());

        detailAdapter = new OrderDetailAdapter(activityContext, orderType);
        detailAdapter.setOrderNum(2);
        orderDetailRecycler.setAdapter(detailAdapter);
        // With nested scrolling off, this list does not pass its scroll gestures to a
        // nested-scrolling parent. The shipping list below is set up the same way.
        orderDetailRecycler.setNestedScrollingEnabled(false);
    }

    private void initShippingRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shippingRecycler.setLayoutManager(layoutManager);
        shippingRecycler.setItemAnimator(new DefaultItemAnimator());

        shippingAdapter = new ShippingAdapter(this);
        shippingRecycler.setAdapter(shippingAdapter);
        shippingRecycler.setNestedScrollingEnabled(false);
    }

    private void initViews() {
        orderNoOption = ((OptionViewImpl) findViewById(R.id.op_order_no));
        addressView = ((OrderEditAddressView) findViewById(R.id.addressView));
        orderDetailRecycler = ((RecyclerView) findViewById(R.id.recyclerView_product_list));
        rootLayout = ((RelativeLayout) findViewById(R.id.layout));
        payText = ((TextView) findViewById(R.id.pay));
        shippingRecycler = ((RecyclerView) findViewById(R.id.shippingRecyclerView));

        serviceHotline = (TextView) findViewById(R.id.serviceHotLine);
        // The label shows the number after a "客服电话：" prefix; the number alone is dialled.
        serviceHotline.setText(String.format("客服电话：%s", "400-000-0000"));
        // A tap only opens a confirmation dialog. Dialling happens only on the positive button,
        // and both buttons dismiss the dialog.
        serviceHotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NiceAlertDialog()
                        .setTitle("提示")
                        .setMessage(String.format("您确定要拨打客服电话%s么?", "400-000-0000"))
                        .setNegativeButton("取消", new NiceAlertDialog.OnNegativeClickListener() {
                            @Override
                            public void onClick(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new NiceAlertDialog.OnPositiveClickListener() {
                            @Override
                            public void onClick(BaseNiceDialog dialog) {
                                // Dials the bare number, without the prefix used in the label.
                                AndroidUtil.dialPhone(OrderLogisticsDetailActivity.this, "400-000-0000");
                                dialog.dismiss();
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });
    }

    private void bindAddressInfo(OrderBean bean) {
        // A null order binds nothing, so the address view keeps its previous content.
        if (bean == null) {
            return;
        }

        OrderBean.TradeCommonBean tradeCommon = bean.trade_common;
        if (tradeCommon != null) {
            // The "/" separators are stripped from the region, and the street address is appended.
            // For example, region "A/B/C" and address "D" give "ABCD".
            addressView.setAddress(String.format("%s%s", tradeCommon.reciver_region.replace("/", ""), tradeCommon.reciver_address));
            addressView.setPhone(tradeCommon.reciver_mobile);
            addressView.setReceiver(tradeCommon.reciver_name);
        }
    }

    /**
     * Only "type" and "sn" are put, so the opened activity reads no "id".
     */
    public static void start(Context context, String orderSn, String type) {
        Intent starter = new Intent(context, OrderLogisticsDetailActivity.class);

        starter.putExtra("type", type);
        starter.putExtra("sn", orderSn);

        context.startActivity(starter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The repository is released after the base class has handled its own destroy.
        repository.onDestroy();
    }
}
