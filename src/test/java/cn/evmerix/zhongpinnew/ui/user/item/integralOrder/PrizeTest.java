/*
 * Robolectric tests that claim prizes end to end against the backend from StandIn. Each test seeds
 * a user, an address and goods, opens a screen, taps the visible receive button and confirms the
 * receipt screen that the tap starts. It then checks the toast, the backend's records and that the
 * button is gone. The helpers search the whole decor view for a shown view with the receive id.
 * The condition they hand to StandIn.await idles the main looper for 16 ms on each evaluation, so
 * rows posted later by the UI can appear or vanish between checks.
 */
package cn.evmerix.zhongpinnew.ui.user.item.integralOrder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.ui.index.WinnerDialogActivity;
import cn.evmerix.zhongpinnew.ui.order.submit.ReceiveConfirmationActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrizeTest {
    /**
     * JUnit creates a new PrizeTest for each test method, so this is fetched again for every test.
     */
    private final Backend backend = StandIn.backend();

    /** Waits for a shown "领取奖品" in the activity and taps it. */
    private static void tapReceive(Activity activity) {
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return shownReceive(activity.getWindow().getDecorView()) != null;
        });
        // Looks the view up again instead of keeping the one the wait found; the wait only yields
        // a boolean.
        shownReceive(activity.getWindow().getDecorView()).performClick();
    }

    /** Waits until the activity shows no "领取奖品". */
    private static void awaitNoReceive(Activity activity) {
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return shownReceive(activity.getWindow().getDecorView()) == null;
        });
    }

    /**
     * Depth-first in child order, returning the first match. isShown is false when the view or any
     * ancestor is not visible, so buttons in hidden rows or containers are skipped.
     */
    private static View shownReceive(View view) {
        if (view.getId() == R.id.prize_receive && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownReceive(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The receipt screen the tap opened, confirmed with the default address. */
    private static void confirmReceipt(Activity from) {
        // getNextStartedActivity takes the intent that the tap on `from` started, and the receipt
        // screen is built from that intent.
        ReceiveConfirmationActivity receipt = Robolectric.buildActivity(ReceiveConfirmationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        StandIn.settle();
        receipt.findViewById(R.id.receive_confirm).performClick();
        // The toast is read only after the receipt screen is finishing, so it is the one shown for
        // the confirmation.
        StandIn.await(receipt::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullDrawIsWonAndItsPrizeIsReceivedWithAnAddress() {
        JsonObject user = StandIn.login("13200000001", 1000);
        backend.accounts().addAddress(user, "赵六", "13200000001", "人民路 6 号", true);
        JsonObject goods = backend.catalog().addGoods("咖啡机", 599, backend.catalog().addItemType("咖啡", null));
        backend.catalog().addDraw(goods, 2, 100);
        StandIn.buyShares(goods, 2);

        // the winner popup leads to the won goods
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WinnerDialogActivity.launcher.start(host);
        WinnerDialogActivity popup = Robolectric.buildActivity(WinnerDialogActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        popup.findViewById(R.id.imgGet).performClick();
        Intent won = shadowOf(popup).getNextStartedActivity();
        IntegralOrderActivity records = Robolectric.buildActivity(IntegralOrderActivity.class, won).setup().get();
        // Selects page index 2, the third page of the pager, where the receive button is looked
        // for.
        records.<ViewPager>findViewById(R.id.integralOrderViewPager).setCurrentItem(2);
        tapReceive(records);
        confirmReceipt(records);
        // the claimed share is no longer offered
        awaitNoReceive(records);

        List<JsonObject> trades = backend.trades().of(user);
        // Treats the last trade in the list as the newest, which the claim is expected to have
        // added.
        JsonObject prize = trades.get(trades.size() - 1);
        assertEquals("receive", prize.get("type").getAsString());
        // Only the first trade item is checked, against the name given to addGoods above.
        assertEquals("咖啡机", prize.getAsJsonArray("trade_items").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aPalmLifePrizeIsReceivedWithAnAddress() {
        JsonObject user = StandIn.login("13200000002", 0);
        backend.accounts().addAddress(user, "钱七", "13200000002", "建设路 7 号", true);
        JsonObject goods = backend.catalog().addGoods("雨伞", 39, backend.catalog().addItemType("雨具", null));
        JsonObject order = backend.prizes().addLiveOrder(user, goods);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyLiveOrderActivity.launcher.start(host);
        MyLiveOrderActivity live = Robolectric.buildActivity(MyLiveOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tapReceive(live);
        confirmReceipt(live);
        // Reads the status from the object that addLiveOrder returned, so this passes only if the
        // claim updates that same object.
        assertEquals("received", order.get("status").getAsString());
        // the list follows the claim: the prize is no longer offered
        awaitNoReceive(live);
    }
}
