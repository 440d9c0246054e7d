/*
 * Robolectric tests of points draws. They cover the points draw screen with a tab per session and
 * a countdown, joining a session, list adapters binding rows with missing data, the user's own
 * draws, and a winner's profile. Sessions are added through the backend's prizes with start and
 * draw times relative to the current clock. Countdown text is therefore checked by its leading
 * hours and minutes while the seconds drift. Joining and listing go through GoodsRepository, with
 * StandIn.Result holding the callback's answer. Point balances are read back from the JSON object
 * that login returned.
 */
package cn.evmerix.zhongpinnew.ui.integral;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.bean.order.IntegralOrderBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.IntegralDrawListAdapter;
import cn.evmerix.zhongpinnew.adapter.WinnerBuyRecordAdapter;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.ui.user.MyDrawActivity;
import cn.evmerix.zhongpinnew.ui.user.winner.WinnerBuyRecordFragment;
import cn.evmerix.zhongpinnew.ui.user.winner.WinnerDetailActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralDrawTest {
    private final Backend backend = StandIn.backend();

    /** A 100-points session that began a minute ago and is drawn in two hours and half a minute. */
    private JsonObject underwaySession(String name) {
        JsonObject goods = backend.catalog().addGoods(name, 1299, backend.catalog().addItemType("家电", null));
        long now = System.currentTimeMillis();
        // 7_230_000 ms is 2 h 0 min 30 s, so the countdown reads 02:00: for the half minute the
        // test has before it would fall to 01:59.
        return backend.prizes().addPointDraw(goods, 100, now - 60_000, now + 7_230_000);
    }

    /** The points draw screen on the session's tab. */
    private static IntegralDrawActivity onTab(int id) {
        IntegralDrawActivity draw = Robolectric.buildActivity(IntegralDrawActivity.class).setup().get();
        // Settling first lets the loaded sessions reach the TabLayout before its tabs are
        // searched.
        StandIn.settle();
        TabLayout tabs = draw.findViewById(R.id.integralDrawTabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab carries its session id as its tag. equals is called on the boxed id, so a
            // tab with a null tag simply fails to match.
            if (Integer.valueOf(id).equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        // Selecting a tab starts more work, and settling again lets the chosen session's countdown
        // and join state show.
        StandIn.settle();
        return draw;
    }

    @Test
    public void theCountdownShowsTheTimeLeftAndJoiningTakesPointsAndShowsMyCode() {
        JsonObject user = StandIn.login("15000000001", 300);
        int id = underwaySession("扫地机器人").get("id").getAsInt();
        IntegralDrawActivity draw = onTab(id);
        // From the underwaySession timing, the countdown is expected to start with 02:00:.
        assertTrue(draw.<TextView>findViewById(R.id.drawProductCountdown).getText().toString().startsWith("02:00:"));

        draw.findViewById(R.id.tvJoin).performClick();
        StandIn.settle();
        // The session costs 100 points, so the user logged in with 300 must have 200 left. The
        // check reads the object login returned, which the join is expected to update.
        assertEquals(200, user.get("point").getAsInt());
        StandIn.Result<IntegralDrawInfoBean> joined = new StandIn.Result<>();
        new GoodsRepository().integralDrawRecord(1, 15, joined);
        // The first record returned is taken as the session just joined, and its user code is the
        // one the screen must show.
        IntegralDrawInfoBean mine = joined.await().list.get(0);
        assertEquals(id, mine.id);
        assertEquals("我的抽奖码: " + mine.user.code, draw.<TextView>findViewById(R.id.tvMyCode).getText().toString());
        // Once joined, the join button is hidden.
        assertEquals(View.GONE, draw.findViewById(R.id.tvJoin).getVisibility());
    }

    @Test
    public void aSessionDrawnInMoreThanADayCountsItsWholeDaysInTheHours() {
        JsonObject goods = backend.catalog().addGoods("电视机", 2999, backend.catalog().addItemType("家电", null));
        long now = System.currentTimeMillis();
        // The draw is 30 h 30 s ahead. The hours are not wrapped into days, so the countdown must
        // start with 30:00:.
        int id = backend.prizes().addPointDraw(goods, 100, now - 60_000, now + 30 * 3_600_000L + 30_000).get("id").getAsInt();
        String shown = onTab(id).<TextView>findViewById(R.id.drawProductCountdown).getText().toString();
        assertTrue(shown, shown.startsWith("30:00:"));
    }

    @Test
    public void rowsWithoutTheirGoodsOrDrawShowAndTapSafely() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntegralDrawListAdapter results = new IntegralDrawListAdapter(host, new RecyclerView(host));
        // An empty IntegralLastDrawBean has no goods or draw. Binding it checks that the price
        // falls back to ¥0.
        results.dataList.add(new IntegralLastDrawBean());
        RecyclerView.ViewHolder result = results.onCreateItemViewHolder(null, 0);
        results.onBindItemViewHolder(result, 0);
        assertTrue(result.itemView.<TextView>findViewById(R.id.drawListPrice).getText().toString().startsWith("价值 ¥0"));

        WinnerBuyRecordAdapter records = new WinnerBuyRecordAdapter(host, new RecyclerView(host));
        records.dataList.add(new IntegralOrderBean());
        RecyclerView.ViewHolder record = records.onCreateItemViewHolder(null, 0);
        records.onBindItemViewHolder(record, 0);
        // A record with no goods must answer a tap with the 商品不存在或已下架 toast. Tapping its receive
        // button must start no activity.
        record.itemView.performClick();
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
        record.itemView.findViewById(R.id.prize_receive).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void joiningWithTooFewPointsShowsTheDialogWithAWidth() {
        JsonObject user = StandIn.login("15000000004", 50);
        IntegralDrawActivity draw = onTab(underwaySession("吸尘器").get("id").getAsInt());
        draw.findViewById(R.id.tvJoin).performClick();
        StandIn.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A positive decor-view width shows the too-few-points dialog was laid out with a real
        // width.
        assertTrue(dialog.getWidth() > 0);
        // A refused join leaves the 50 points untouched.
        assertEquals(50, user.get("point").getAsInt());
    }

    @Test
    public void myDrawsListAParticipationUnderTheOngoingTab() {
        StandIn.login("15000000002", 300);
        int id = underwaySession("空气炸锅").get("id").getAsInt();
        // Joining goes through the repository directly rather than through the draw screen. settle
        // lets the join finish before MyDrawActivity loads.
        new GoodsRepository().joinIntegralDraw(id, new StandIn.Result<>());
        StandIn.settle();
        MyDrawActivity myDraws = Robolectric.buildActivity(MyDrawActivity.class).setup().get();
        RecyclerView ongoing = null;
        for (Fragment fragment : myDraws.getSupportFragmentManager().getFragments()) {
            // The ongoing list is the one whose fragment's arguments hold status ongoing. ongoing
            // stays null if no fragment matches.
            if (fragment.getArguments() != null && "ongoing".equals(fragment.getArguments().getString("status"))) {
                ongoing = fragment.requireView().findViewById(R.id.rv_goodsList);
            }
        }
        // Copied into a local so the lambda below can capture it.
        RecyclerView list = ongoing;
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The wait is for two children. The first of them is checked as the joined session's
            // row.
            return list.getChildCount() == 2;
        });
        assertEquals("空气炸锅", list.getChildAt(0).<TextView>findViewById(R.id.prize_title).getText().toString());
        // The 02:00: countdown follows from the two-hours-and-half-a-minute draw time set by
        // underwaySession.
        assertTrue(list.getChildAt(0).<TextView>findViewById(R.id.prize_info).getText().toString().contains("距开奖 02:00:"));
    }

    @Test
    public void aWinnersProfileListsTheirGroupBuysAndUnderItsTabTheWonOne() {
        JsonObject user = StandIn.login("15000000003", 1000);
        // Two draws are made, needing 1 and 10 shares. Buying one share of each fills only the
        // first, so the user wins 台灯1 and is only a buyer of 台灯10.
        for (int needed : new int[]{1, 10}) {
            JsonObject goods = backend.catalog().addGoods("台灯" + needed, 99, backend.catalog().addItemType("灯具", null));
            backend.catalog().addDraw(goods, needed, 100);
            StandIn.buyShares(goods, 1);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WinnerDetailActivity.companion.launch(host, user.get("id").getAsInt());
        WinnerDetailActivity profile = Robolectric.buildActivity(WinnerDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        StandIn.settle();
        assertEquals(user.get("nickname").getAsString(), profile.<TextView>findViewById(R.id.nameView).getText().toString());
        List<String> all = new ArrayList<>();
        List<String> won = new ArrayList<>();
        // Only WinnerBuyRecordFragment lists are read. Each list's records go into won when its
        // position argument is 1, and into all otherwise.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof WinnerBuyRecordFragment)) {
                continue;
            }
            RecyclerView list = fragment.requireView().findViewById(R.id.rv_goodsList);
            StandIn.await(() -> {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                return list.getChildCount() > 1;
            });
            for (IntegralOrderBean record : ((WinnerBuyRecordAdapter) list.getAdapter()).dataList) {
                (fragment.requireArguments().getInt("position") == 1 ? won : all).add(record.draw.item.name);
            }
            String shown = list.getChildAt(0).<TextView>findViewById(R.id.prize_title).getText().toString();
            // The first row of each list must be a period-1 draw of one of the lamps.
            assertTrue(shown, shown.startsWith("第1期 台灯"));
        }
        // The all list holds both group buys, while the won list holds only the one-share draw.
        assertEquals(2, all.size());
        assertEquals(List.of("台灯1"), won);
    }
}
