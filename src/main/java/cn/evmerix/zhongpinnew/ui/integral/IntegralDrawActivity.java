/*
 * Runs the points-draw screen: loadSessions rebuilds the tab row from the day's sessions, each tab
 * tagged with its session id, and ends it with an untagged past-results tab. onTabSelected uses
 * the tag to choose either the shared countdown fragment or the record fragment, and show swaps
 * which one is visible in the container. An IntegralDrawEvent from the bus, registered in onCreate
 * and unregistered in onDestroy, rebuilds the tabs and reloads the record list.
 */
package cn.evmerix.zhongpinnew.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.http.callback.ListCallback;
import app.model.IntegralDrawEvent;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;

/**
 * The points draw: a tab per session of the day (its countdown and joining) and a tab of past results.
 */
public class IntegralDrawActivity extends BaseHeadActivity {
    private final GoodsRepository goodsRepository = new GoodsRepository();
    private IntegralDrawCountdownFragment mIntegralDrawCountdownFragment;
    private IntegralDrawRecordFragment recordFragment;
    private BaseFragment mCurrentFragment;
    private TabLayout tabLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralDrawActivity.class));
    }

    /**
     * These static accessors read and write the same fields that onTabSelected and show use, so
     * replacing the current fragment through them changes what the next show() hides.
     */
    public static IntegralDrawCountdownFragment getCountdownFragment(IntegralDrawActivity activity) {
        return activity.mIntegralDrawCountdownFragment;
    }

    public static void setCountdownFragment(IntegralDrawActivity activity, IntegralDrawCountdownFragment fragment) {
        activity.mIntegralDrawCountdownFragment = fragment;
    }

    public static BaseFragment getCurrentFragment(IntegralDrawActivity activity) {
        return activity.mCurrentFragment;
    }

    public static void setCurrentFragment(IntegralDrawActivity activity, BaseFragment fragment) {
        activity.mCurrentFragment = fragment;
    }

    public static IntegralDrawRecordFragment getRecordFragment(IntegralDrawActivity activity) {
        return activity.recordFragment;
    }

    public static void setRecordFragment(IntegralDrawActivity activity, IntegralDrawRecordFragment fragment) {
        activity.recordFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_draw);
        getBaseHeadView().setTitle("积分抽奖");
        getBaseHeadView().showBackButton(v -> finish());
        tabLayout = findViewById(R.id.integralDrawTabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the past-results tab is added without a tag, so a null tag means the record
                // list, which is created once with mine false and then reused.
                if (tab.getTag() == null) {
                    if (recordFragment == null) {
                        recordFragment = IntegralDrawRecordFragment.Companion.newInstance(false);
                    }
                    show(recordFragment);
                } else if (mIntegralDrawCountdownFragment == null) {
                    mIntegralDrawCountdownFragment = IntegralDrawCountdownFragment.Companion.newInstance((Integer) tab.getTag());
                    show(mIntegralDrawCountdownFragment);
                } else {
                    show(mIntegralDrawCountdownFragment);
                    mIntegralDrawCountdownFragment.setId((Integer) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        EventBus.getDefault().register(this);
        loadSessions();
    }

    private void show(BaseFragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is added to the container once; after that it is only hidden or shown, so
        // it keeps its state between tab switches.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment);
        }
        transaction.commit();
        mCurrentFragment = fragment;
    }

    private void loadSessions() {
        goodsRepository.getIntegralDrawTime(new ListCallback<IntegralDrawBean>() {
            @Override
            public void onListSuccess(List<IntegralDrawBean> items, boolean hasMore) {
                // After removeAllTabs, TabLayout selects the first tab added, which fires
                // onTabSelected; with an empty session list the past-results tab comes first, so
                // the record list is shown.
                tabLayout.removeAllTabs();
                for (IntegralDrawBean session : items) {
                    // A draw_time that is null or shorter than 16 characters gives an empty label;
                    // otherwise the characters at indices 11 to 15 are kept, so a value shaped
                    // yyyy-MM-dd HH:mm:ss yields its HH:mm part.
                    String time = session.getDraw_time() == null || session.getDraw_time().length() < 16 ? "" : session.getDraw_time().substring(11, 16);
                    tabLayout.addTab(tabLayout.newTab().setText(time + " " + session.getStatus_value()).setTag(session.getId()));
                }
                tabLayout.addTab(tabLayout.newTab().setText("往期开奖"));
            }

            @Override
            public void onError(ApiErrorBean error) {
                // On failure the existing tabs stay as they were.
                ToastHelper.show(error.getInfo(), IntegralDrawActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegralDrawEvent event) {
        // Once the new sessions arrive, the first tab is selected again; the record list is
        // reloaded only if it has already been attached.
        loadSessions();
        if (recordFragment != null && recordFragment.isAdded()) {
            recordFragment.firstLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        goodsRepository.onDestroy();
    }
}
