/*
 * Robolectric tests of the latest-release list screen, run against the Backend obtained from
 * StandIn. Each test puts goods and a draw into the catalog, opens LatestReleaseActivity, and
 * idles the main looper frame by frame until the RecyclerView has rows. One test checks that a
 * draw whose only share was bought shows its period, title and winner. The other closes the screen
 * while a draw is still counting down and then settles what is left queued.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.view.ItemLatestAnnouncementView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LatestReleaseTest {
    private final Backend backend = StandIn.backend();

    @Test
    public void anEndedDrawShowsItsWinner() {
        JsonObject user = StandIn.login("15200000003", 100);
        JsonObject goods = backend.catalog().addGoods("榨汁机", 199, backend.catalog().addItemType("小电器", null));
        // The draw needs one share, so buying that single share fills it, and the logged-in user
        // is the winner the row must name.
        backend.catalog().addDraw(goods, 1, 100);
        StandIn.buyShares(goods, 1);

        LatestReleaseActivity latest = Robolectric.buildActivity(LatestReleaseActivity.class).setup().get();
        RecyclerView list = latest.findViewById(R.id.recyclerView);
        // Each check idles the main looper by one 16 ms frame, so posted list updates run between
        // checks. More than one child is awaited because the announcement row is picked out from
        // among the children below.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 1;
        });
        View first = null;
        // The loop walks the children from last to first and only replaces first on a match. It
        // ends holding the announcement row at layout position 0, or null if no such row is
        // attached.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            first = list.getChildAt(i) instanceof ItemLatestAnnouncementView && list.getChildLayoutPosition(list.getChildAt(i)) == 0 ? list.getChildAt(i) : first;
        }
        assertEquals("第1期 榨汁机", first.<TextView>findViewById(R.id.prize_title).getText().toString());
        String info = first.<TextView>findViewById(R.id.prize_info).getText().toString();
        assertTrue(info, info.startsWith("获奖者 " + user.get("nickname").getAsString()));
    }

    @Test
    public void closingTheListDuringADrawsCountdownAsksForNoReload() {
        JsonObject goods = backend.catalog().addGoods("电饭煲", 299, backend.catalog().addItemType("厨电", null));
        JsonObject draw = backend.catalog().addDraw(goods, 10, 100);
        // Marking the draw as waiting, with a 600-second wait starting now, puts it in the middle
        // of its countdown when the list binds it.
        draw.addProperty("status", "waiting");
        draw.addProperty("waiting_at", System.currentTimeMillis() / 1000);
        draw.addProperty("waited_second", 600);
        ActivityController<LatestReleaseActivity> latest = Robolectric.buildActivity(LatestReleaseActivity.class).setup();
        RecyclerView list = latest.get().findViewById(R.id.recyclerView);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 0;
        });
        // The screen is torn down in lifecycle order while that countdown is live. settle then
        // runs whatever the teardown left queued, and the test passes only if none of it throws.
        latest.pause().stop().destroy();
        StandIn.settle();
    }
}
