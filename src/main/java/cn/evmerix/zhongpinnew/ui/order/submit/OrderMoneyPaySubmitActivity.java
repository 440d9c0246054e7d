/*
 * Builds the order confirmation screen. It either checks out the whole shopping cart or buys one
 * goods item, shows the goods, totals and delivery address, and creates the order when pay is
 * tapped. onCreate picks the mode from the "id" extra. Each quote response is stored in
 * checkoutCart, given to the adapter and to bindTotalsView, and may set selectedAddress. The
 * create-order methods later read both fields, so a quote must have loaded first. A successful
 * order opens WebConfirmPayActivity, posts an OrderEvent and closes the screen, and a
 * PaySubmitEvent reloads the quote.
 */
package cn.evmerix.zhongpinnew.ui.order.submit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.IntentExtras;
import app.model.FreeSendOrderEvent;
import app.model.OrderEvent;
import app.model.PaySubmitEvent;
import app.util.MoneyFormatter;
import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.order.CreateOrderBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.bean.user.AddressBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.shoppingcar.submit.OrderSubmitIntegralAdapter;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.ui.user.AddressManagerActivity;
import cn.evmerix.zhongpinnew.view.orderEditAddressView.OrderEditAddressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMoneyPaySubmitActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * None of these request codes is used in the shown code. The address picker uses
     * IntentExtras.requestCode instead.
     */
    public static final int CODE_FIRST = 0x2A4;
    public static final int CODE_SECOND = 0x295;
    public static final int CODE_THIRD = 0x31D;
    /**
     * Last quote from the server, null until the first load succeeds. Each successful load
     * replaces it. bindTotalsView reads it, and the single-goods create-order methods send the id
     * of its first item.
     */
    public CheckoutCartBean checkoutCart;

    public OrderEditAddressView addressView;
    public RecyclerView goodsRecycler;
    public OrderSubmitIntegralAdapter integralAdapter;
    public ShoppingCartRepository cartRepository;
    public GoodsRepository goodsRepository;
    public OrderRepository orderRepository;
    /**
     * Comes from a quote's address or from the address picker result. Its id goes with every
     * create-order request, and while it is null the pay button only shows a toast.
     */
    public AddressBean selectedAddress;
    public TextView postageText;
    public TextView totalMoneyText;
    public TextView quantityText;
    public TextView originalPriceText;
    public TextView payHintText;
    public RelativeLayout rootLayout;
    public TextView payButton;
    /**
     * Stays -1 when the screen is opened without an "id" extra. onClick treats -1 as cart mode and
     * places a cart order.
     */
    public int goodsId = -1;
    /**
     * Chooses between the cart checkout and the single-goods quote on every load. It also decides
     * whether a quantity change goes to the server cart or only to buyNumber.
     */
    public boolean isCartMode;
    /**
     * Quantity for the single-goods path. It starts at 1, is overwritten by the adapter's quantity
     * listener, and is sent with both the quote request and createMoneyOrder.
     */
    public int buyNumber = 1;

    /*
     * 免费发货兑换
     * */
    private void createFreeSendOrder() {
        // checkOrderReady shows its own toast for a missing address or empty quote, so nothing
        // more is needed before returning.
        if (!this.checkOrderReady()) {
            return;
        } else {
            // The progress message is dismissed in the callback's onComplete.
            this.showLoadingMessage("生成订单...");
            // Only the first item of the quote is ordered, and no quantity is sent for a free-send
            // order.
            this.orderRepository.createFreeJoinOrder(this.checkoutCart.data.get(0).id, this.selectedAddress.id, new ResponseCallback<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        // FreeSendOrderEvent is posted before the payment screen starts.
                        // OrderEvent is posted after it. Subscribers get both before this
                        // screen finishes.
                        EventBus.getDefault().post(new FreeSendOrderEvent());
                        WebConfirmPayActivity.Companion.start(OrderMoneyPaySubmitActivity.this, bean, GoodsType.FREE_SEND);
                        EventBus.getDefault().post(new OrderEvent());
                        // Finishing here keeps this confirmation screen from staying under the
                        // payment screen after the order exists.
                        OrderMoneyPaySubmitActivity.this.finish();
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        // The server's error message is shown as is. The screen stays open, so the
                        // user can retry.
                        ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        OrderMoneyPaySubmitActivity.this.dismissProgress();
                    }
                });
        }
    }

    /*
     * 购买订单支付
     * */
    private void createMoneyOrder() {
        if (!this.checkOrderReady()) {
            return;
        } else {
            this.showLoadingMessage("生成订单...");
            // Sends the first item's id with buyNumber, so the order uses the quantity last chosen
            // through the adapter.
            this.orderRepository.createOrder(this.checkoutCart.data.get(0).id, this.buyNumber, this.selectedAddress.id, new ResponseCallback<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        WebConfirmPayActivity.Companion.start(OrderMoneyPaySubmitActivity.this, bean, GoodsType.MONEY);
                        EventBus.getDefault().post(new OrderEvent());
                        OrderMoneyPaySubmitActivity.this.finish();
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        OrderMoneyPaySubmitActivity.this.dismissProgress();
                    }
                });
        }
    }

    /*
     * 购物车支付
     * */
    private void createCartOrder() {
        // Repeats the checks of checkOrderReady, address first and then a non-empty quote. The
        // cart order itself sends only the address id.
        if (this.selectedAddress == null) {
            ToastHelper.show("请选择地址", this);
        } else if (this.checkoutCart != null && this.checkoutCart.data != null && this.checkoutCart.data.size() != 0) {
            this.showLoadingMessage("生成订单...");
            this.orderRepository.createShoppingCarOrder(this.selectedAddress.id, new ResponseCallback<CreateOrderBean>() {
                    @Override
                    public void onSuccess(CreateOrderBean bean) {
                        WebConfirmPayActivity.Companion.start(OrderMoneyPaySubmitActivity.this, bean, GoodsType.MONEY);
                        EventBus.getDefault().post(new OrderEvent());
                        OrderMoneyPaySubmitActivity.this.finish();
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        OrderMoneyPaySubmitActivity.this.dismissProgress();
                    }
                });
        } else {
            ToastHelper.show("商品不存在", this);
        }
    }


    /**
     * Returns true only when an address is chosen and the quote has at least one item. Otherwise
     * it toasts the first missing piece, address before goods.
     */
    private boolean checkOrderReady() {
        if (this.selectedAddress == null) {
            ToastHelper.show("请选择地址", this);
            return false;
        } else if (this.checkoutCart != null && this.checkoutCart.data != null && this.checkoutCart.data.size() != 0) {
            return true;
        } else {
            ToastHelper.show("商品不存在", this);
            return false;
        }
    }


    /**
     * Applies a re-buy quote the same way requestCheckout does, but without setting the title or
     * the pay button.
     */
    private void loadReBuyConfirm() {
        this.orderRepository.getReBuyConfirm("", "", new ResponseCallback<CheckoutCartBean>() {
                @Override
                public void onSuccess(CheckoutCartBean bean) {
                    OrderMoneyPaySubmitActivity.this.checkoutCart = bean;
                    OrderMoneyPaySubmitActivity.this.integralAdapter.setItems(bean.data);
                    OrderMoneyPaySubmitActivity.this.bindTotalsView(bean);
                    OrderMoneyPaySubmitActivity.this.showSelectedAddress(bean.address);
                }

                @Override
                public void onError(ApiErrorBean bean) {
                    ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Both paths pass address id 0 and then show whatever address the quote returns.
     */
    private void loadCheckout(boolean cartMode) {
        if (cartMode) {
            this.requestCheckout(0);
        } else {
            this.requestBuyGoods(0, this.buyNumber, true);
        }
    }

    /**
     * addressId is sent to the server. showAddress is false when only the quantity changed, so an
     * address the user picked is not overwritten by the quote's address.
     */
    private void requestBuyGoods(int addressId, int number, boolean showAddress) {
        this.goodsRepository.getBuyGoods(this.goodsId, number, addressId, new ResponseCallback<CheckoutCartBean>() {
                @Override
                public void onSuccess(CheckoutCartBean bean) {
                    // The title and pay-button text depend on the first item's v2_type, so they
                    // are set from the new quote before it is bound.
                    OrderMoneyPaySubmitActivity.this.updatePayButton(bean);
                    OrderMoneyPaySubmitActivity.this.checkoutCart = bean;
                    OrderMoneyPaySubmitActivity.this.integralAdapter.setItems(bean.data);
                    OrderMoneyPaySubmitActivity.this.bindTotalsView(bean);
                    if (showAddress) {
                        OrderMoneyPaySubmitActivity.this.showSelectedAddress(bean.address);
                    }

                }

                @Override
                public void onError(ApiErrorBean bean) {
                    ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * A null address leaves selectedAddress unchanged and only calls
     * setAddressDefaultVisible(false), so an earlier chosen address stays in use for ordering.
     */
    private void showSelectedAddress(AddressBean address) {
        if (address != null) {
            this.selectedAddress = address;
            this.addressView.setAddressDefaultVisible(true);
            StringBuilder builder = new StringBuilder();

            // Region names are joined with no separator and the street address is appended; for
            // example, regions "A" and "B" with address "C" give "ABC".
            for (int index = 0; index < address.regions.size(); ++index) {
                builder.append(address.regions.get(index).name);
            }

            builder.append(address.address);
            this.addressView.setAddress(builder.toString());
            this.addressView.setPhone(address.mobile);
            this.addressView.setReceiver(address.name);
        } else {
            this.addressView.setAddressDefaultVisible(false);
        }
    }

    /**
     * An empty quote leaves the title and the button text as they were.
     */
    private void updatePayButton(CheckoutCartBean bean) {
        if (bean.data.size() <= 0) {
            return;
        } else {
            // A free_send first item gets the exchange title and button text, and the points hint
            // is hidden. Any other type gets the purchase title, the points hint and pay text.
            if (bean.data.get(0).v2_type.equals("free_send")) {
                this.setTitle(this.getString(R.string.exchange));
                this.payHintText.setVisibility(View.GONE);
                this.payButton.setText(this.getString(R.string.shopping_buy));
            } else {
                this.setTitle("购买订单支付");
                this.payHintText.setVisibility(View.VISIBLE);
                this.payButton.setText("支付");
            }
        }
    }

    /**
     * Sums the money total locally from each item's price times buy_num; for example, items 12.5 x
     * 2 and 3.0 x 1 give 28.0 with a count of 3. The original price and the points come from the
     * quote's total object.
     */
    private void bindTotalsView(CheckoutCartBean bean) {
        double totalPrice = 0.0D;
        int totalCount = 0;


        for (int index = 0; index < bean.data.size(); ++index) {
            totalPrice += bean.data.get(index).price * bean.data.get(index).buy_num;
            totalCount += bean.data.get(index).buy_num;
        }

        // Reads checkoutCart instead of bean. Every caller assigns checkoutCart = bean before
        // calling this, so both refer to the same quote.
        this.payHintText.setText(String.format("可获得积分%s", new Object[]{MoneyFormatter.format(this.checkoutCart.total.getGift_point())}));
        this.quantityText.setText(String.format("x%s", new Object[]{totalCount}));
        this.originalPriceText.setText(String.format("¥%s", new Object[]{MoneyFormatter.format(bean.total.getItem_price())}));
        // Count, points and original price are already written when the list is empty. Total and
        // postage then keep their earlier text.
        if (bean.data.size() <= 0) {
            return;
        } else {
            String type = bean.data.get(0).v2_type;
            double postage = bean.data.get(0).v2_postage;
            // For free-send, the original price is struck through and the payable total is the
            // first item's postage alone; for example, postage 8 shows 8 in both the total and
            // postage fields.
            if (type.equals("free_send")) {
                this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                this.totalMoneyText.setText(String.format("￥%s", new Object[]{MoneyFormatter.format(postage)}));
                this.postageText.setText(String.format("￥%s", new Object[]{MoneyFormatter.format(postage)}));
            } else {
                // The shipping fee is shown unformatted. The total shown is the local item sum
                // without that fee.
                this.postageText.setText(String.format("￥%s", new Object[]{this.checkoutCart.total.getShipping_fee()}));
                this.totalMoneyText.setText(String.format("￥%s", new Object[]{MoneyFormatter.format(totalPrice)}));
            }

        }
    }

    /**
     * Cart quote. Unlike requestBuyGoods, it sets the purchase title directly instead of choosing
     * by item type, and it shows the quote's address when there is one.
     */
    private void requestCheckout(int addressId) {
        this.cartRepository.checkoutCartOrder(addressId, new ResponseCallback<CheckoutCartBean>() {
                @Override
                public void onSuccess(CheckoutCartBean bean) {
                    OrderMoneyPaySubmitActivity.this.setTitle("购买订单支付");
                    OrderMoneyPaySubmitActivity.this.checkoutCart = bean;
                    OrderMoneyPaySubmitActivity.this.integralAdapter.setItems(bean.data);
                    OrderMoneyPaySubmitActivity.this.bindTotalsView(bean);
                    OrderMoneyPaySubmitActivity.this.showSelectedAddress(bean.address);
                }

                @Override
                public void onError(ApiErrorBean bean) {
                    ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * No "id" extra is set, so onCreate opens the screen in cart mode.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, OrderMoneyPaySubmitActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "id" extra switches onCreate to single-goods mode with this goods id.
     */
    public static void launchWithId(Context context, int id) {
        Intent intent = new Intent(context, OrderMoneyPaySubmitActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * No "id" extra is set, so onCreate opens the screen in cart mode.
     */
    public static void launchWithSnAndAddress(Context context, String sn, String addressId) {
        Intent intent = new Intent(context, OrderMoneyPaySubmitActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("addressId", addressId);
        context.startActivity(intent);
    }

    /**
     * Each call also attaches a back button listener that finishes the screen.
     */
    private void setTitle(String title) {
        this.getBaseHeadView().setTitle(title);
        this.getBaseHeadView().showBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderMoneyPaySubmitActivity.this.finish();
                }
            });
    }

    /**
     * The cart quantity changes on the server, then the checkout is reloaded for the chosen
     * address, so the total shown is the one the order is created at.
     */
    private void requestUpdateGoodsNumber(int itemId, int number, boolean isCart) {
        this.cartRepository.updateShoppingGoodsNumber(itemId, number, isCart, new ResponseCallback<CommonSuccessBean>() {
                @Override
                public void onSuccess(CommonSuccessBean bean) {
                    // Sends the current address id, or 0 when none is chosen yet.
                    OrderMoneyPaySubmitActivity.this.requestCheckout(selectedAddress == null ? 0 : selectedAddress.id);
                }

                @Override
                public void onError(ApiErrorBean bean) {
                    ToastHelper.show(bean.getInfo(), OrderMoneyPaySubmitActivity.this);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address comes back as JSON in the "value" extra.
        if (requestCode == IntentExtras.requestCode && resultCode == RESULT_OK && data != null) {
            // The picked address replaces selectedAddress and is drawn at once. The quote is not
            // re-requested here, so the totals stay those of the last quote.
            this.selectedAddress = (AddressBean) GsonUtil.fromJson(data.getStringExtra("value"), AddressBean.class);
            this.showSelectedAddress(this.selectedAddress);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                if (this.selectedAddress == null) {
                    ToastHelper.show("请选择地址", this);
                } else {
                    // goodsId -1 means cart mode. The cart order is created and the item-type
                    // check below is skipped.
                    if (this.goodsId == -1) {
                        this.createCartOrder();
                        return;
                    }

                    // Free-send versus paid is decided from the adapter's items, which are the
                    // data of the last quote set on it.
                    List<GoodsItemBean> items = this.integralAdapter.getItems();
                    if (items.size() > 0 && items.get(0).v2_type.equals("free_send")) {
                        this.createFreeSendOrder();
                    } else {
                        this.createMoneyOrder();
                    }
                }
            default:
        }
    }

    private void bindListeners() {
        this.addressView.getAddressLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressManagerActivity.launcher.start(OrderMoneyPaySubmitActivity.this, IntentExtras.requestCode);
                }
            });
        this.addressView.getAddressDefault().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressManagerActivity.launcher.start(OrderMoneyPaySubmitActivity.this, IntentExtras.requestCode);
                }
            });
        // In cart mode, a quantity change updates the server cart and then reloads the cart quote.
        // In single-goods mode, only buyNumber changes here and the goods quote is re-requested
        // with address 0 without redrawing the address.
        this.integralAdapter.setOnChangeItemNumberListener(new OrderSubmitIntegralAdapter.OnChangeItemNumberListener() {
                @Override
                public void onItemNumberChanged(int itemId, int number) {
                    if (OrderMoneyPaySubmitActivity.this.isCartMode) {
                        OrderMoneyPaySubmitActivity.this.requestUpdateGoodsNumber(itemId, number, true);
                    } else {
                        OrderMoneyPaySubmitActivity.this.buyNumber = number;
                        OrderMoneyPaySubmitActivity.this.requestBuyGoods(0, OrderMoneyPaySubmitActivity.this.buyNumber, false);
                    }

                }
            });
        this.payButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activityContext, LinearLayoutManager.VERTICAL, false);
        this.goodsRecycler.setLayoutManager(layoutManager);
        this.goodsRecycler.setItemAnimator(new DefaultItemAnimator());
        // Draws a 1dp divider in the common background color between goods rows.
        this.goodsRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.activityContext).color(this.getResources().getColor(R.color.common_background)).size((int) AndroidUtil.dpToPx(1.0F, this.activityContext)).build());
        this.integralAdapter = new OrderSubmitIntegralAdapter(this.activityContext);
        this.integralAdapter.setType(2);
        this.goodsRecycler.setAdapter(this.integralAdapter);
    }

    private void bindViews() {
        this.addressView = (OrderEditAddressView) this.findViewById(R.id.address);
        this.goodsRecycler = (RecyclerView) this.findViewById(R.id.goods_recycler);
        this.postageText = (TextView) this.findViewById(R.id.postage_text);
        this.quantityText = (TextView) this.findViewById(R.id.quantity_text);
        this.totalMoneyText = (TextView) this.findViewById(R.id.tv_goods_total_money);
        this.originalPriceText = (TextView) this.findViewById(R.id.tv_goods_money);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.layout);
        this.payHintText = (TextView) this.findViewById(R.id.pay_hint);
        this.payButton = (TextView) this.findViewById(R.id.pay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_money_pay_submit);
        // Registered here and unregistered in onDestroy. A PaySubmitEvent reloads the
        // checkout while the screen is alive.
        EventBus.getDefault().register(this);
        this.cartRepository = new ShoppingCartRepository();
        this.goodsRepository = new GoodsRepository();
        this.orderRepository = new OrderRepository();
        this.bindViews();
        // Whether "id" is present decides the mode, not its value. goodsId falls back to -1 if the
        // extra cannot be read as an int.
        if (this.getIntent().hasExtra("id")) {
            this.goodsId = this.getIntent().getIntExtra("id", -1);
            this.initRecyclerView();
            this.isCartMode = false;
        } else {
            this.isCartMode = true;
            this.initRecyclerView();
        }

        // initRecyclerView has run by now, which both calls need because their code uses
        // integralAdapter.
        this.loadCheckout(this.isCartMode);
        this.bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriber and releases the three repositories created in
        // onCreate.
        EventBus.getDefault().unregister(this);
        this.cartRepository.onDestroy();
        this.orderRepository.onDestroy();
        this.goodsRepository.onDestroy();
    }

    /**
     * Delivered on the main thread. It reloads using the mode fixed in onCreate, with address id
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySubmitEvent event) {
        this.loadCheckout(this.isCartMode);
    }

}
