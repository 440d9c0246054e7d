/*
 * Runs the checkout screen for a points group-buy item, where the user buys a number of
 * person-times that each cost a fixed number of points. The goods arrive as JSON in the launching
 * intent. onCreate shows the limit mode, the remaining count and the prices. Every way of picking
 * a count (counter buttons, preset radio buttons, select-all, typed input) goes through
 * setBuyCount, which clamps the count, recomputes totalPoint and reloads coupons. Each coupon
 * reload clears any chosen coupon and redraws the price panel. A coupon picked in
 * ChooseCouponActivity comes back through onActivityResult, and submitBuy sends the order and
 * posts refresh events on success.
 */
package cn.evmerix.zhongpinnew.ui.classify.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ToastHelper;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.glide.ImageLoader;
import app.model.GoodsRefreshEvent;
import app.model.IntegralCartEvent;
import app.util.AppUtils;
import app.goods.counter.GoodsCounter;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceEditDialog;
import cn.evmerix.utilslibrary.dialog.NiceTipsDialog;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.classify.ChooseCouponActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderIntegralPaySuccessActivity;
import cn.evmerix.zhongpinnew.view.CountChangeView.CountChangeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description: 积分商品拼购页面
 */
public class IntegralBuyGoodsActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Both repositories are released in onDestroy.
     */
    private GoodsRepository goodsRepository;
    private UserRepository userRepository;
    /**
     * Read from the "bean" extra in onCreate; its promotion_draw supplies the per-person point
     * cost, need_count, users_count, max_limit and index used throughout.
     */
    private GoodsBean goods;
    private Context context;

    //UI
    private TextView titleText;
    private TextView remainderText;
    private TextView issueText;
    private CountChangeView countChangeView;
    private TextView allSelectView, computeView;
    private TextView remainderScoreText;
    private ImageView goodsImage;

    /**
     * Set in refreshGoodsInfo as need_count minus users_count; setBuyCount never lets buyCount
     * exceed it.
     */
    private int remainingCount = 0; //剩余人次
    /**
     * Last in-range value typed in the count dialog; both dialog buttons apply it.
     */
    private int inputCount; //输入的

    /**
     * Passed to ChooseCouponActivity so the previous choice can be marked, and reset to -1
     * whenever coupons reload.
     */
    private int selectPosition = -1;   //选择优惠卷的position
    /**
     * Count after setBuyCount clamps it to remainingCount.
     */
    private int buyCount; //选择购买的个数

    /**
     * Recomputed by refreshPriceView as per-person points times count minus discount; it can go
     * below zero, and submitBuy compares it with the user's points.
     */
    private int payIntegral; //支付的积分
    private int pointPerPerson; //每人次积分
    /**
     * Taken from the coupon screen's result and reset to 0 on every coupon reload.
     */
    private int discountPoint; //优惠卷价格
    private TextView quantityText; //数量
    private TextView couponsNumberText; //优惠卷
    private TextView payTotalIntegralText; //合计
    /**
     * Zero until a count above zero is chosen; while zero the coupon picker refuses to open.
     */
    private int totalPoint; //总积分 (不带优惠卷)

    private TextView selectBuyNumberText; //已选择人次
    private RadioGroup buyTimesGroup; //拼购人次数量
    private RadioButton buyTimes1Button; //1
    private RadioButton buyTimes2Button; //2
    private RadioButton buyTimes3Button; //3
    private RadioButton buyTimes4Button; //4
    private String buyTimesText; //购买件数

    private TextView finityTagText; //每人限购次数
    private OptionViewImpl couponOption; //优惠卷
    /**
     * Sent with the order; 0 after a coupon reload, otherwise the id returned by the coupon
     * screen.
     */
    private int couponId; //优惠卷id

    private TextView finityHintText;

    /**
     * Equals max_limit when that is nonzero, else remainingCount; it caps the typed-count dialog.
     */
    private int maxBuyCount; //限购的最大值 最终的最大值

    private TextView pointText; //每个积分

    NiceEditDialog editDialog;

    /**
     * The goods travel as a JSON string under "bean", which onCreate parses back.
     */
    public static void launch(Context context, GoodsBean bean) {
        context.startActivity(new Intent(context, IntegralBuyGoodsActivity.class)
                .putExtra("bean", GsonUtil.toJson(bean)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_buy_goods);
        goodsRepository = new GoodsRepository();
        userRepository = new UserRepository();
        // Parsed before the views are bound because refreshPromotionView and refreshGoodsInfo read
        // goods.promotion_draw straight away.
        goods = GsonUtil.fromJson(getIntent().getStringExtra("bean"), GoodsBean.class);
        editDialog = new NiceEditDialog();
        context = this;

        // findViews must run before bindListeners and refreshPromotionView, since both use the
        // view fields it fills.
        initTitleBar();
        findViews();
        bindListeners();
        refreshPromotionView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repositories created in onCreate.
        goodsRepository.onDestroy();
        userRepository.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.compute:
                submitBuy();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code the coupon option passes to ChooseCouponActivity.start.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            couponId = data.getIntExtra("id", -1);
            int discountPoint = data.getIntExtra("discountPoint", -1);
            selectPosition = data.getIntExtra("selectPosition", -1);

            this.discountPoint = discountPoint;

            // The label shows a missing (-1) discount as 0, while the field keeps the returned
            // value.
            couponOption.setRightText(String.format("可减%s积分", discountPoint < 0 ? 0 : discountPoint));
            // Redraws the price with the new discount without reloading coupons, so the chosen
            // coupon stays selected.
            refreshGoodsInfo();
        }
    }

    //提交拼团
    private void submitBuy() {
        // The points check runs only when ensureLogin returns true, and uses the payIntegral from
        // the latest refreshPriceView.
        if (AppUtils.ensureLogin(this)) {
            if (AccountRepository.getUser().point < payIntegral) {
                showPointNotEnoughDialog();
                return;
            }
        }
        // Read from the counter, which setBuyCount keeps equal to buyCount.
        int number = countChangeView.getGoodsCount();
        if (number == 0) {
            ToastHelper.show("请选择拼购次数", this);
            return;
        }
        showLoadingMessage("处理中");
        // Arguments are the goods id, the count, a literal 0 and the coupon id.
        goodsRepository.getBuyIntegralGoods(goods.id, number, 0, couponId, new ResponseCallback<CheckoutCartBean>() {
            @Override
            public void onSuccess(CheckoutCartBean bean) {
                // Subscribers to both events can reload goods and the points cart; the success
                // page opens and this screen closes.
                EventBus.getDefault().post(new GoodsRefreshEvent());
                OrderIntegralPaySuccessActivity.start(context);
                EventBus.getDefault().post(new IntegralCartEvent());
                finish();
            }

            @Override
            public void onError(ApiErrorBean error) {
                // On failure the screen stays open with the current count and coupon.
                ToastHelper.show(error.getInfo(), IntegralBuyGoodsActivity.this);
            }

            @Override
            public void onComplete() {
                // Hides the loading message shown before the request.
                dismissProgress();
            }
        });
    }


    //查询可用优惠卷
    private void loadCoupons(int activityId) {
        // The parameter is forwarded as the first argument of the coupon query; setBuyCount passes
        // totalPoint here.
        List<Integer> ids = new ArrayList<>();
        ids.add(goods.id);
        userRepository.getPossibleCouponList(activityId, ids, new ListCallback<CouponBean>() {
            @Override
            public void onListSuccess(List<CouponBean> result, boolean isDataEmpty) {
                // Counts only entries whose type is "received"; with three results of which two
                // are received, the label reads "可用2张优惠券" in orange.
                int avaliableCount = 0;
                for (int i = 0; i < result.size(); i++) {
                    CouponBean bean = result.get(i);
                    CouponBean.Item item = bean.coupon;
                    if ("received".equals(bean.type)) {
                        avaliableCount++;
                    }
                }
                // The discount, the coupon and the selection are cleared on each reload. The user
                // has to pick a coupon again for the new total.
                discountPoint = 0;
                couponId = 0;
                selectPosition = -1;//-1表示无选中优惠卷
                couponOption.setRightText(avaliableCount > 0 ? String.format("可用%s张优惠券", avaliableCount) : "无可用优惠券");
                if (avaliableCount > 0) {
                    couponOption.setRightTextColor(ContextCompat.getColor(IntegralBuyGoodsActivity.this, R.color.orange1));
                } else {
                    couponOption.setRightTextColor(ContextCompat.getColor(IntegralBuyGoodsActivity.this, R.color.black4));
                }

                // Redraws the price with the cleared discount for the current count.
                refreshPriceView(buyCount, discountPoint, pointPerPerson);
            }

            @Override
            public void onError(ApiErrorBean bean) {
                // On error the label, discount and selection are left as they were.
                ToastHelper.show(bean.getInfo(), context);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //刷新优惠活动状态
    private void refreshPromotionView() {
        // A nonzero max_limit marks the item as limited: the preset radio group is hidden but
        // keeps its space, the limit hint shows, and select-all is removed.
        boolean isMaxBuyCount = goods.promotion_draw.max_limit != 0;
        if (isMaxBuyCount) {
            finityTagText.setVisibility(View.VISIBLE);
            buyTimesGroup.setVisibility(View.INVISIBLE);

            finityHintText.setVisibility(View.VISIBLE);
            allSelectView.setVisibility(View.GONE);
        } else {
            finityTagText.setVisibility(View.GONE);
            buyTimesGroup.setVisibility(View.VISIBLE);

            finityHintText.setVisibility(View.GONE);
            allSelectView.setVisibility(View.VISIBLE);
        }
        // Fills goods details and caps after the visibility mode is set.
        refreshGoodsInfo();
    }

    private void initTitleBar() {
        getBaseHeadView().setTitle(getString(R.string.group_buying));
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindListeners() {
        computeView.setOnClickListener(this);
        // Counter changes in either direction go through setBuyCount, which may clamp and write
        // the count back.
        countChangeView.setOnGoodsCountChangeListener(new GoodsCounter.GoodsCountListener() {
            @Override
            public void onGoodsCountIncreased(int goodsCount) {
                setBuyCount(goodsCount);
            }

            @Override
            public void onGoodsCountDecreased(int goodsCount) {
                setBuyCount(goodsCount);
            }
        });
        countChangeView.getEdText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed input is capped at maxBuyCount, not at remainingCount.
                showCountInputDialog(maxBuyCount);
            }
        });
        allSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting remainingCount always takes setBuyCount's clamp branch, which
                // highlights select-all and clears the radio buttons.
                setBuyCount(remainingCount);
            }
        });
        couponOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the coupon screen until a count gives a nonzero total to discount
                // against.
                if (totalPoint == 0) {
                    ToastHelper.show("请选择人次", IntegralBuyGoodsActivity.this);
                    return;
                }

                List<Integer> ids = new ArrayList<>();
                ids.add(goods.id);
                // Passes the current selection, the total points for matching coupons and request
                // code 11, which onActivityResult checks.
                ChooseCouponActivity.start(IntegralBuyGoodsActivity.this, selectPosition, totalPoint, 11, ids);
            }
        });
        buyTimesGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup.clearCheck reports checkedId -1, which matches no case, so clearing
                // the group does not reset the count; each label is parsed as an int, so labels
                // must be plain digits.
                switch (checkedId) {
                    case R.id.button1:
                        buyTimesText = buyTimes1Button.getText().toString();
                        setBuyCount(Integer.parseInt(buyTimesText));

                        break;

                    case R.id.button2:
                        buyTimesText = buyTimes2Button.getText().toString();
                        setBuyCount(Integer.parseInt(buyTimesText));

                        break;

                    case R.id.button3:
                        buyTimesText = buyTimes3Button.getText().toString();
                        setBuyCount(Integer.parseInt(buyTimesText));

                        break;

                    case R.id.button4:
                        buyTimesText = buyTimes4Button.getText().toString();
                        setBuyCount(Integer.parseInt(buyTimesText));

                        break;
                }
            }
        });
    }

    private void findViews() {
        // Binds every view field; the ids come from activity_integral_buy_goods.
        payTotalIntegralText = findViewById(R.id.tv_pay_total_integral);
        quantityText = findViewById(R.id.tv_quantity);
        couponsNumberText = findViewById(R.id.tv_coupons_number);
        pointText = findViewById(R.id.point);

        goodsImage = findViewById(R.id.goodsImage);
        titleText = findViewById(R.id.title);
        remainderText = findViewById(R.id.remainderJoInNumber);
        issueText = findViewById(R.id.number);
        countChangeView = findViewById(R.id.numberChangView);
        allSelectView = findViewById(R.id.allSelect);
        computeView = findViewById(R.id.compute);

        remainderScoreText = findViewById(R.id.userRemainderScore);
        selectBuyNumberText = findViewById(R.id.selectBuyNumber);

        buyTimesGroup = findViewById(R.id.radioGroup);
        buyTimes1Button = findViewById(R.id.button1);
        buyTimes2Button = findViewById(R.id.button2);
        buyTimes3Button = findViewById(R.id.button3);
        buyTimes4Button = findViewById(R.id.button4);

        finityTagText = findViewById(R.id.finityTag);
        finityHintText = findViewById(R.id.finityHint);

        couponOption = findViewById(R.id.coupon);
    }

    //刷新【全选】控件
    private void updateSelectAllStyle(boolean selected, boolean clearRgCheck) {
        // Clearing the radio group when select-all is active keeps a preset button from appearing
        // chosen alongside it.
        if (clearRgCheck) {
            buyTimesGroup.clearCheck();
        }
        if (selected) {
            allSelectView.setTextColor(ContextCompat.getColor(context, R.color.orange1));
            allSelectView.setBackground(ContextCompat.getDrawable(context, R.drawable.select_integral_bg_true));
        } else {
            allSelectView.setTextColor(ContextCompat.getColor(context, R.color.black5));
            allSelectView.setBackground(ContextCompat.getDrawable(context, R.drawable.select_integral_bg_false));
        }
    }

    /**
     * description: 刷新价格
     **/
    private void refreshPriceView(int number, int discount, int pointPerChance) {
        // 4）数量 xN
        quantityText.setText(String.format("x%s", number));

        // -5） 优惠卷扣除价格
        couponsNumberText.setText(String.format("-¥%s", discount));

        // 2）支付积分
        payIntegral = pointPerChance * number - discount;
        // For example 100 points per person, 3 person-times and a 50 discount give 250; a 400
        // discount gives -100, which is displayed as 0 while payIntegral keeps -100.
        if (payIntegral > 0) {
            payTotalIntegralText.setText(String.format(getString(R.string.integral), String.valueOf(payIntegral)));
        } else {
            payTotalIntegralText.setText(String.format(getString(R.string.integral), String.valueOf(0)));
        }

        // 3）用户剩余积分
        int myPoint = AccountRepository.getUser().point;
        // With 1000 points, paying 250 shows 750, paying 1200 shows 0 and paying nothing shows
        // 1000; with no points the label keeps its previous text.
        if (myPoint > 0 && payIntegral > 0) {
            if (myPoint - payIntegral > 0) {
                remainderScoreText.setText(String.format("剩余积分 %s", myPoint - payIntegral));
            } else {
                remainderScoreText.setText(String.format("剩余积分 %s", 0));
            }
        } else if (myPoint > 0 && payIntegral <= 0) {
            remainderScoreText.setText(String.format("剩余积分 %s", myPoint));
        }
    }

    private void setBuyCount(int buyCount) {
        //获取用户当前最大人数
        int maxCount = AccountRepository.getUser().point / goods.promotion_draw.point;

        // Stores the request first; both branches below overwrite it with the final value.
        this.buyCount = buyCount;

        // For example with 5 remaining, a request for 8 becomes 5, highlights select-all and sets
        // totalPoint to 5 times the per-person points; a request for 3 keeps 3 and unhighlights
        // it.
        if (buyCount >= remainingCount) {
            this.buyCount = remainingCount;

            updateSelectAllStyle(true, true);
            selectBuyNumberText.setText(String.format("总共购买：%s人次", remainingCount));
            countChangeView.setGoodsCount(remainingCount);

            totalPoint = goods.promotion_draw.point * remainingCount;
        } else {
            this.buyCount = buyCount;
            selectBuyNumberText.setText(String.format("总共购买：%s人次", buyCount));
            countChangeView.setGoodsCount(buyCount);

            totalPoint = goods.promotion_draw.point * buyCount;

            updateSelectAllStyle(false, false);
        }

        // Every count change reloads coupons, which clears any chosen coupon and redraws the
        // price.
        loadCoupons(totalPoint);
    }

    //刷新商品信息
    private void refreshGoodsInfo() {
        //商品图片
        if (goods.image != null) {
            // The image loads only when present; a placeholder is used while it loads.
            ImageLoader.loadImageCenterCrop(this, goods.image.url, goodsImage, R.drawable.default_square_image);
        }
        //期数
        issueText.setText(String.format("第%s期", goods.promotion_draw.index));
        //剩余人次
        if (goods.promotion_draw != null) {
            // For example need_count 100 and users_count 60 leave 40 person-times.
            remainingCount = goods.promotion_draw.need_count - goods.promotion_draw.users_count;
            remainderText.setText(String.format("剩余%s人次", remainingCount));
            //最大人次
            int maxLimit = goods.promotion_draw.max_limit;
            // With a limit the counter is capped at max_limit, which can exceed remainingCount, so
            // setBuyCount still clamps to the remainder.
            if (maxLimit != 0) {
                maxBuyCount = maxLimit;
                countChangeView.setMaxGoodsCount(maxLimit);

                finityHintText.setText(String.format("该积分拼购为限购商品（%s次）/人", goods.promotion_draw.max_limit));
            } else {
                maxBuyCount = remainingCount;
                countChangeView.setMaxGoodsCount(remainingCount);
            }
        }

        //消耗积分
        pointPerPerson = goods.promotion_draw.point;
        // Per-person cost shown here is also the multiplier in refreshPriceView.
        pointText.setText(String.format("每人次%s积分", pointPerPerson));

        //商品标题
        titleText.setText(goods.name);
        //我的积分
        remainderScoreText.setText(String.format("剩余积分 %s", AccountRepository.getUser().point));
        //已选
        selectBuyNumberText.setText(String.format("总共购买：%s", buyCount));
        //刷新价格面板
        refreshPriceView(buyCount, discountPoint, pointPerPerson);
    }

    //----------------------------------输入框相关-------------------------------------

    //显示输入框，最大长度比上限的位数多一位
    private void showCountInputDialog(int number) {
        // The length cap is one digit more than the limit, e.g. a limit of 40 allows three digits,
        // so an over-limit value can be typed and is caught in onTextChanged.
        editDialog.setEditConfig("请输入",String.valueOf(number).length()+1,InputType.TYPE_CLASS_NUMBER);
        editDialog.setTitle("请输入商品数量")
                .setEditText(String.valueOf(countChangeView.getGoodsCount()))
                .setListener(new NiceEditDialog.Listener() {
                    @Override
                    public void onCancel(@NotNull BaseNiceDialog dialog, @NotNull String text) {
                        // Cancel and confirm both apply inputCount, which holds the last accepted
                        // value.
                        setBuyCount(inputCount);
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(@NotNull BaseNiceDialog dialog, @NotNull String text) {
                        setBuyCount(inputCount);
                        dialog.dismiss();
                    }
                }).setOnEditTextListener(new NiceEditDialog.OnEditTextListener() {
            @Override
            public void onTextChanged(@Nullable String text, EditText editText) {
                // An emptied field leaves inputCount unchanged.
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Parsed as a long before comparing with the limit; the length cap keeps the
                // digits within range.
                long gCount = Long.valueOf(text);
                if (gCount <= number) {
                    inputCount = (int) gCount;
                } else {
                    // Over the limit, the field and counter are reset to the limit, the cursor
                    // moves to the end and the limit is applied at once.
                    countChangeView.setGoodsCount(number);
                    ToastHelper.show("已到最大限制", IntegralBuyGoodsActivity.this);
                    editText.setText(String.valueOf(number));
                    editText.setSelection(editText.getText().length());
                    inputCount = number;
                    setBuyCount(inputCount);
                }

            }
        });
        editDialog.showDialog(getSupportFragmentManager());
    }

    private void showPointNotEnoughDialog() {
        // Shown when the user's points are below payIntegral; confirming opens the earn-points
        // screen.
        new NiceTipsDialog().setContent("您账户的积分不足，请获得积分后 " +
                "即可参与积分拼购，点击\"获得积分\"前往购物高返积分的商品")
                .setButtonTexts("我知道了", "获得积分")
                .setOnTipsClickListener(new NiceTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onCancel(@NotNull BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(@NotNull BaseNiceDialog dialog) {
                        // Dismisses after starting GetIntegralActivity so the dialog does not
                        // remain when the user returns.
                        GetIntegralActivity.Companion.start(IntegralBuyGoodsActivity.this);
                        dialog.dismiss();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }


}
