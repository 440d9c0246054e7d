/*
 * Shows a tabbed list of records. onCreate inflates the layout, sets the header title and back
 * button, then binds a ViewPager to a TabLayout through the inner TabPagerAdapter. The number of
 * tabs comes from a string-array resource, and each page is a BuyGoodsRecordFragment keyed by its
 * tab index. Views are looked up through findCachedView, which stores findViewById results in
 * viewCache. The static launcher is the entry point, and startAtPosition passes a "position" extra
 * that initViewPager reads to choose the first visible tab.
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
import app.util.AppUtils;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.zhongpinnew.R;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 积分订单
 */
public final class IntegralOrderActivity extends BaseHeadActivity {
    @NotNull
    public static final Launcher launcher = new Launcher();
    /**
     * Created lazily by findCachedView, it maps a view id to the View found for it and is emptied
     * only by clearViewCache.
     */
    public HashMap<Integer, View> viewCache;

    private final void initToolbar() {
        getBaseHeadView().setTitle("拼得商品");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntegralOrderActivity.this.finish();
            }
        });
    }

    private final void initViewPager() {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.integralOrderViewPager);
        // The adapter's getCount is the length of the title array, so the resource alone decides
        // how many tabs exist.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), R.array.integral_order_tab_titles));
        ((TabLayout) findCachedView(R.id.integralOrderTabLayout)).setupWithViewPager((ViewPager) findCachedView(R.id.integralOrderViewPager));
        // With no "position" extra, as when opened through start, the pager opens on tab 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Keeps up to three pages on each side of the current one alive, so a pager of four or
        // fewer tabs keeps every page while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_integral_order);
        initToolbar();
        // initViewPager casts the views it finds by id in the layout set above, so it has to run
        // after setContentView.
        initViewPager();
    }

    /**
     * Drops every cached view, so the next findCachedView calls go back to findViewById.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null lookup is stored too, but because get then returns null, the next call searches
        // again instead of reusing it.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    /**
     * FragmentStatePagerAdapter removes fragments that leave the offscreen range and keeps only
     * their saved state, so getItem can be called again for the same position.
     */
    public final class TabPagerAdapter extends FragmentStatePagerAdapter {
        @NotNull
        public String[] titles;

        public TabPagerAdapter(@NotNull FragmentManager fragmentManager, @ArrayRes int titleRes) {
            super(fragmentManager);
            IntegralOrderActivity integralOrderActivity = IntegralOrderActivity.this;
            // Titles are read through the outer activity, and a later setTitles call replaces the
            // array and with it the value getCount returns.
            this.titles = UiExtensionsKt.getStringArray(integralOrderActivity, titleRes);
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
        public Fragment getItem(int position) {
            // Tabs 0, 1 and 2 each get a fragment created with their own index; any other
            // position, such as 3 when the array has four titles, falls back to index 0.
            if (position == 0) {
                return BuyGoodsRecordFragment.Companion.newInstance(0);
            }
            if (position == 1) {
                return BuyGoodsRecordFragment.Companion.newInstance(1);
            }
            if (position != 2) {
                return BuyGoodsRecordFragment.Companion.newInstance(0);
            }
            return BuyGoodsRecordFragment.Companion.newInstance(2);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }

    public static final class Launcher {
        public Launcher() {
        }

        // start opens the IntegralOrderActivity on its first page.
        public final void start(@NotNull Context context) {
            // Both launch methods start nothing but the login screen while logged out.
            if (AppUtils.ensureLogin(context)) {
                context.startActivity(new Intent(context, IntegralOrderActivity.class));
            }
        }

        // startAtPosition starts the IntegralOrderActivity at a specific position in the ViewPager.
        public final void startAtPosition(@NotNull Context context, int position) {
            if (AppUtils.ensureLogin(context)) {
                Intent intent = new Intent(context, IntegralOrderActivity.class);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        }
    }
}
