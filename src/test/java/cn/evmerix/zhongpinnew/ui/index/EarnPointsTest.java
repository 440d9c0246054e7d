/*
 * Checks the ways a user earns points: the daily sign-in screen, the newcomer reward on the
 * earn-points list, the completed flags of the task list after seeded activity, and the get-points
 * goods list. Each test logs in or seeds the StandIn backend, builds the screen under Robolectric,
 * and waits for its lists or requests to finish. It then compares the user's point record and the
 * texts shown on screen.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.data.data.bean.index.EarnPointsInfoBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.index.IndexRepository;
import cn.evmerix.data.data.provider.order.OrderRepository;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.ui.classify.integral.GetIntegralActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EarnPointsTest {
    @Test
    public void signingInAddsTheDaysPointsAndASecondSignInIsRefused() {
        JsonObject user = StandIn.login("15200000001", 0);
        SignHomeActivity sign = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        StandIn.settle();
        // The user starts at 0 points, so the 5 awarded by one sign-in make up the whole balance.
        sign.findViewById(R.id.sign_button).performClick();
        StandIn.settle();
        assertEquals(5, user.get("point").getAsInt());
        // The label shows the run of consecutive sign-in days, which is 1 after the first sign-in.
        assertEquals("已连续签到 1 天", sign.<TextView>findViewById(R.id.sign_days).getText().toString());
        assertFalse(sign.findViewById(R.id.sign_button).isEnabled());

        // A second click must get the already-signed-today toast and leave the balance at 5.
        sign.findViewById(R.id.sign_button).performClick();
        StandIn.settle();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(5, user.get("point").getAsInt());
    }

    @Test
    public void theClaimedNewcomerRewardShowsAsDone() {
        JsonObject user = StandIn.login("15200000002", 0);
        EarnPointsActivity earn = Robolectric.buildActivity(EarnPointsActivity.class).setup().get();
        RecyclerView list = earn.findViewById(R.id.earn_list);
        // Polls the main looper in 16 ms steps until the earn list has laid out its first row.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 0;
        });
        // The first row is checked to read the claim label before anything is taken.
        assertEquals("领取", list.getChildAt(0).<TextView>findViewById(R.id.prize_receive).getText().toString());
        list.getChildAt(0).performClick();
        StandIn.settle();
        // The label is polled again after settling until the row reads claimed.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return "已领取".equals(list.getChildAt(0).<TextView>findViewById(R.id.prize_receive).getText().toString());
        });
        // 0 + 100 from the reward, which the total header shows as well.
        assertEquals(100, user.get("point").getAsInt());
        assertEquals("我的积分 100", earn.<TextView>findViewById(R.id.earn_total).getText().toString());
    }

    @Test
    public void theTasksAUserDidShowAsDoneWithTheirPoints() {
        JsonObject user = StandIn.login("15200000003", 1000);
        Backend backend = StandIn.backend();
        JsonObject type = backend.catalog().addItemType("任务", null);
        JsonObject gift = backend.catalog().addGoods("送积分台灯", 50, type);
        // Gives this goods a promotion_gift record before it is ordered below.
        gift.add("promotion_gift", new JsonObject());
        JsonObject shared = backend.catalog().addGoods("拼购水杯", 20, type);
        // Five shares at 10 points each, so the one-share join below costs 10 of the 1000 points.
        backend.catalog().addDraw(shared, 5, 10);
        backend.profiles().invite(user, backend.accounts().createUser("15200000004", "secret", "好友"));
        backend.content().addComment(user, shared, "不错");
        int address = backend.accounts().addAddress(user, "吴十", "15200000003", "任务路 1 号", true).get("id").getAsInt();
        // The order and the one-share join go through the app's repositories with results that are
        // never read; settle lets both finish before the tasks are read.
        new OrderRepository().createOrder(gift.get("id").getAsInt(), 1, address, new StandIn.Result<>());
        new GoodsRepository().getBuyIntegralGoods(shared.get("id").getAsInt(), 1, 0, 0, new StandIn.Result<>());
        StandIn.settle();

        StandIn.Result<EarnPointsInfoBean> info = new StandIn.Result<>();
        new IndexRepository().earnPointsOptionInfo(info);
        // A task counts only if it is marked completed and also carries points. containsAll lets
        // other finished tasks appear too, and the list is printed if the check fails.
        List<String> done = info.await().value.data.stream().filter(task -> task.completed == 1 && task.point > 0)
                .map(task -> task.type).collect(Collectors.toList());
        assertTrue(done.toString(), done.containsAll(List.of("share_friend", "daily_draw", "share_order", "earn_points")));
    }

    @Test
    public void theGetPointsGoodsShowThePointsTheyGive() {
        // The goods is seeded before the screen is built, so the screen's first load already
        // includes it.
        JsonObject goods = StandIn.backend().catalog().addGoods("积分礼盒", 88, StandIn.backend().catalog().addItemType("礼品", null));
        JsonObject gift = new JsonObject();
        gift.addProperty("point", 30);
        goods.add("promotion_gift", gift);
        GetIntegralActivity gifts = Robolectric.buildActivity(GetIntegralActivity.class).setup().get();
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 0;
        });
        assertEquals("积分礼盒", list.getChildAt(0).<TextView>findViewById(R.id.prize_title).getText().toString());
        // The row shows the 30 gift points and the price 88 with one decimal, as 88.0.
        assertEquals("送30积分 ¥88.0", list.getChildAt(0).<TextView>findViewById(R.id.prize_info).getText().toString());
    }
}
