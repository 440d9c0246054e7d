/*
 * Drives the points group-buy checkout under Robolectric against the backend from StandIn, whose
 * records are JsonObjects the tests both seed and read back. Each checkout is opened the way home
 * opens it: a goods detail is fetched, IntegralBuyGoodsActivity.launch is called from a blank
 * host, and the started intent is built into a live activity before shares are added with the plus
 * button. Coupons pass through ChooseCouponActivity, whose result the test hands back to the
 * checkout itself. The tests then check the user's points, the draw's users_count and the coupon's
 * type field in the backend.
 */
package cn.evmerix.zhongpinnew.ui.classify.integral;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.bean.user.CouponBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.utilslibrary.dialog.NiceTipsDialog;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.adapter.user.PossibleCouponAdapter;
import cn.evmerix.zhongpinnew.ui.classify.ChooseCouponActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderIntegralPaySuccessActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralBuyTest {
    /**
     * The backend that seeding writes into and that the assertions read back from.
     */
    private final Backend backend = StandIn.backend();

    /** The group-buy checkout of a 100-points-a-share draw, opened as home opens it, with the shares chosen. */
    private IntegralBuyGoodsActivity checkoutOf(JsonObject goods, int shares) {
        // launch is given the GoodsBean read after await(), so the checkout starts from a fully
        // fetched detail.
        StandIn.Result<GoodsBean> detail = new StandIn.Result<>();
        new GoodsRepository().getGoodsDetail(goods.get("id").getAsInt(), 0, detail);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntegralBuyGoodsActivity.launch(host, detail.await().value);
        // launch only records a started intent on the host; building that intent into a second
        // activity creates the checkout screen.
        IntegralBuyGoodsActivity checkout = Robolectric.buildActivity(IntegralBuyGoodsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Each click adds one share; with shares at 0 the loop is skipped and the count is left
        // untouched.
        for (int i = 0; i < shares; i++) {
            checkout.findViewById(R.id.iv_add_count).performClick();
        }
        // Lets work queued by the clicks finish before the caller inspects or clicks the screen.
        StandIn.settle();
        return checkout;
    }

    private JsonObject drawGoods() {
        JsonObject goods = backend.catalog().addGoods("投影仪", 1999, backend.catalog().addItemType("影音", null));
        // Ten shares at 100 points each, so two shares cost 200 points.
        backend.catalog().addDraw(goods, 10, 100);
        return goods;
    }

    @Test
    public void twoSharesTakeTheirPointsAndOpenTheSuccessScreen() {
        JsonObject user = StandIn.login("13100000001", 1000);
        JsonObject goods = drawGoods();
        IntegralBuyGoodsActivity checkout = checkoutOf(goods, 2);
        checkout.findViewById(R.id.compute).performClick();
        // The join is complete once the success screen has been started, so the test waits for
        // that intent before reading the backend.
        StandIn.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        assertEquals(OrderIntegralPaySuccessActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        // 1000 − 2 × 100 = 800 points left, and users_count has grown by the 2 shares joined.
        assertEquals(800, user.get("point").getAsInt());
        assertEquals(2, goods.getAsJsonObject("promotion_draw").get("users_count").getAsInt());
    }

    /** Chooses a coupon of the listed rows in the picker, as the checkout opens it. */
    private static void chooseCoupon(IntegralBuyGoodsActivity checkout, int rows, int position) {
        checkout.findViewById(R.id.coupon).performClick();
        // The coupon button opens the picker for a result, so the request intent is kept to route
        // the answer back.
        Intent choose = shadowOf(checkout).getNextStartedActivityForResult().intent;
        ChooseCouponActivity chooser = Robolectric.buildActivity(ChooseCouponActivity.class, choose).setup().get();
        // Idles the main looper in 16 ms steps so the list can load and lay out until exactly rows
        // children are shown.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return chooser.<RecyclerView>findViewById(R.id.coupon_list).getChildCount() == rows;
        });
        chooser.<RecyclerView>findViewById(R.id.coupon_list).getChildAt(position).performClick();
        // Picking a row closes the picker.
        assertTrue(chooser.isFinishing());
        // The picker and the checkout are built as separate activities, so the picker's result
        // intent is delivered to the checkout by hand, paired with the original request intent.
        shadowOf(checkout).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        StandIn.settle();
    }

    @Test
    public void aCouponChosenAtCheckoutLowersThePointsSpent() {
        JsonObject user = StandIn.login("13100000002", 1000);
        // A 50-point coupon: two shares cost 200 − 50 = 150, leaving 850, and the coupon's type
        // turns to used.
        JsonObject coupon = backend.coupons().give(user, "新人券", 50, 100, 7);
        IntegralBuyGoodsActivity checkout = checkoutOf(drawGoods(), 2);
        chooseCoupon(checkout, 1, 0);

        checkout.findViewById(R.id.compute).performClick();
        // Waits for the checkout to close rather than for the success screen before reading the
        // backend.
        StandIn.await(checkout::isFinishing);
        assertEquals(850, user.get("point").getAsInt());
        assertEquals("used", coupon.get("type").getAsString());
    }

    @Test
    public void aCountChangedAfterChoosingACouponJoinsWithoutIt() {
        JsonObject user = StandIn.login("13100000006", 1000);
        JsonObject coupon = backend.coupons().give(user, "新人券", 50, 100, 7);
        IntegralBuyGoodsActivity checkout = checkoutOf(drawGoods(), 2);
        chooseCoupon(checkout, 1, 0);
        // A third share after the pick drops the coupon: 3 × 100 = 300 spent, 700 left, and the
        // coupon stays received.
        checkout.findViewById(R.id.iv_add_count).performClick();
        StandIn.settle();

        checkout.findViewById(R.id.compute).performClick();
        StandIn.await(checkout::isFinishing);
        assertEquals(700, user.get("point").getAsInt());
        assertEquals("received", coupon.get("type").getAsString());
    }

    @Test
    public void reopeningThePickerAfterAnEarlierCouponWasUsedListsTheOneLeft() {
        JsonObject user = StandIn.login("13100000007", 1000);
        JsonObject first = backend.coupons().give(user, "券一", 50, 100, 7);
        JsonObject second = backend.coupons().give(user, "券二", 30, 100, 7);
        IntegralBuyGoodsActivity checkout = checkoutOf(drawGoods(), 2);
        chooseCoupon(checkout, 2, 1);
        // Marks the first coupon used directly in the backend. The reopened picker must reload and
        // list only the 30-point coupon, so 200 − 30 = 170 is spent and 830 is left.
        first.addProperty("type", "used");
        chooseCoupon(checkout, 1, 0);

        checkout.findViewById(R.id.compute).performClick();
        StandIn.await(checkout::isFinishing);
        assertEquals(830, user.get("point").getAsInt());
        assertEquals("used", second.get("type").getAsString());
    }

    @Test
    public void aCouponRowReusedForAnExpiredCouponCannotBePicked() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PossibleCouponAdapter coupons = new PossibleCouponAdapter(host);
        // ended_at is set in epoch seconds; 86_400 seconds is one day, giving one coupon that ends
        // tomorrow and one that ended yesterday.
        long now = System.currentTimeMillis() / 1000;
        List<CouponBean> rows = new ArrayList<>();
        for (long end : new long[]{now + 86_400, now - 86_400}) {
            rows.add((CouponBean) GsonUtil.fromJson("{\"ended_at\":" + end + ",\"coupon\":{\"name\":\"券\",\"point\":50}}", CouponBean.class));
        }
        coupons.setCoupons(rows);
        List<Integer> picked = new ArrayList<>();
        coupons.setOnItemClickListener((position, bean) -> picked.add(position));
        // One holder is bound first to the live coupon and then to the expired one, so a click
        // listener left over from the first bind would record a pick.
        RecyclerView.ViewHolder row = coupons.onCreateViewHolder(new FrameLayout(host), 0);
        coupons.onBindViewHolder(row, 0);
        coupons.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertTrue(picked.isEmpty());
    }

    @Test
    public void joiningWithNoSharesChosenIsRefused() {
        JsonObject user = StandIn.login("13100000005", 1000);
        // No plus clicks: joining must be refused with a toast and no points may move.
        IntegralBuyGoodsActivity checkout = checkoutOf(drawGoods(), 0);
        checkout.findViewById(R.id.compute).performClick();
        assertEquals("请选择拼购次数", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, user.get("point").getAsInt());
    }

    @Test
    public void theCartCheckoutWithACouponHandsTheCouponBack() {
        JsonObject user = StandIn.login("13100000004", 1000);
        JsonObject coupon = backend.coupons().give(user, "拼购券", 50, 100, 7);
        ShoppingCartRepository cart = new ShoppingCartRepository();
        // Two shares of the draw goods go into the points cart, and the checkout then prices them
        // with the coupon's id.
        cart.addShoppingCartScore(drawGoods().get("id").getAsInt(), 2, new StandIn.Result<>());
        StandIn.settle();
        StandIn.Result<CheckoutCartBean> checkout = new StandIn.Result<>();
        cart.checkoutDrawCartOrder(coupon.get("id").getAsInt(), checkout);
        // 2 × 100 = 200 draw fee, with the 50-point coupon reported as the one used.
        assertEquals(200, checkout.await().value.total.getDraw_fee());
        assertEquals(50, checkout.value.use_coupon.coupon.point);
    }

    @Test
    public void theGroupBuyDetailListsItsParticipants() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntegralBuyGoodsDetailActivity.start(host);
        IntegralBuyGoodsDetailActivity detail = Robolectric.buildActivity(IntegralBuyGoodsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // This test's only check is this wait for five participant rows in the record list.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return detail.<RecyclerView>findViewById(R.id.recordList).getChildCount() == 5;
        });
    }

    @Test
    public void tooFewPointsShowTheDialogAndTakeNothing() {
        // 150 points cannot cover 2 × 100 = 200.
        JsonObject user = StandIn.login("13100000003", 150);
        JsonObject goods = drawGoods();
        IntegralBuyGoodsActivity checkout = checkoutOf(goods, 2);
        checkout.findViewById(R.id.compute).performClick();
        // Runs queued main-looper work so the tips dialog fragment is committed before the
        // fragment scan.
        ShadowLooper.idleMainLooper();
        boolean tips = false;
        for (Fragment fragment : checkout.getSupportFragmentManager().getFragments()) {
            tips |= fragment instanceof NiceTipsDialog;
        }
        assertTrue(tips);
        assertEquals(150, user.get("point").getAsInt());
        // Nothing was joined, so users_count stays 0.
        assertEquals(0, goods.getAsJsonObject("promotion_draw").get("users_count").getAsInt());
    }
}
