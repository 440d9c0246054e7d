/*
 * Robolectric tests of the shopping carts. They cover the cash cart on the main screen's cart tab,
 * the points cart beside it, the cart edit screen, the quantity dialog, and the cash and points
 * checkouts. setUp adds two goods of one item type: a kettle priced 80 and a lamp priced 120.
 * userWithCart logs a user in with a default address and, through ShoppingCartRepository, puts one
 * kettle and two lamps in the cash cart, for a total of 320. Server effects are read back from the
 * backend's carts and trades. Stock is changed directly on the goods JSON to make the server
 * refuse.
 */
package cn.evmerix.zhongpinnew.ui.shoppingCart;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.ui.MainActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderIntegralPaySuccessActivity;
import cn.evmerix.zhongpinnew.ui.shoppingCart.fragment.ShoppingCarGoodsFragment;
import cn.evmerix.zhongpinnew.ui.shoppingCart.fragment.ShoppingCartFragment;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderIntegralSubmitActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.OrderMoneyPaySubmitActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.PaySuccessActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.WebConfirmPayActivity;
import cn.evmerix.zhongpinnew.ui.user.AddressManagerActivity;
import cn.evmerix.zhongpinnew.view.ItemShoppingCartView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private Backend backend;
    /**
     * Priced 80 and 120. userWithCart buys one kettle and two lamps, and several tests rely on
     * that 320 total.
     */
    private JsonObject kettle;
    private JsonObject lamp;

    @Before
    public void setUp() {
        backend = StandIn.backend();
        JsonObject type = backend.catalog().addItemType("家电", null);
        kettle = backend.catalog().addGoods("电水壶", 80, type);
        lamp = backend.catalog().addGoods("落地灯", 120, type);
    }

    /** A logged-in user with an address who put both goods in the cash cart. */
    private JsonObject userWithCart(String mobile) {
        JsonObject user = StandIn.login(mobile, 0);
        backend.accounts().addAddress(user, "张三", mobile, "幸福路 1 号", true);
        ShoppingCartRepository cart = new ShoppingCartRepository();
        cart.addShoppingCart(kettle.get("id").getAsInt(), 1, new StandIn.Result<>());
        // Settling after each add lets that request finish before the next one starts. The kettle
        // then sits in row 0, as the later tests expect.
        StandIn.settle();
        cart.addShoppingCart(lamp.get("id").getAsInt(), 2, new StandIn.Result<>());
        StandIn.settle();
        return user;
    }

    private MainActivity cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_cart).performClick();
        // The wait ends only when the cart list exists and holds both lines. Each check idles one
        // 16 ms frame of the main looper.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = main.findViewById(R.id.rv_shopping_list_content);
            return list != null && list.getChildCount() == 2;
        });
        return main;
    }

    private static String money(MainActivity main) {
        return main.<TextView>findViewById(R.id.base_cart_money).getText().toString();
    }

    @Test
    public void theCartShowsBothGoodsWithTheirTotalAndAQuantityChangeUpdatesIt() {
        JsonObject user = userWithCart("13500000001");
        MainActivity main = cartTab();
        // Lines count toward the total only once chosen, and selecting all gives 1 × 80 + 2 × 120
        // = 320.
        main.findViewById(R.id.base_cart_all).performClick();
        assertEquals("合计：￥320.0", money(main));

        RecyclerView list = main.findViewById(R.id.rv_shopping_list_content);
        ((ItemShoppingCartView) list.getChildAt(0)).findViewById(R.id.add_plus).performClick();
        // Plus on row 0, the kettle, raises it to 2. After settling, the total is 2 × 80 + 2 × 120
        // = 400, and the server line's buy_num is 2.
        StandIn.settle();
        assertEquals("合计：￥400.0", money(main));
        assertEquals(2, backend.carts().rows(user, "item").get(0).get("buy_num").getAsInt());
    }

    @Test
    public void selectingAllInEditModeAndDeletingEmptiesTheCart() {
        JsonObject user = userWithCart("13500000002");
        MainActivity main = cartTab();
        // headRightButton switches the cart into edit mode, where select-all followed by delete
        // removes every line.
        main.findViewById(R.id.headRightButton).performClick();
        main.findViewById(R.id.base_cart_all).performClick();
        main.findViewById(R.id.base_cart_delete).performClick();
        // Both lines must leave the server's cart before the cart's empty-state text is expected.
        StandIn.await(() -> backend.carts().rows(user, "item").isEmpty());
        StandIn.await(() -> main.<TextView>findViewById(R.id.base_cart_state_text).isShown());
    }

    @Test
    public void thePointsCartTotalsItsSharesAndSubmittingPaysThemInPoints() {
        JsonObject user = StandIn.login("13500000006", 1000);
        JsonObject robot = backend.catalog().addGoods("扫地机", 999, backend.catalog().addItemType("清洁", null));
        // two shares at most for each user, of ten
        backend.catalog().addDraw(robot, 10, 100).addProperty("max_limit", 2);
        // Two shares go into the points cart, which is the per-user limit. At 100 points a share,
        // they total 200.
        new ShoppingCartRepository().addShoppingCartScore(robot.get("id").getAsInt(), 2, new StandIn.Result<>());
        StandIn.settle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_cart).performClick();
        // cart_points switches to the points cart, whose views sit under fl_integral. Lookups
        // start from that container because the cash cart uses the same ids.
        main.findViewById(R.id.cart_points).performClick();
        android.view.View points = main.findViewById(R.id.fl_integral);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = points.findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() == 1;
        });
        // The line already holds the two-share limit, so its plus button must be disabled.
        assertFalse(points.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0).findViewById(R.id.add_plus).isEnabled());
        points.findViewById(R.id.base_cart_all).performClick();
        assertEquals("合计：200积分", points.<TextView>findViewById(R.id.base_cart_money).getText().toString());

        points.findViewById(R.id.base_cart_pay).performClick();
        // Pay starts the points checkout, and its intent is replayed into
        // OrderIntegralSubmitActivity.
        OrderIntegralSubmitActivity submit = Robolectric.buildActivity(OrderIntegralSubmitActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.settle();
        ShadowLooper.idleMainLooper();
        String need = submit.<TextView>findViewById(R.id.priceView).getText().toString();
        // The submit screen must state what is needed in points only, with no cash sign.
        assertTrue(need, need.startsWith("共需积分：") && !need.contains("￥"));
        submit.findViewById(R.id.pay).performClick();
        StandIn.await(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(OrderIntegralPaySuccessActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        // 1000 points less the 200 paid leaves 800, and the draw's users_count reaches the two
        // shares bought.
        assertEquals(800, user.get("point").getAsInt());
        assertEquals(2, robot.getAsJsonObject("promotion_draw").get("users_count").getAsInt());
    }

    /** The edit screen of the cash cart, its two rows shown. */
    private EditShoppingCarActivity editScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The edit screen is started from a main activity, and the wait is for both cash-cart
        // lines.
        EditShoppingCarActivity.start(main, 2);
        EditShoppingCarActivity edit = Robolectric.buildActivity(EditShoppingCarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return edit.<RecyclerView>findViewById(R.id.recyclerView).getChildCount() == 2;
        });
        return edit;
    }

    @Test
    public void pointsGoodsWhoseDrawIsGoneCannotBeChosenAndStillShowAtCheckout() {
        StandIn.login("13500000011", 1000);
        JsonObject robot = backend.catalog().addGoods("洗碗机", 2999, backend.catalog().addItemType("清洁", null));
        backend.catalog().addDraw(robot, 10, 100);
        new ShoppingCartRepository().addShoppingCartScore(robot.get("id").getAsInt(), 1, new StandIn.Result<>());
        StandIn.settle();
        // promotion_draw is removed after the goods is already in the cart, leaving a points line
        // whose draw is gone.
        robot.remove("promotion_draw");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_cart).performClick();
        main.findViewById(R.id.cart_points).performClick();
        View points = main.findViewById(R.id.fl_integral);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            RecyclerView list = points.findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() == 1;
        });
        points.findViewById(R.id.base_cart_all).performClick();
        // That line cannot be chosen, so select-all still totals 0 points.
        assertEquals("合计：0积分", points.<TextView>findViewById(R.id.base_cart_money).getText().toString());

        // Checkout is opened through its own start call, and the line must still be listed there.
        OrderIntegralSubmitActivity.start(main);
        OrderIntegralSubmitActivity submit = Robolectric.buildActivity(OrderIntegralSubmitActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.settle();
        ShadowLooper.idleMainLooper();
        assertEquals(1, submit.<RecyclerView>findViewById(R.id.recyclerView).getChildCount());
    }

    @Test
    public void theEditScreenDeletesTheChosenRows() {
        JsonObject user = userWithCart("13500000005");
        EditShoppingCarActivity edit = editScreen();
        // Row 0's add view must be shown on the edit screen.
        assertTrue(((ItemShoppingCartView) edit.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0)).getItemAddView().isShown());
        ((ItemShoppingCartView) edit.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(1)).getChecked().performClick();
        // Only row 1, the lamp, was ticked, so the delete must leave just the kettle line on the
        // server.
        edit.findViewById(R.id.base_cart_delete).performClick();
        StandIn.await(() -> backend.carts().rows(user, "item").size() == 1);
        assertEquals(kettle.get("id"), backend.carts().rows(user, "item").get(0).get("id"));
    }

    @Test
    public void aQuantityTheServerRefusesOnTheEditScreenShowsTheServersCountAgain() {
        JsonObject user = userWithCart("13500000008");
        EditShoppingCarActivity edit = editScreen();
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        int shown = Integer.parseInt(rows.getChildAt(0).<TextView>findViewById(R.id.add_number).getText().toString());
        for (JsonObject goods : List.of(kettle, lamp)) {
            // Setting every goods' stock to the shown count means any increase on row 0 exceeds
            // it, whichever goods that row holds.
            goods.addProperty("stock", shown);
        }
        rows.getChildAt(0).findViewById(R.id.add_plus).performClick();
        StandIn.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.settle();
        ShadowLooper.idleMainLooper();
        // After the refusal and its toast, the row must fall back to the server's count rather
        // than keep the raised number.
        assertEquals(String.valueOf(shown), rows.getChildAt(0).<TextView>findViewById(R.id.add_number).getText().toString());
    }

    /** The quantity dialog that the cash cart shows. */
    private static Dialog quantityDialog(MainActivity main) {
        // The dialog is reached through the cart fragment's child tagged ShoppingCarGoodsFragment,
        // whose editDialog holds it.
        ShoppingCartFragment cart = (ShoppingCartFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ShoppingCartFragment).findFirst().get();
        return ((ShoppingCarGoodsFragment) cart.getChildFragmentManager().findFragmentByTag("ShoppingCarGoodsFragment")).editDialog.requireDialog();
    }

    @Test
    public void aQuantityTypedAndThenCancelledGoesBackAndIsNotSent() {
        JsonObject user = userWithCart("13500000009");
        MainActivity main = cartTab();
        RecyclerView list = main.findViewById(R.id.rv_shopping_list_content);
        ItemShoppingCartView row = (ItemShoppingCartView) list.getChildAt(0);
        String shown = row.<TextView>findViewById(R.id.add_number).getText().toString();
        // a quick second tap opens no second dialog
        row.getItemAddView().performClick();
        row.getItemAddView().performClick();
        // Idling lets the dialog show before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = quantityDialog(main);
        dialog.<EditText>findViewById(R.id.content).setText("5");
        // leftBtn cancels, so the typed 5 must be discarded.
        dialog.findViewById(R.id.leftBtn).performClick();
        StandIn.settle();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, list.getChildAt(0).<TextView>findViewById(R.id.add_number).getText().toString());
        // Along with the row still showing its old count, no server line may have reached buy_num
        // 5.
        assertTrue(backend.carts().rows(user, "item").stream().noneMatch(line -> line.get("buy_num").getAsInt() == 5));
    }

    @Test
    public void aCountLongerThanTheStockAllowsOpensItsDialogCutToFit() {
        JsonObject user = userWithCart("13500000012");
        for (JsonObject line : backend.carts().rows(user, "item")) {
            // Every line is set to 100 against a stock of 5, so the stored count is far beyond
            // what the stock allows.
            line.addProperty("buy_num", 100);
        }
        for (JsonObject goods : List.of(kettle, lamp)) {
            goods.addProperty("stock", 5);
        }
        MainActivity main = cartTab();
        ((ItemShoppingCartView) main.<RecyclerView>findViewById(R.id.rv_shopping_list_content).getChildAt(0)).getItemAddView().performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = quantityDialog(main);
        // The dialog must open with 10 in its field rather than the stored 100.
        assertEquals("10", dialog.<EditText>findViewById(R.id.content).getText().toString());
    }

    @Test
    public void turningThePhoneKeepsOneCashCartAndOnePointsCart() {
        userWithCart("13500000010");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_cart).performClick();
        ShadowLooper.idleMainLooper();
        // recreate rebuilds the activity as a rotation does. Afterwards the cart fragment must
        // hold exactly two child fragments, not restored ones plus new ones.
        main.recreate();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCartFragment) {
                assertEquals(2, fragment.getChildFragmentManager().getFragments().size());
            }
        }
    }

    /** The cash checkout of the whole cart, from the cart tab. */
    private OrderMoneyPaySubmitActivity checkoutOfAll() {
        MainActivity main = cartTab();
        // Select-all and then pay, so the checkout covers both lines and their 320 total.
        main.findViewById(R.id.base_cart_all).performClick();
        main.findViewById(R.id.base_cart_pay).performClick();
        OrderMoneyPaySubmitActivity checkout = Robolectric.buildActivity(OrderMoneyPaySubmitActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.settle();
        return checkout;
    }

    @Test
    public void aQuantityChangedAtCheckoutShowsTheNewTotal() {
        userWithCart("13500000006");
        OrderMoneyPaySubmitActivity checkout = checkoutOfAll();
        // The checkout total starts at the cart's 320.
        assertEquals("￥320.0", checkout.<TextView>findViewById(R.id.tv_goods_total_money).getText().toString());
        RecyclerView lines = checkout.findViewById(R.id.goods_recycler);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return lines.getChildCount() == 2;
        });
        // Plus on the first line, the kettle, raises the total by 80 to 400.
        lines.getChildAt(0).findViewById(R.id.add_plus).performClick();
        StandIn.settle();
        assertEquals("￥400.0", checkout.<TextView>findViewById(R.id.tv_goods_total_money).getText().toString());
    }

    @Test
    public void withNoAddressTheCheckoutOffersToChooseOne() {
        JsonObject user = userWithCart("13500000007");
        // The user's address list is emptied after the cart is built, leaving checkout with no
        // address to default to.
        backend.accounts().addresses(user).clear();
        OrderMoneyPaySubmitActivity checkout = checkoutOfAll();
        View choose = checkout.findViewById(R.id.tvAddressDefault);
        assertTrue(choose.isShown());
        choose.performClick();
        // Tapping the no-address prompt must open AddressManagerActivity.
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutCreatesAnOrderAndOpensTheCashierWithItsSnAndPrice() {
        JsonObject user = userWithCart("13500000003");
        OrderMoneyPaySubmitActivity checkout = checkoutOfAll();
        checkout.findViewById(R.id.pay).performClick();
        StandIn.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);

        List<JsonObject> trades = backend.trades().of(user);
        assertEquals(1, trades.size());
        // The new order waits for payment in status paying, and the ordered lines leave the cart.
        assertEquals("paying", trades.get(0).get("status").getAsString());
        assertTrue(backend.carts().rows(user, "item").isEmpty());
        WebConfirmPayActivity cashier = Robolectric.buildActivity(WebConfirmPayActivity.class,
                shadowOf(checkout).getNextStartedActivity()).setup().get();
        String page = shadowOf(cashier.<WebView>findViewById(R.id.webView)).getLastLoadedUrl();
        // The cashier page URL must carry the order's sn and the 320.0 price after its # fragment
        // marker.
        assertTrue(page, page.contains("#/_payment/" + trades.get(0).get("sn").getAsString() + "?price=320.0"));
    }

    @Test
    public void aPayResultWithoutPaymentShowsTheOrderAsStillPaying() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // launchFailed opens the result screen without a payment. The screen must read 订单支付中 and
        // hide its record button.
        PaySuccessActivity.LAUNCHER.launchFailed(main);
        PaySuccessActivity result = Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("订单支付中", result.<TextView>findViewById(R.id.tvContent).getText().toString());
        assertTrue(!result.findViewById(R.id.btnRecord).isShown());
    }

    @Test
    public void orderingMoreThanTheStockShowsTheServersMessage() {
        JsonObject user = userWithCart("13500000004");
        // A stock of 1 against the two lamps in the cart makes the server refuse the order with
        // its message, and no trade may be created.
        lamp.addProperty("stock", 1);
        OrderMoneyPaySubmitActivity checkout = checkoutOfAll();
        checkout.findViewById(R.id.pay).performClick();
        StandIn.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.trades().of(user).isEmpty());
    }
}
