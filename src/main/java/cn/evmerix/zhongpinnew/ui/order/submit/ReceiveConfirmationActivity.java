/*
 * Loads the prize and the address the server returns, lets the user swap that address through the
 * address manager, then submits the claim. The type extra selects the request at both ends, so
 * onCreate's loader and confirm's submitter must keep the same three branches: 5, 6, or anything
 * else. Every request uses a Shown callback, which toasts errors and closes the progress. A
 * successful claim posts order and counter events before the screen closes.
 */
package cn.evmerix.zhongpinnew.ui.order.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.http.callback.ResponseCallback;
import app.model.Counter;
import app.model.OrderEvent;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.order.LiveReceiveInfoBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.user.AddressManagerActivity;
import cn.evmerix.zhongpinnew.view.ItemOrderGoodsView;
import cn.evmerix.zhongpinnew.view.orderEditAddressView.OrderEditAddressView;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms receiving a prize, opened with the prize id and its kind (5 a palm-life prize, 6 a points draw,
 * otherwise a won group-buy draw): the prize, the delivery address (changeable), and confirm.
 */
public class ReceiveConfirmationActivity extends BaseHeadActivity {
    private static final int TYPE_LIVE = 5;
    public static final int TYPE_POINT_DRAW = 6;
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int PICK_ADDRESS = 118;
    private final GoodsRepository goodsRepository = new GoodsRepository();
    /**
     * The address the claim is sent to: first the one the server returns, later whatever the
     * picker sends back; confirm refuses to go on while it is null.
     */
    private AddressBean address;

    public static void start(Context context, int id, int type) {
        context.startActivity(new Intent(context, ReceiveConfirmationActivity.class).putExtra("id", id).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_confirmation);
        getBaseHeadView().setTitle("确认收货信息");
        getBaseHeadView().showBackButton(v -> finish());
        findViewById(R.id.receive_address).setOnClickListener(v -> AddressManagerActivity.launcher.start(this, PICK_ADDRESS));
        findViewById(R.id.receive_confirm).setOnClickListener(v -> confirm());
        // A missing id extra reads as 0, and a missing type also reads as 0, which falls into the
        // group-buy branch.
        int id = getIntent().getIntExtra("id", 0);
        if (getIntent().getIntExtra("type", 0) == TYPE_LIVE) {
            goodsRepository.getLiveOrderInfo(id, new Shown<LiveReceiveInfoBean>() {
                @Override
                public void onSuccess(LiveReceiveInfoBean bean) {
                    show(bean.item, bean.address);
                }
            });
        } else {
            Shown<CheckoutCartBean> shown = new Shown<CheckoutCartBean>() {
                @Override
                public void onSuccess(CheckoutCartBean bean) {
                    // A checkout result with an empty data list passes a null prize, so only the
                    // address is filled in.
                    show(bean.data.isEmpty() ? null : bean.data.get(0), bean.address);
                }
            };
            if (getIntent().getIntExtra("type", 0) == TYPE_POINT_DRAW) {
                goodsRepository.getPointDrawReceiveGoods(id, shown);
            } else {
                goodsRepository.getGroupBuyingInfo(id, 0, shown);
            }
        }
    }

    private void show(GoodsItemBean prize, AddressBean address) {
        if (prize != null) {
            ItemOrderGoodsView goods = findViewById(R.id.receive_goods);
            // A prize without an image passes an empty URL, and the quantity is always shown as
            // one.
            goods.setGoodsImg(prize.image == null ? "" : prize.image.url);
            goods.setGoodsTitle(prize.name);
            goods.setGoodsNum(1);
        }
        showAddress(address);
    }

    private void showAddress(AddressBean address) {
        this.address = address;
        OrderEditAddressView view = findViewById(R.id.receive_address);
        // The address view is first told whether an address exists; when the address is null, its
        // earlier texts are left as they were.
        view.setAddressDefaultVisible(address != null);
        if (address != null) {
            view.setReceiver(address.name);
            view.setPhone(address.mobile);
            view.setAddress(address.address);
        }
    }

    private void confirm() {
        if (address == null) {
            ToastHelper.show("请选择地址", this);
            return;
        }
        // This progress is closed by Shown.onComplete when the claim request ends.
        showLoadingMessage("处理中");
        Shown<CommonSuccessBean> done = new Shown<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean bean) {
                ToastHelper.show("领取成功", ReceiveConfirmationActivity.this);
                // Both events go out on the default bus before finish, so subscribers hear of the
                // claim even though this screen closes.
                EventBus.getDefault().post(new OrderEvent());
                EventBus.getDefault().post(new Counter());
                finish();
            }
        };
        int id = getIntent().getIntExtra("id", 0);
        if (getIntent().getIntExtra("type", 0) == TYPE_LIVE) {
            goodsRepository.confirmLiveOrderGet(id, address.id, done);
        } else if (getIntent().getIntExtra("type", 0) == TYPE_POINT_DRAW) {
            goodsRepository.confirmDrawGet(id, address.id, done);
        } else {
            goodsRepository.confirmGet(id, address.id, done);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is applied; the picker returns the address as
        // JSON in the value extra, and that address replaces the current one.
        if (requestCode == PICK_ADDRESS && resultCode == RESULT_OK && data != null) {
            showAddress(GsonUtil.fromJson(data.getStringExtra("value"), AddressBean.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goodsRepository.onDestroy();
    }

    /** A request whose failure shows the server's message and whose end closes the progress. */
    private abstract class Shown<T> implements ResponseCallback<T> {
        @Override
        public void onError(ApiErrorBean error) {
            ToastHelper.show(error.getInfo(), ReceiveConfirmationActivity.this);
        }

        @Override
        public void onComplete() {
            // Runs whether the request succeeded or failed.
            dismissProgress();
        }
    }
}
