/*
 * Shows a tabbed list of live-order pages. onCreate inflates activity_my_live_order, initHead sets
 * the title and back button, and initViewPager binds a ViewPager to a TabLayout through the inner
 * TabPagerAdapter. The tab titles come from the same string-array resource and view ids that
 * IntegralOrderActivity uses, but here each page is a MyLiveOrderListFragment keyed by tab index.
 * findCachedView stores findViewById lookups in viewCache. The static launcher opens the screen
 * with no login check and no position extra.
 */
package cn.evmerix.zhongpinnew.ui.user.item.integralOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.UiExtensionsKt;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// This Activity is responsible for showing the user's live order.
public final class MyLiveOrderActivity extends BaseHeadActivity {
    @NotNull
    public static final Launcher launcher = new Launcher();
    /**
     * Created lazily by findCachedView, it maps each looked-up view id to its View until
     * clearViewCache empties it.
     */
    public HashMap<Integer, View> viewCache;

    private final void initViewPager() {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.integralOrderViewPager);
        // The number of tabs follows the length of the title array loaded by the adapter.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), R.array.integral_order_tab_titles));
        // This is where the ViewPager is set up with tabs
        ((TabLayout) findCachedView(R.id.integralOrderTabLayout)).setupWithViewPager((ViewPager) findCachedView(R.id.integralOrderViewPager));
        // Launcher.start adds no "position" extra, so opening through it always lands on tab 0. No
        // offscreen limit is set, so the ViewPager default of one page on each side applies.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    public final void initHead() {
        getBaseHeadView().setTitle("掌上生活");
        // The back button only finishes this activity, returning to whatever screen started it.
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyLiveOrderActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // initViewPager casts the views it finds by id in this layout, so setContentView has to
        // run before it.
        setContentView(R.layout.activity_my_live_order);
        initHead();
        initViewPager();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        // A null result is stored as well, but since get returns null for it, the next call
        // repeats findViewById.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.viewCache.put(i, foundView);
        return foundView;
    }

    /**
     * FragmentStatePagerAdapter discards fragments outside the offscreen range and keeps only
     * their saved state, so getItem may run again for a position.
     */
    public final class TabPagerAdapter extends FragmentStatePagerAdapter {
        @NotNull
        public String[] titles;

        public TabPagerAdapter(@NotNull FragmentManager fragmentManager, @ArrayRes int i) {
            super(fragmentManager);
            MyLiveOrderActivity myLiveOrderActivity = MyLiveOrderActivity.this;
            // Titles are read through the outer activity; setTitles can later swap the array,
            // which also changes getCount.
            this.titles = UiExtensionsKt.getStringArray(myLiveOrderActivity, i);
        }

        public final void setTitles(@NotNull String[] strArr) {
            this.titles = strArr;
        }

        @NotNull
        public final String[] getTitles() {
            return this.titles;
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        @NotNull
        public Fragment getItem(int i) {
            // Only positions 0 to 2 get their own list index, so a title array longer than three
            // makes every extra tab repeat index 0.
            if (i == 0) {
                // Return a new MyLiveOrderListFragment for the first tab
                return MyLiveOrderListFragment.Companion.newInstance(0);
            }
            if (i == 1) {
                // Return a new MyLiveOrderListFragment for the second tab
                return MyLiveOrderListFragment.Companion.newInstance(1);
            }
            if (i != 2) {
                // Return a new MyLiveOrderListFragment for the default tab
                return MyLiveOrderListFragment.Companion.newInstance(0);
            }
            // Return a new MyLiveOrderListFragment for the third tab
            return MyLiveOrderListFragment.Companion.newInstance(2);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int i) {
            // Return the title for the tab at the specified position
            return this.titles[i];
        }
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Unlike IntegralOrderActivity's launcher, this makes no login check before starting the
         * activity.
         */
        public final void start(@NotNull Context context) {
            // Start MyLiveOrderActivity
            context.startActivity(new Intent(context, MyLiveOrderActivity.class));
        }
    }
}
