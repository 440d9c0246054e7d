/*
 * Robolectric tests of the order screens. They cover the order list's to-pay tab with cancelling,
 * an order card with no goods, confirming receipt from the order detail, and the logistics page
 * with its steps and hotline. Each test first creates a real unpaid order through
 * OrderRepository.createOrder for a newly logged-in user with a default address. A screen is then
 * opened through the app's own launcher on a host activity, and the started intent is replayed.
 * Server state is read from the backend's trades for that user; order sets the shared user field,
 * so it must run before status.
 */
package cn.evmerix.zhongpinnew.ui.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import cn.evmerix.data.data.bean.order.CreateOrderBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.utilslibrary.dialog.NiceAlertDialog;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.ui.user.item.order.MyOrderActivity;
import cn.evmerix.zhongpinnew.view.ItemOrderGoodsView;
import cn.evmerix.zhongpinnew.view.ItemOrderView;
import cn.evmerix.zhongpinnew.view.express.ExpressView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Backend backend = StandIn.backend();
    /**
     * Set by order and read by status, so status fails if order has not run yet.
     */
    private JsonObject user;
    /**
     * Only toPayTabShowing sets this. It stays null for the other tests, which the teardown checks
     * for.
     */
    private ActivityController<MyOrderActivity> ordersScreen;

    /** The orders screen's fragments listen for order events, so none outlives its test. */
    @After
    public void closeOrdersScreen() {
        if (ordersScreen != null) {
            ordersScreen.pause().stop().destroy();
        }
    }

    /** An order of one goods made through the app's own checkout call, waiting for payment. */
    private String order(String mobile) {
        user = StandIn.login(mobile, 0);
        JsonObject address = backend.accounts().addAddress(user, "李四", mobile, "和平路 2 号", true);
        JsonObject goods = backend.catalog().addGoods("台扇", 150, backend.catalog().addItemType("风扇", null));
        StandIn.Result<CreateOrderBean> created = new StandIn.Result<>();
        new OrderRepository().createOrder(goods.get("id").getAsInt(), 1, address.get("id").getAsInt(), created);
        // await returns the callback's result. Its sn is the order number later matched on the
        // card and passed to the detail and logistics screens.
        return created.await().value.sn;
    }

    private String status() {
        // Reads the first trade of the current user, so each test works with exactly one order.
        return backend.trades().of(user).get(0).get("status").getAsString();
    }

    /**
     * Depth-first search of the view tree. It collects the view itself and every descendant that
     * is an instance of type. Views on ViewPager pages that are off screen are found too, which is
     * why callers filter on isShown.
     */
    private static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The orders screen on its to-pay tab, once the order's card shows. */
    private MyOrderActivity toPayTabShowing(String sn) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.launcher.start(host, "item");
        ordersScreen = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MyOrderActivity orders = ordersScreen.get();
        // Page 1 of the ViewPager is the to-pay tab.
        orders.<ViewPager>findViewById(R.id.orderViewPager).setCurrentItem(1);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // A match also needs isShown, because find reaches cards on pager pages that are not
            // on screen.
            return find(orders.getWindow().getDecorView(), ItemOrderView.class).stream().anyMatch(row ->
                    ((TextView) row.findViewById(R.id.orderIdView)).getText().toString().equals("订单号：" + sn) && row.isShown());
        });
        return orders;
    }

    @Test
    public void anOrderShowsUnderToPayAndCancellingItCancelsItOnTheServer() {
        String sn = order("13400000001");
        MyOrderActivity orders = toPayTabShowing(sn);
        View row = find(orders.getWindow().getDecorView(), ItemOrderView.class).stream().filter(View::isShown).findFirst().get();
        // topControlView on the shown to-pay card is the cancel action. Success is judged only by
        // the server's status turning to canceled.
        row.findViewById(R.id.topControlView).performClick();
        StandIn.await(() -> "canceled".equals(status()));
    }

    @Test
    public void anOrderWithoutGoodsShowsItsCardWithNoGoodsRows() {
        String sn = order("13400000004");
        // trade_items is replaced with an empty array after the order exists, so the list loads a
        // card with no goods.
        backend.trades().of(user).get(0).add("trade_items", new JsonArray());
        View row = find(toPayTabShowing(sn).getWindow().getDecorView(), ItemOrderView.class).stream().filter(View::isShown).findFirst().get();
        // Any goods rows still in the card's view tree must all be hidden.
        assertTrue(find(row, ItemOrderGoodsView.class).stream().noneMatch(View::isShown));
    }

    @Test
    public void confirmingAShippedOrderInItsDetailConfirmsItOnTheServer() {
        String sn = order("13400000002");
        // One shipping step moves the order into a state whose detail must offer 确认收货.
        backend.trades().ship(sn, "已揽收");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.Companion.start(host, sn, "item");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the button shows from the layout on, so wait for the order's own label
        StandIn.await(() -> detail.findViewById(R.id.tv_right).isShown()
                && detail.<TextView>findViewById(R.id.tv_right).getText().toString().equals("确认收货"));
        detail.findViewById(R.id.tv_right).performClick();
        // The detail finishing itself is the signal that the confirmation went through. The server
        // status is checked after that.
        StandIn.await(detail::isFinishing);
        assertEquals("confirmed", status());
    }

    @Test
    public void theLogisticsPageShowsTheShippingSteps() {
        String sn = order("13400000003");
        // Three shipping steps give the logistics page three rows to show.
        backend.trades().ship(sn, "已揽收", "运输中", "派送中");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderLogisticsDetailActivity.start(host, sn, "item");
        OrderLogisticsDetailActivity logistics = Robolectric.buildActivity(OrderLogisticsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView shipping = logistics.findViewById(R.id.shippingRecyclerView);
        // The adapter count reaching 3 means the shipping trace has loaded.
        StandIn.await(() -> shipping.getAdapter().getItemCount() == 3);
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each position is created and bound by hand rather than read from the RecyclerView.
            // Every step's text is therefore checked whether or not its row was laid out.
            RecyclerView.ViewHolder holder = shipping.getAdapter().createViewHolder(shipping, shipping.getAdapter().getItemViewType(i));
            shipping.getAdapter().bindViewHolder(holder, i);
            for (View text : find(holder.itemView, TextView.class)) {
                steps.add(((TextView) text).getText().toString());
            }
        }
        assertTrue(steps.toString(), steps.containsAll(List.of("已揽收", "运输中", "派送中")));
        // a row shown first and then reused further down has its line above again
        RecyclerView.ViewHolder reused = shipping.getAdapter().createViewHolder(shipping, shipping.getAdapter().getItemViewType(0));
        shipping.getAdapter().bindViewHolder(reused, 0);
        shipping.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, ((ExpressView) reused.itemView).topLine.getVisibility());

        // the hotline dials its number once confirmed
        logistics.findViewById(R.id.serviceHotLine).performClick();
        // Idling lets the confirmation dialog fragment attach before the fragments are searched
        // for it.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : logistics.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NiceAlertDialog) {
                ((NiceAlertDialog) fragment).getContentView().findViewById(R.id.btn_dialog_positive).performClick();
            }
        }
        // The dial intent started from the page carries the hotline as a tel: URI.
        assertEquals("tel:400-000-0000", shadowOf(logistics).getNextStartedActivity().getData().toString());
    }
}
