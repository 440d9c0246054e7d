package cn.evmerix.zhongpinnew.ui.index;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EarnPointsTest {
    @Test
    public void signingInAddsTheDaysPointsAndASecondSignInIsRefused() {
        JsonObject user = StandIn.login("15200000001", 0);
        SignHomeActivity sign = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        StandIn.settle();
        sign.findViewById(R.id.sign_button).performClick();
        StandIn.settle();
        assertEquals(5, user.get("point").getAsInt());
        assertEquals("已连续签到 1 天", sign.<TextView>findViewById(R.id.sign_days).getText().toString());
        assertFalse(sign.findViewById(R.id.sign_button).isEnabled());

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
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return list.getChildCount() > 0;
        });
        assertEquals("领取", list.getChildAt(0).<TextView>findViewById(R.id.prize_receive).getText().toString());
        list.getChildAt(0).performClick();
        StandIn.settle();
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return "已领取".equals(list.getChildAt(0).<TextView>findViewById(R.id.prize_receive).getText().toString());
        });
        assertEquals(100, user.get("point").getAsInt());
        assertEquals("我的积分 100", earn.<TextView>findViewById(R.id.earn_total).getText().toString());
    }

    @Test
    public void theGetPointsGoodsShowThePointsTheyGive() {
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
        assertEquals("送30积分 ¥88.0", list.getChildAt(0).<TextView>findViewById(R.id.prize_info).getText().toString());
    }
}
