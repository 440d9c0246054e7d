/*
 * Robolectric tests of the goods detail screen. The screen is opened the way the app opens it:
 * GoodsDetailActivity's companion start runs on a throwaway host activity, and the intent the host
 * was asked to start is replayed into a real GoodsDetailActivity. The tests wait for the title to
 * fill before asserting anything. Each test instance registers itself on the default EventBus for
 * the length of the test and counts CartChangedEvent posts in cartEvents. Cart additions are
 * checked both by that count and by the backend's cart rows.
 */
package cn.evmerix.zhongpinnew.ui.index.freejoin;

import android.app.Activity;
import android.widget.TextView;

import app.model.CartChangedEvent;

import backend.Backend;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private Backend backend;
    /**
     * Counts CartChangedEvent posts received while registered. JUnit builds a fresh instance for
     * each test, so the count starts at zero every time.
     */
    private int cartEvents;

    @Subscribe
    public void onCartChanged(CartChangedEvent event) {
        cartEvents++;
    }

    @Before
    public void setUp() {
        backend = StandIn.backend();
        // Registering here and unregistering in tearDown keeps this instance from counting events
        // posted during later tests on the shared default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The detail as the app's own start form opens it. */
    private GoodsDetailActivity open(JsonObject goods) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.Companion.start(host, goods.get("id").getAsInt(), GoodsType.MONEY);
        // getNextStartedActivity returns the intent that start asked the host to launch, so the
        // detail screen receives exactly the extras the app builds.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // A non-empty title is taken as the sign that the loaded goods have reached the views.
        StandIn.await(() -> detail.<TextView>findViewById(R.id.goodsDetailTitle).getText().length() > 0);
        return detail;
    }

    @Test
    public void theDetailShowsTheGoodsAndItsShowOrdersAndAddingItRaisesTheCart() {
        JsonObject goods = backend.catalog().addGoods("电饭煲", 199, backend.catalog().addItemType("厨电", null));
        JsonObject winner = backend.accounts().createUser("13600000001", "secret", "晒单达人");
        backend.content().addComment(winner, goods, "煮饭很香");
        JsonObject user = StandIn.login("13600000002", 0);

        GoodsDetailActivity detail = open(goods);
        assertEquals("电饭煲", detail.<TextView>findViewById(R.id.goodsDetailTitle).getText().toString());
        // The price of 199 is expected with one decimal place, as ￥199.0.
        assertEquals("￥199.0", detail.<TextView>findViewById(R.id.goodsPrice).getText().toString());
        // Exactly one comment was added for these goods, so the show-order list must end with one
        // child.
        StandIn.await(() -> detail.<android.view.ViewGroup>findViewById(R.id.showOrderList).getChildCount() == 1);

        detail.findViewById(R.id.joinShoppingCartBtn).performClick();
        StandIn.await(() -> cartEvents >= 1);
        // One tap adds a single line with buy_num 1 to the user's item cart. The toast must be the
        // app's add-to-cart string.
        assertEquals(1, backend.carts().rows(user, "item").get(0).get("buy_num").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_car_hide), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDrawnDrawsRowOpensItsGoodsByTheDrawAloneWithItsWinner() {
        JsonObject goods = backend.catalog().addGoods("豆浆机", 159, backend.catalog().addItemType("早餐机", null));
        JsonObject draw = backend.catalog().addDraw(goods, 2, 20);
        StandIn.login("13600000004", 100);
        // Buying both of the two shares the draw needs fills it, giving it a winner and a
        // waited_at time.
        StandIn.buyShares(goods, 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument here is the draw's id rather than a GoodsType, so the screen is
        // opened for that draw.
        GoodsDetailActivity.Companion.start(host, goods.get("id").getAsInt(), draw.get("id").getAsInt());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StandIn.await(() -> detail.<TextView>findViewById(R.id.goodsDetailTitle).getText().length() > 0);
        assertEquals("（第1期）豆浆机", detail.<TextView>findViewById(R.id.goodsDetailTitle).getText().toString());
        assertEquals("获得者：用户0004 （ip：127.0.0.1）", detail.<TextView>findViewById(R.id.winnerName).getText().toString());
        // waited_at is in seconds, so it is multiplied by 1000 for Date. It is then formatted with
        // the China locale in the pattern the screen is expected to use.
        assertEquals("获得时间：" + new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(draw.get("waited_at").getAsLong() * 1000)),
                detail.<TextView>findViewById(R.id.time).getText().toString());
    }

    @Test
    public void addingSoldOutGoodsShowsTheServersMessage() {
        JsonObject goods = backend.catalog().addGoods("空气炸锅", 299, backend.catalog().addItemType("小家电", null));
        // With zero stock the server refuses the add, and the screen must show the server's own
        // message.
        goods.addProperty("stock", 0);
        JsonObject user = StandIn.login("13600000003", 0);

        GoodsDetailActivity detail = open(goods);
        detail.findViewById(R.id.joinShoppingCartBtn).performClick();
        StandIn.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.carts().rows(user, "item").isEmpty());
        // A refused add must leave the cart empty and post no CartChangedEvent.
        assertEquals(0, cartEvents);
    }
}
