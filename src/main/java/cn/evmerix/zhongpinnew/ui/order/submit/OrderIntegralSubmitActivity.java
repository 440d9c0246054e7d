/*
 * Runs the checkout screen for a group-purchase order paid with points ("拼购"). onCreate binds the
 * views, builds the item list, wires the click handlers and requests checkout data. That data
 * fills the adapter and records the cart item ids and the point total. A coupon lookup is then
 * chained to label the coupon row. Picking a coupon goes through ChooseCouponActivity with request
 * code 11, whose result stores the coupon and reloads checkout. The pay button either shows a
 * point-shortage dialog or creates the order, and the three repositories are released in
 * onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.order.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;
import app.util.ToastHelper;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.ErrorCodes;
import app.model.IntegralCartEvent;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.order.CreateOrderBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceTipsDialog;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.shoppingcar.submit.OrderSubmitIntegralAdapter;
import cn.evmerix.zhongpinnew.ui.classify.ChooseCouponActivity;
import cn.evmerix.zhongpinnew.ui.classify.integral.GetIntegralActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 拼购订单提交
 */
public class OrderIntegralSubmitActivity extends BaseHeadActivity {


    /**
     * Created in onCreate rather than the constructor, and released in onDestroy like the other
     * repositories.
     */
    public ShoppingCartRepository cartRepository;
    public OrderRepository orderRepository;

    public RecyclerView recyclerView;
    public TextView scoreTextView;
    public TextView numberTextView;
    public TextView payButton;
    public OrderSubmitIntegralAdapter integralAdapter;
    /**
     * Full draw fee from the last successful checkout, before any coupon deduction; it stays 0
     * until a checkout succeeds, and the coupon click relies on that.
     */
    public int totalScore;
    /**
     * Sent with every checkout request; 0 until a coupon is picked, then set from the returned
     * coupon bean's id.
     */
    public int drawCouponId;
    /**
     * Same draw fee as totalScore, compared against the user's own points before ordering.
     */
    public int requiredPoint;
    public OptionViewImpl couponOptionView;
    /**
     * -1 means nothing chosen yet; it is passed to the coupon chooser and replaced by its result.
     */
    public int selectPosition = -1;
    /**
     * Id returned by the chooser; a value above 0 skips the local point check and is the only
     * coupon data sent to createOrder.
     */
    public int couponId;
    public CouponBean couponBean;
    public UserRepository userRepository;
    public int discountPoint;
    /**
     * Rebuilt on each checkout and sent with both the coupon lookup and the chooser.
     */
    public List<Integer> cartItemIds = new ArrayList<Integer>();

    /**
     * The user repository is made at construction, while the cart and order repositories wait for
     * onCreate.
     */
    public OrderIntegralSubmitActivity(){
        userRepository = new UserRepository();
    }

    /**
     * Only the coupon id is passed to createOrder, so the order's contents come from the
     * repository, not from this screen's list.
     */
    private void submitOrder() {
        showLoadingMessage("处理中");
        orderRepository.createOrder(couponId, new ResponseCallback<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean data) {
                // Posts the event before opening the success screen so listeners can refresh the
                // points cart, then this screen finishes.
                EventBus.getDefault().post(new IntegralCartEvent());
                OrderIntegralPaySuccessActivity.start(activityContext);
                finish();
            }

            @Override
            public void onComplete() {
                // Clears the progress shown at the start of submitOrder for every outcome.
                dismissProgress();
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                // An UNPROCESSABLE status is treated as too few points and shows the same dialog
                // as the local check; any other error is toasted.
                if (errorBean.status == ErrorCodes.UNPROCESSABLE)
                    showPointShortageDialog();
                else ToastHelper.show(errorBean.getInfo(), OrderIntegralSubmitActivity.this);
            }
        });
    }

    /**
     * Counts the returned coupons whose type is "received". For example, 3 gives an orange "有3张可用"
     * and 0 gives a black "没有可用的".
     */
    private void loadCouponStatus(final int totalScore, final CheckoutCartBean bean) {
        userRepository.getPossibleCouponList(totalScore,cartItemIds , new ListCallback<CouponBean>() {
            @Override
            public void onListSuccess(List<CouponBean> data, boolean isLoadComplete) {
                int c = 0;
                for (int i = 0; i < data.size(); i++) {
                    CouponBean couponBean = data.get(i);
                    if ("received".equals(couponBean.type)) {
                        c++;
                    }
                }
                // A coupon already applied by the checkout wins, and the row shows its point
                // reduction instead of the count.
                if (bean.use_coupon != null && bean.use_coupon.coupon != null) {
                    couponOptionView.setRightText(String.format("可减%s积分", bean.use_coupon.coupon.point));
                } else {
                    if (c > 0)
                        couponOptionView.setRightTextColor(ContextCompat.getColor(activityContext, R.color.orange1));
                    else couponOptionView.setRightTextColor(ContextCompat.getColor(activityContext, R.color.black4));
                    couponOptionView.setRightText(String.format("%s", c <= 0 ? "没有可用的" : String.format("有%s张可用", c)));
                }
            }

            // Errors and completion are ignored, so the coupon row keeps its previous text.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean errorBean) {

            }
        });
    }

    /**
     * Each call replaces the adapter items, ids and totals with the server's view of the cart
     * under drawCouponId.
     */
    private void loadCheckoutData() {
        cartRepository.checkoutDrawCartOrder(drawCouponId, new ResponseCallback<CheckoutCartBean>() {
            @Override
            public void onSuccess(CheckoutCartBean data) {
                integralAdapter.setItems(data.data);
                // Clearing first keeps ids from stacking up when checkout reloads after a coupon
                // pick.
                cartItemIds.clear();
                for (int i = 0; i < data.data.size(); i++) {
                    cartItemIds.add(data.data.get(i).id);
                }
                totalScore = data.total.getDraw_fee();
                //使用优惠券
                if (data.use_coupon != null && data.use_coupon.coupon != null) {
                    // The shown total is clamped at zero, so a fee of 100 with a 150-point coupon
                    // shows 0. totalScore and requiredPoint still hold 100.
                    int num = data.total.getDraw_fee() - data.use_coupon.coupon.point;
                    setTotalScoreText(Math.max(num, 0));
                } else {
                    setTotalScoreText(data.total.getDraw_fee());
                }
                requiredPoint = data.total.getDraw_fee();
                setTotalNumberText(data.data.size());
                // Chained here so the lookup uses the fresh total and ids.
                loadCouponStatus(totalScore, data);
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                // On failure totalScore keeps its old value, which is 0 on the first load.
                ToastHelper.show(errorBean.getInfo(), OrderIntegralSubmitActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pay checks points locally only when no coupon is chosen. With a coupon, the server decides
     * and may answer UNPROCESSABLE.
     */
    private void bindListeners() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果积分不足
                if (AccountRepository.getUser().point < requiredPoint && couponId <= 0)
                    showPointShortageDialog();
                else submitOrder();
            }
        });
        couponOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero means no checkout has succeeded yet (or the fee is zero), so the screen
                // closes instead of opening the chooser.
                if(0 == totalScore){
                    ToastHelper.show("拼购积分加载失败", OrderIntegralSubmitActivity.this);
                    finish();
                    return;
                }
                // Request code 11 must match the check in onActivityResult.
                ChooseCouponActivity.start(OrderIntegralSubmitActivity.this, selectPosition, totalScore, 11,cartItemIds);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());   //设置Item增加、移除动画
        // Items are separated by 4dp dividers in the background colour.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activityContext)    //设置分隔线
                .color(getResources().getColor(R.color.common_background))
                .size((int) AndroidUtil.dpToPx(4.0F, activityContext))
                .build());
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size and disabled nested scrolling let the list size itself inside the page's
        // layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        integralAdapter = new OrderSubmitIntegralAdapter(activityContext);
        recyclerView.setAdapter(integralAdapter);
        // Type 1 selects the adapter's display mode for this screen.
        integralAdapter.setType(1);
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        scoreTextView = findViewById(R.id.totalScore);
        numberTextView = findViewById(R.id.totalNumber);
        payButton = findViewById(R.id.pay);
        couponOptionView = findViewById(R.id.coupon);
    }

    private void setTotalNumberText(int s) {
        numberTextView.setText(String.format("总共购买：%s个商品", s));
    }

    private void setTotalScoreText(int total) {
        scoreTextView.setText(String.format("总计积分：%s积分", total));
    }

    /**
     * Confirm opens GetIntegralActivity and dismisses, while cancel only dismisses.
     */
    private void showPointShortageDialog() {
        new NiceTipsDialog()
                .setContent("您账户的积分不足，请获得积分后 即可参与积分拼购，点击\"获得积分\"前往购物高返积分的商品")
                .setButtonTexts("我知道了", "获得积分")
                .setOnTipsClickListener(new NiceTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onCancel(@NotNull BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(@NotNull BaseNiceDialog dialog) {
                        GetIntegralActivity.Companion.start(OrderIntegralSubmitActivity.this);
                        dialog.dismiss();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * No extras are sent, because the screen loads all of its data itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderIntegralSubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the coupon chooser with RESULT_OK are handled.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            couponId = data.getIntExtra("id", -1);
            discountPoint = data.getIntExtra("discountPoint", -1);
            // The text is updated at once from the old total. For example, 100 − 30 shows 70 until
            // the reload below rewrites it.
            int num = totalScore - discountPoint;
            selectPosition = data.getIntExtra("selectPosition", -1);
            // A missing discount (-1) is shown as 0 on the coupon row.
            couponOptionView.setRightText(String.format("%s", discountPoint < 0 ? 0 : discountPoint));
            scoreTextView.setText(String.format("总计积分：%s积分", num));
            // The coupon arrives as a JSON string extra, and its id becomes drawCouponId for the
            // reload.
            couponBean = GsonUtil.fromJson(data.getStringExtra("bean"), CouponBean.class);
            drawCouponId = couponBean.id;
            loadCheckoutData();
        }
    }

    /**
     * bindViews, initRecyclerView and bindListeners must come before loadCheckoutData, because its
     * callback uses the adapter and views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_integral_submit);
        cartRepository = new ShoppingCartRepository();
        orderRepository = new OrderRepository();
        getBaseHeadView().setTitle("拼购订单支付");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindViews();
        initRecyclerView();
        bindListeners();
        loadCheckoutData();
    }

    /**
     * All three repositories are released so that pending callbacks stop with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cartRepository.onDestroy();
        orderRepository.onDestroy();
        userRepository.onDestroy();
    }
}
