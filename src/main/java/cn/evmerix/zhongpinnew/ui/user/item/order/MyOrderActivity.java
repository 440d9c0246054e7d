/*
 * Shows orders in tabs whose behaviour depends on a "type" extra. onCreate reads that extra into
 * orderType, initToolbar picks the header from it, and the adapter passes it with each tab index
 * to OrderFragment. For the "free_send" type the header gains a rules button, which asks
 * IndexRepository for the rules and opens the result in WebViewActivity. The repository is created
 * in onCreate and released in onDestroy, and views are found through findCachedView, which stores
 * each lookup in viewCache. The static launcher starts the screen only after the login check
 * passes.
 */
package cn.evmerix.zhongpinnew.ui.user.item.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.http.callback.ResponseCallback;
import app.common.UiExtensionsKt;
import app.util.AppUtils;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.index.RulesBean;
import cn.evmerix.data.data.provider.index.IndexRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.WebViewActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyOrderActivity extends BaseHeadActivity {
    @NotNull
    public static final Launcher launcher = new Launcher();
    /**
     * Created in onCreate and released in onDestroy; loadRules depends on it, so the rules button
     * only works between those two calls.
     */
    public IndexRepository indexRepository;
    public HashMap<Integer, View> viewCache;
    /**
     * Never null: onCreate turns a missing extra into "", and both the toolbar and every
     * OrderFragment read this value.
     */
    public String orderType = "";

    private final void initToolbar() {
        String orderType = this.orderType;
        int hashCode = orderType.hashCode();
        // The hash test is followed by equals, so only the exact strings "item" and "free_send"
        // set a title. Any other type, including "", leaves the header title unset but still gets
        // the back button below.
        if (hashCode != -433482373) {
            if (hashCode == 3242771 && orderType.equals("item")) {
                getBaseHeadView().setTitle("我的订单");
            }
        } else if (orderType.equals("free_send")) {
            getBaseHeadView().setTitle("我的免费");
            LayoutInflater from = LayoutInflater.from(activityContext);
            // Inflating with the right-side container as parent but attachToRoot false gives the
            // button that container's layout params; addView then attaches it.
            View view = from.inflate(R.layout.head_rules_button, getBaseHeadView().showRightView(), false);
            getBaseHeadView().showRightView().addView(view);
            // Each tap calls loadRules again, so the rules are fetched anew every time rather than
            // cached.
            getBaseHeadView().showRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyOrderActivity.this.loadRules();
                }
            });
        }
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyOrderActivity.this.finish();
            }
        });
    }

    private final void initViewPager() {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.orderViewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), R.array.order_tab_titles));
        ((TabLayout) findCachedView(R.id.orderTabLayout)).setupWithViewPager((ViewPager) findCachedView(R.id.orderViewPager));
        // Keeps five pages on each side of the current one, so an array of up to six tabs never
        // drops a page.
        viewPager.setOffscreenPageLimit(5);
    }

    // 加载免费送规则并在网页中打开
    private final void loadRules() {
        // The progress shown here is hidden by dismissProgress in the callback's onComplete.
        showLoading();
        this.indexRepository.rules("free_send_rule", new ResponseCallback<RulesBean>() {
            @Override 
            public void onSuccess(@Nullable RulesBean rulesBean) {
                WebViewActivity.Companion companion = WebViewActivity.Companion;
                Context context = MyOrderActivity.this.activityContext;
                // A null bean or a null mobile field passes an empty string instead.
                companion.start(context, "免费送", rulesBean != null && rulesBean.mobile != null ? rulesBean.mobile : "", "", false);
            }

            @Override 
            public void onComplete() {
                MyOrderActivity.this.dismissProgress();
            }

            @Override 
            public void onError(@Nullable ApiErrorBean apiErrorBean) {
                MyOrderActivity myOrderActivity = MyOrderActivity.this;
                String info = apiErrorBean != null ? apiErrorBean.getInfo() : null;
                // A null error or null info still shows a toast, with empty text.
                UiExtensionsKt.toast(myOrderActivity, info != null ? info : "");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_order);
        // The repository is created before initToolbar, so the rules button never finds it null.
        this.indexRepository = new IndexRepository();
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        // orderType has to be set before initToolbar and initViewPager, because both read it.
        this.orderType = type;
        initToolbar();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository after the activity's own teardown has run.
        this.indexRepository.onDestroy();
    }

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
        if (view != null) {
            // A null lookup is cached too, but get then returns null, so the next call repeats
            // findViewById.
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    /**
     * FragmentPagerAdapter detaches pages it moves away from rather than destroying them, so each
     * created OrderFragment stays in the FragmentManager.
     */
    public final class ViewPagerAdapter extends FragmentPagerAdapter {
        @NotNull
        public String[] titles;

        public ViewPagerAdapter(@NotNull FragmentManager fragmentManager, @ArrayRes int titleRes) {
            super(fragmentManager);
            MyOrderActivity myOrderActivity = MyOrderActivity.this;
            this.titles = UiExtensionsKt.getStringArray(myOrderActivity, titleRes);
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
            // orderType is read when a fragment is created and is the same for every tab; for
            // example, position 2 on an "item" screen yields newInstance(2, "item").
            return OrderFragment.Companion.newInstance(position, MyOrderActivity.this.orderType);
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

        public final void start(@NotNull Context context, @NotNull String type) {
            // The type is passed through unchanged, so anything other than "item" or "free_send"
            // opens the screen without a title.
            if (AppUtils.ensureLogin(context)) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        }
    }
}
