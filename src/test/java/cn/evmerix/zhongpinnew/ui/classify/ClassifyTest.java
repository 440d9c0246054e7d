/*
 * Builds a two-level catalogue on the Backend, opens MainActivity's categories tab and walks it as
 * a user would: wait for level-one types, bring 美食 into view and tap it, wait for its goods,
 * toggle the price sort both ways, then detach and attach the goods fragment to check its header
 * returns. The helpers read either the texts a RecyclerView shows or the names each adapter holds.
 */
package cn.evmerix.zhongpinnew.ui.classify;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.goods.ItemTypeBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.adapter.classify.ClassifyTypeTitleAdapter;
import cn.evmerix.zhongpinnew.adapter.classify.GoodsListAdapter;
import cn.evmerix.zhongpinnew.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    /**
     * Reads only the rows currently laid out, which is why the test scrolls before looking for 美食.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static List<String> names(ClassifyTypeTitleAdapter adapter) {
        List<String> names = new ArrayList<>();
        // getMData is the adapter's whole list, so this sees types that are not on screen yet.
        for (ItemTypeBean type : adapter.getMData()) {
            names.add(type.name);
        }
        return names;
    }

    private static List<String> names(GoodsListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (GoodsBean bean : adapter.dataList) {
            names.add(bean.name);
        }
        return names;
    }

    @Test
    public void theCategoriesTabListsLevelOneTypesAndShowsAChosenTypesGoodsSortedByPrice() {
        Backend backend = StandIn.backend();
        // addItemType returns the new type, used as the parent of the next: 潮玩 holds 盲盒, which
        // holds 玩偶 at price 15.
        backend.catalog().addGoods("玩偶", 15, backend.catalog().addItemType("盲盒", backend.catalog().addItemType("潮玩", null)));
        JsonObject snacks = backend.catalog().addItemType("零食", backend.catalog().addItemType("美食", null));
        backend.catalog().addGoods("薯片", 30, snacks);
        backend.catalog().addGoods("饼干", 10, snacks);
        // Prices 30, 10 and 20 are added out of order, so either sort direction must reorder them.
        backend.catalog().addGoods("果冻", 20, snacks);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_classify).performClick();
        RecyclerView levelOne = main.findViewById(R.id.ty_title_tab);
        ClassifyTypeTitleAdapter titles = (ClassifyTypeTitleAdapter) levelOne.getAdapter();
        // The level-one list fills asynchronously; seeing 美食 means the types reply has been
        // applied.
        StandIn.await(() -> names(titles).contains("美食"));
        assertTrue(names(titles).contains("潮玩"));
        // the first type's goods load first; a choice made meanwhile could be overtaken by them
        StandIn.settle();

        levelOne.scrollToPosition(names(titles).indexOf("美食"));
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return titles(levelOne).contains("美食");
        });
        // Taps the laid-out row whose text is 美食, since its child index differs from its adapter
        // index.
        for (int i = 0; i < levelOne.getChildCount(); i++) {
            if ("美食".contentEquals(((TextView) levelOne.getChildAt(i)).getText())) {
                levelOne.getChildAt(i).performClick();
            }
        }
        // the level-2 list picks its first type when it is laid out, which takes a frame
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return main.findViewById(R.id.ry_goods) != null
                    && names((GoodsListAdapter) main.<RecyclerView>findViewById(R.id.ry_goods).getAdapter()).contains("薯片");
        });
        GoodsListAdapter adapter = (GoodsListAdapter) main.<RecyclerView>findViewById(R.id.ry_goods).getAdapter();
        // Only 零食's three goods are listed, not 玩偶 from the other branch.
        assertEquals(3, adapter.dataList.size());

        View price = main.findViewById(R.id.rb_price);
        // The first tap sorts by price high to low, 30, 20, 10; the second reverses it.
        price.performClick();
        StandIn.await(() -> names(adapter).equals(List.of("薯片", "果冻", "饼干")));
        price.performClick();
        StandIn.await(() -> names(adapter).equals(List.of("饼干", "果冻", "薯片")));

        // the goods list's view made anew, as on coming back to it, has its sort header again
        Fragment goods = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ClassifyFragment).findFirst().get()
                .getChildFragmentManager().findFragmentByTag("ClassifyGoodFragment");
        // Detaching then attaching with commitNow destroys and re-creates the fragment's view
        // while keeping the fragment itself.
        goods.getParentFragmentManager().beginTransaction().detach(goods).commitNow();
        goods.getParentFragmentManager().beginTransaction().attach(goods).commitNow();
        assertTrue(goods.requireView().findViewById(R.id.rb_price).isShown());
    }
}
