/*
 * Shows one order's details. It reads an order number and goods type from the launch Intent that
 * Companion.start fills, creates the repository and two lists, then requests the order detail and
 * its shipping records. The detail result fills the address block, price and payment rows, the
 * goods list and a status header with up to two action buttons. Depending on status, those buttons
 * cancel, pay, confirm or delete the order; cancel, confirm and delete each post an OrderEvent and
 * close the page when they succeed. All view lookups go through findCachedView, which keeps found
 * views in a map.
 */
package cn.evmerix.zhongpinnew.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.util.DateUtil;
import app.util.ToastHelper;

import app.common.UiExtensionsKt;
import app.model.OrderEvent;
import app.util.MoneyFormatter;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.order.CreateOrderBean;
import cn.evmerix.data.data.bean.order.OrderBean;
import cn.evmerix.data.data.bean.order.TradeItemsBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.OrderDetailAdapter;
import cn.evmerix.zhongpinnew.adapter.user.ShippingAdapter;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.ui.order.submit.WebConfirmPayActivity;
import cn.evmerix.zhongpinnew.view.orderEditAddressView.OrderEditAddressView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description:订单详情页面
 */
public final class OrderDetailActivity extends BaseHeadActivity {

    /**
     * Single instance that exposes start(); it is built through the marker constructor, which just
     * delegates to the plain one.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Created in initList and released in onDestroy; every order request on this page goes through
     * it, so it must exist before getInfo runs.
     */
    public OrderRepository mOrderRepository;
    /**
     * Never null after onCreate: a missing extra becomes the empty string, which is then sent
     * as-is to every order request.
     */
    public String mOrderNo;
    /**
     * Built in initGoodsRecycler; the detail callback later supplies its unit price and items.
     */
    public OrderDetailAdapter mGoodsAdapter;
    /**
     * Built in initShippingRecycler; the shipping callback hands it the loaded records.
     */
    public  ShippingAdapter mShippingAdapter ;
    /**
     * Read from the "type" extra, empty when absent; passed to the detail request and the goods
     * adapter, and it picks the payment goods type when paying.
     */
    public String mType = "";  //商品类型 item 或 free_send

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The extra keys "orderNo" and "type" must match those written in Companion.start.
        mOrderNo = getIntent().getStringExtra("orderNo");
        if (mOrderNo == null) {
            mOrderNo = "";
        }
        mType = getIntent().getStringExtra("type");
        if (mType == null) {
            mType = "";
        }
        // The order of these calls matters: initList creates the repository and the two
        // init*Recycler calls create the adapters, and getInfo's callbacks use all three.
        initHead();
        initList();
        initGoodsRecycler();
        initShippingRecycler();
        getInfo();
    }

    /**
     * Sends two independent requests, order detail and shipping info; their callbacks can arrive
     * in either order, and each fills only its own part of the screen.
     */
    public final void getInfo() {
        mOrderRepository.getOrderDetail(mOrderNo,mType, new ResponseCallback<OrderBean>() {
            @Override
            public void onSuccess(@Nullable OrderBean bean) {
                // bean may be null; each helper below handles a null order by skipping or showing
                // defaults.
                setAddress(bean);
                setInfo(bean);
                orderState(bean);
                // A null order gives a unit price of 0 and a null item list.
                mGoodsAdapter.setUnitPrice(bean != null ? bean.item_price : 0);
                mGoodsAdapter.setItems(bean != null ? bean.trade_items : null);
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                // With no error info the toast text is the empty string.
                String info = bean != null ? bean.getInfo() : null;
                UiExtensionsKt.toast(OrderDetailActivity.this, info != null ? info : "");
            }

            @Override
            public void onComplete() {
            }
        });
        //加载物流信息
        mOrderRepository.orderShippingInfo(mOrderNo,new ListCallback() {
            @Override
            public void onListSuccess(@NotNull List data, boolean hasMore) {
                // Hands the whole list to the shipping adapter; the hasMore flag plays no part in
                // what is shown.
                mShippingAdapter.setShippingInfos(data);
            }
            @Override
            public void onError(@NotNull ApiErrorBean response) {
                // Here the error bean is declared non-null, so its info is shown directly.
                ToastHelper.show(response.getInfo(), OrderDetailActivity.this);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Maps the order status to the header text and icon and to the labels, visibility and handlers
     * of the two bottom buttons; a null order or an unknown status returns without changing
     * anything, leaving the buttons as the layout defines them.
     */
    private void orderState(OrderBean data) {
        String status = data != null ? data.status : null;
        if (status == null) {
            return;
        }
        switch (status) {
            // Awaiting payment: the left button cancels the order and the right one opens payment.
            case "paying":
                findCachedView(R.id.tv_left).setVisibility(View.VISIBLE);
                findCachedView(R.id.tv_right).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.tv_left)).setText(getString(R.string.cancel_order));
                ((TextView) findCachedView(R.id.tv_right)).setText(getString(R.string.pay));
                ((TextView) findCachedView(R.id.tv_left)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        cancelOrder(data != null ? data.sn : null);
                    }
                });
                ((TextView) findCachedView(R.id.tv_right)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // 确认支付
                        CreateOrderBean bean = new CreateOrderBean();
                        // Copies the amounts, order number and creation time into a
                        // CreateOrderBean, the form the payment page takes.
                        bean.price = data.price;
                        bean.sn =data.sn;
                        bean.created_at =data.created_at;
                        bean.item_price = data.item_price;
                        bean.shipping_fee = data.shipping_fee;
                        bean.gift_points = data.gift_points;
                        // Only the exact type "item" pays as MONEY; any other value, including
                        // "free_send" or the empty string, pays as FREE_SEND.
                        if (Objects.equals("item",mType)){
                            WebConfirmPayActivity.Companion.start(mContext, bean, GoodsType.MONEY);
                        }else {
                            WebConfirmPayActivity.Companion.start(mContext, bean, GoodsType.FREE_SEND);
                        }
                    }
                });
                setOrderStateInfo(getString(R.string.wait_pay), R.drawable.ic_to_be_paid);

                break;
            // Paid and awaiting shipment: both buttons are hidden, so no action is offered.
            case "payed":
                findCachedView(R.id.tv_left).setVisibility(View.GONE);
                findCachedView(R.id.tv_right).setVisibility(View.GONE);
                setOrderStateInfo(getString(R.string.wait_send), R.drawable.ic_to_be_delivered);

                break;
            // Shipped: only the right button shows, and it confirms receipt through confirm().
            case "shipped":
                findCachedView(R.id.tv_right).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.tv_right)).setText(getString(R.string.confirm_goods));
                ((TextView) findCachedView(R.id.tv_right)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        confirm(data != null ? data.sn : null);
                    }
                });
                findCachedView(R.id.tv_left).setVisibility(View.GONE);
                setOrderStateInfo(getString(R.string.wait_for_receive), R.drawable.ic_to_be_received);

                break;
            // Finished: the left button deletes the order, and the right one is hidden and given a
            // listener that does nothing.
            case "confirmed":
                findCachedView(R.id.tv_left).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.tv_left)).setText(getString(R.string.delete_order));
                findCachedView(R.id.tv_right).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.tv_right)).setOnClickListener(NoOpClickListener.INSTANCE);
                ((TextView) findCachedView(R.id.tv_left)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        deleteOrder(data != null ? data.sn : null);
                    }
                });
                ((TextView) findCachedView(R.id.tv_right)).setOnClickListener(NoOpClickListenerAlt.INSTANCE);
                setOrderStateInfo(getString(R.string.trading_success), R.drawable.ic_successful_trade);

                break;
            // Cancelled: only the delete button remains, and the logistics card is hidden too.
            case "canceled":
                findCachedView(R.id.tv_left).setVisibility(View.VISIBLE);
                findCachedView(R.id.tv_right).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.tv_left)).setText(getString(R.string.delete_order));
                ((TextView) findCachedView(R.id.tv_left)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        deleteOrder(data != null ? data.sn : null);
                    }
                });
                findCachedView(R.id.car_view_logistics).setVisibility(View.GONE);
                setOrderStateInfo(getString(R.string.trading_close), R.drawable.ic_transaction_close);

                break;
            default:
                break;
        }

    }

    /**
     * Fills the price, quantity, contact, order number, time and payment rows; a null order shows
     * zeros and empty values.
     */
    private void setInfo(OrderBean data) {
        // An unpaid order has no logistics yet, so the logistics card is hidden.
        if (Objects.equals("paying", data != null ? data.status : null)) {
            findCachedView(R.id.car_view_logistics).setVisibility(View.GONE);
        }
        Double itemPrice = data != null ? data.item_price : null;

        // Total quantity across all trade items, e.g. buy_num values 2 and 3 display as "x5".
        int buyNumber = 0;
        if (data != null && data.trade_items != null) {
            for (TradeItemsBean item : data.trade_items) {
                buyNumber += item.buy_num;
            }
        }

        TextView tv_buy_number = (TextView) findCachedView(R.id.tv_buy_number);
        tv_buy_number.setText(String.format("x%s", buyNumber));
        // Total to pay is item price plus shipping fee, e.g. 10.0 + 5.0 = 15.0; it stays null when
        // item_price is null and is then shown as 0.
        Double payPrice = itemPrice != null ? itemPrice + (data != null ? data.shipping_fee : 0) : null;
        // For "free_send" orders the goods price goes through setOverduePrice and the total shows
        // only the shipping fee, e.g. price 10 and fee 5 show a total of 5; for other types the
        // total is payPrice.
        if (data != null && data.type != null && data.type.equals("free_send")) {
            TextView tv_good_price = (TextView) findCachedView(R.id.tv_good_price);
            UiExtensionsKt.setOverduePrice(tv_good_price, itemPrice != null ? itemPrice : 0);
            TextView tv_total_goods_price = (TextView) findCachedView(R.id.tv_total_goods_price);
            String priceUnit = getString(R.string.price_unit);
            tv_total_goods_price.setText(String.format(priceUnit, MoneyFormatter.format(data.shipping_fee)));
        }else {
            TextView tv_good_price = (TextView) findCachedView(R.id.tv_good_price);
            String priceUnit = getString(R.string.price_unit);
            tv_good_price.setText(String.format(priceUnit, MoneyFormatter.format(itemPrice != null ? itemPrice : 0)));
            TextView tv_total_goods_price = (TextView) findCachedView(R.id.tv_total_goods_price);
            tv_total_goods_price.setText(String.format(priceUnit, MoneyFormatter.format(payPrice != null ? payPrice : 0)));
        }

        // Freight is shown for every order type, 0 when the order is null.
        TextView tv_freight = (TextView) findCachedView(R.id.tv_freight);
        String priceUnit = getString(R.string.price_unit);
        tv_freight.setText(String.format(priceUnit, MoneyFormatter.format(data != null ? data.shipping_fee : 0)));
        TextView tv_contact_customer = (TextView) findCachedView(R.id.tv_contact_customer);
        // The contact label text is set only when the view is found.
        if (tv_contact_customer != null) {
            tv_contact_customer.setText(String.format("联系客服 %s", data != null ? data.phone : null));
        }
        ((TextView) findCachedView(R.id.tv_contact_customer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AndroidUtil.dialPhone(OrderDetailActivity.this, data != null ? data.phone : null);
            }
        });
        ((TextView) findCachedView(R.id.tv_order_no)).setText(data != null ? data.sn : null);
        ((TextView) findCachedView(R.id.tv_order_time)).setText(data != null ? data.getCreatedTime() : null);
        // payed_at is in seconds, so it is multiplied by 1000 for the millisecond formatter; 0
        // means no payment time, and the row is hidden.
        if (data != null) {
            long payedAt = data.payed_at;
            if (payedAt == 0L) {
                findCachedView(R.id.ll_pay_time).setVisibility(View.GONE);
            } else {

                findCachedView(R.id.ll_pay_time).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.tv_pay_time)).setText(DateUtil.formatYmdHm(payedAt * 1000));
            }
        }
        // A null payment code leaves the row as the layout defines it; an empty code hides it;
        // otherwise the prefix "alipay_" or "wechat_" picks the matching label, and any other code
        // gets the third label.
        String paymentCode = data != null ? data.payment_code : null;
        if (paymentCode != null) {
            findCachedView(R.id.ll_pay_type).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(paymentCode)) {
                if (paymentCode.startsWith("alipay_")) {
                    ((TextView) findCachedView(R.id.tv_pay_type)).setText("支付宝");
                } else if (paymentCode.startsWith("wechat_")) {
                    ((TextView) findCachedView(R.id.tv_pay_type)).setText("微信");
                } else {
                    ((TextView) findCachedView(R.id.tv_pay_type)).setText("银联支付");
                }
            } else {
                findCachedView(R.id.ll_pay_type).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the header status text and its icon; every branch of orderState that handles a status
     * calls it.
     */
    private final void setOrderStateInfo(String status, int icon) {
        TextView tv_state = (TextView) findCachedView(R.id.tv_state);
        tv_state.setText(status);
        ((ImageView) findCachedView(R.id.iv_order)).setImageResource(icon);
    }

    /**
     * Fills the read-only address view only when trade_common is present; the region has its "/"
     * separators removed and the street is appended, e.g. "A/B/C" plus "Road 1" gives "ABCRoad 1".
     */
    private void setAddress(OrderBean data) {
        if (data != null) {
            OrderBean.TradeCommonBean tradeCommon = data.trade_common;
            if (tradeCommon != null) {
                ((OrderEditAddressView) findCachedView(R.id.orderEditAddressView)).hideArrow();
                OrderEditAddressView orderEditAddressView = (OrderEditAddressView) findCachedView(R.id.orderEditAddressView);
                String address = String.format("%s%s", tradeCommon.reciver_region.replace("/", ""), tradeCommon.reciver_address);
                orderEditAddressView.setAddress(address);
                ((OrderEditAddressView) findCachedView(R.id.orderEditAddressView)).setPhone(tradeCommon.reciver_mobile);
                ((OrderEditAddressView) findCachedView(R.id.orderEditAddressView)).setReceiver(tradeCommon.reciver_name);
            }
        }
    }

    /**
     * Confirms receipt; on success posts an OrderEvent so order lists can refresh, then
     * closes this page.
     */
    private final void confirm(String sn) {
        mOrderRepository.confirmOrder(sn, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(@Nullable CommonSuccessBean bean) {
                UiExtensionsKt.toast(OrderDetailActivity.this, "订单已确认");
                EventBus.getDefault().post(new OrderEvent());
                finish();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                // A failure with no error bean shows nothing.
                if (bean != null) {
                    UiExtensionsKt.toast(OrderDetailActivity.this, bean.getInfo());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Cancels the order; like confirm, success posts an OrderEvent and closes the page, and an
     * error with info is toasted.
     */
    private final void cancelOrder(String sn) {
        mOrderRepository.cancelOrder(sn, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(@Nullable CommonSuccessBean commonSuccessBean) {
                UiExtensionsKt.toast(OrderDetailActivity.this, "订单已取消");
                EventBus.getDefault().post(new OrderEvent());
                finish();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                if (bean != null) {
                    UiExtensionsKt.toast(OrderDetailActivity.this, bean.getInfo());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Deletes the order with the same success and error handling as cancelOrder, used for finished
     * and cancelled orders.
     */
    private final void deleteOrder(String sn) {
        mOrderRepository.deleteOrder(sn, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(@Nullable CommonSuccessBean commonSuccessBean) {
                UiExtensionsKt.toast(OrderDetailActivity.this, "订单已删除");
                EventBus.getDefault().post(new OrderEvent());
                finish();
            }

            @Override
            public void onError(@Nullable ApiErrorBean bean) {
                if (bean != null) {
                    UiExtensionsKt.toast(OrderDetailActivity.this, bean.getInfo());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sets up the goods list as a vertical list with a 1 dp divider in the common background
     * colour, and turns off the list's own nested scrolling.
     */
    private final void initGoodsRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findCachedView(R.id.goodsList)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedView(R.id.goodsList)).setItemAnimator(
                new DefaultItemAnimator());
        ((RecyclerView) findCachedView(R.id.goodsList)).addItemDecoration(
                (new HorizontalDividerItemDecoration.Builder(mContext)).color(getResources().getColor(R.color.common_background)).size((int) AndroidUtil.dpToPx(1.0F, mContext)).build());
        // The adapter takes mType, so onCreate must have read the extra before this call.
        mGoodsAdapter = new OrderDetailAdapter(mContext,mType);
        mGoodsAdapter.setOrderNum(2);
        ((RecyclerView) findCachedView(R.id.goodsList)).setAdapter(mGoodsAdapter);
        ((RecyclerView) findCachedView(R.id.goodsList)).setNestedScrollingEnabled(false);
    }

    /**
     * Creates the repository; this must run before any request.
     */
    private final void initList() {
        mOrderRepository = new OrderRepository();
    }
    /**
     * Sets up the logistics list the same way as the goods list, but without dividers.
     */
    private void initShippingRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findCachedView(R.id.ry_logistics_list)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedView(R.id.ry_logistics_list)).setItemAnimator(new DefaultItemAnimator());
        mShippingAdapter = new ShippingAdapter(this);
        ((RecyclerView) findCachedView(R.id.ry_logistics_list)).setAdapter(mShippingAdapter);
        ((RecyclerView) findCachedView(R.id.ry_logistics_list)).setNestedScrollingEnabled(false);
    }
    /**
     * Sets the page title and makes the back button close the page.
     */
    public final void initHead() {
        getBaseHeadView().setTitle(getString(R.string.order_details));
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Releases the repository after the base class teardown; onCreate always creates it, so it is
     * non-null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mOrderRepository.onDestroy();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Opens the detail page; the extras written here are the ones onCreate reads, and context
         * must be able to start an activity.
         */
        public final void start(@NotNull Context content, @NotNull String orderNo,@NotNull String type) {
            Intent intent = new Intent(content, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo); //商品订单编号
            intent.putExtra("type", type); //商品类型
            content.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Maps view ids to found views; it is created on first lookup.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * After clearing, the next lookup of each id calls findViewById again.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds and caches it; a missing id yields null, and
     * since a stored null reads back as null, later calls for that id search again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
