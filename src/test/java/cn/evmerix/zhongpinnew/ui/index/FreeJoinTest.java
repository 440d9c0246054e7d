/*
 * Checks two home shortcut lists, the free-join group buys and the free-send goods. Each test
 * seeds the StandIn backend, builds the home screen under Robolectric, then reads either the
 * laid-out RecyclerView rows or the adapter's data list.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.ui.index.freeGive.FreeSendHomeActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.FreeJoinHomeActivity;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.goods.GoodsBean;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FreeJoinTest {
    private final Backend backend = StandIn.backend();

    @Test
    public void theFreeJoinHomeListsASeededGroupBuyWithItsProgress() {
        JsonObject goods = backend.catalog().addGoods("电饭煲", 299, backend.catalog().addItemType("厨电", null));
        // Ten shares at 50 points each, with users_count set to 9, so the row's progress reads
        // 9/10 and one 50-point share is left.
        backend.catalog().addDraw(goods, 10, 50).addProperty("users_count", 9);
        FreeJoinHomeActivity home = Robolectric.buildActivity(FreeJoinHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Waits for more than two laid-out children before reading the row at index 1.
            return list.getChildCount() > 2;
        });
        View row = list.getChildAt(1);
        // endsWith allows text in front of the goods name in the title.
        assertTrue(row.<TextView>findViewById(R.id.prize_title).getText().toString().endsWith("电饭煲"));
        String info = row.<TextView>findViewById(R.id.prize_info).getText().toString();
        assertTrue(info, info.contains("进度 9/10") && info.contains("剩余50积分"));
    }

    @Test
    public void theFreeSendHomeListsOnlyFreeSendGoods() {
        JsonObject free = backend.catalog().addGoods("环保袋", 19, backend.catalog().addItemType("日用", null));
        // The v2_type of free_send is the only mark that sets this goods apart from the others
        // seeded in the backend.
        free.addProperty("v2_type", "free_send");
        FreeSendHomeActivity home = Robolectric.buildActivity(FreeSendHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        RecyclerLoadMoreBaseAdapter<GoodsBean> adapter = (RecyclerLoadMoreBaseAdapter<GoodsBean>) list.getAdapter();
        // Waits on the adapter's data rather than on laid-out rows, then checks that the ids hold
        // exactly this one goods.
        StandIn.await(() -> !adapter.dataList.isEmpty());
        assertEquals(List.of(free.get("id").getAsInt()), adapter.dataList.stream().map(g -> g.id).collect(Collectors.toList()));
    }
}
