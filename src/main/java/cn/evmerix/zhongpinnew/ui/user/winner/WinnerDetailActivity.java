/*
 * Shows a winner's profile header above a tabbed list of purchase records. onCreate sets the
 * layout, builds the pager and then requests the profile, so every lookup through findCachedView
 * runs after the views exist. The profile comes from the order repository either by draw id, when
 * the intent carries one other than -1, or by user id. The callback then fills the avatar,
 * nickname and member badge. Each tab's fragment is built from its position and the intent's id
 * extra, and the Companion launchers put those extras into the intent.
 */
package cn.evmerix.zhongpinnew.ui.user.winner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.glide.ImageLoader;
import app.common.UiExtensionsKt;

import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.goods.AvatarBean;
import cn.evmerix.data.data.bean.order.WinnerSimpleBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WinnerDetailActivity extends BaseHeadActivity {
    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Created lazily by findCachedView and keyed by view id; clearViewCache empties it so later
     * lookups search the hierarchy again.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Owned by this activity and released in onDestroy; the same instance serves both kinds of
     * profile lookup.
     */
    public final OrderRepository orderRepository = new OrderRepository();

    /**
     * Inner rather than static so getItem can read the host activity's intent; the tab count
     * always equals the number of titles.
     */
    public final class ViewPagerAdapter extends FragmentStatePagerAdapter {
        @NotNull
        public String[] titles;

        public ViewPagerAdapter(@NotNull FragmentManager fragmentManager, @ArrayRes int titleRes) {
            super(fragmentManager);
            // Titles come from a string array resource, so adding an entry to that array adds a
            // tab.
            this.titles = UiExtensionsKt.getStringArray(WinnerDetailActivity.this, titleRes);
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
            // Each page gets its tab position plus the winner's id extra, or -1 when it is absent.
            // The state adapter can drop and recreate off-screen pages, which calls this again for
            // the same position.
            return WinnerBuyRecordFragment.companion.newInstance(position, WinnerDetailActivity.this.getIntent().getIntExtra("id", -1));
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        public final void setTitles(@NotNull String[] titles) {
            this.titles = titles;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Sets drawId to -1 so loadWinnerInfo looks the winner up by user id rather than by draw.
         */
        public final void launch(@NotNull Context context, @Nullable Integer id) {
            Intent intent = new Intent(context, WinnerDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("drawId", -1);
            context.startActivity(intent);
        }

        /**
         * Any drawId other than -1 makes the profile load by draw instead of by user id.
         */
        public final void launchWithDrawId(@NotNull Context context, @Nullable Integer id, @Nullable Integer drawId) {
            Intent intent = new Intent(context, WinnerDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("drawId", drawId);
            context.startActivity(intent);
        }
    }

    private final void loadWinnerInfo() {
        ResponseCallback<WinnerSimpleBean> callback = new ResponseCallback<WinnerSimpleBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@Nullable ApiErrorBean apiErrorBean) {
                if (apiErrorBean != null) {
                    WinnerDetailActivity winnerDetailActivity = WinnerDetailActivity.this;
                    String info = apiErrorBean.getInfo();
                    UiExtensionsKt.toast(winnerDetailActivity, info);
                }
            }

            @Override
            public void onSuccess(@Nullable WinnerSimpleBean winnerSimpleBean) {
                AvatarBean avatarBean;
                String shareTypeName = null;
                // The avatar URL is null when the bean or its avatar is missing, and then the
                // default sign image is shown.
                ImageLoader.loadImageOrPlaceholder(WinnerDetailActivity.this, (winnerSimpleBean == null || (avatarBean = winnerSimpleBean.avatar) == null) ? null : avatarBean.url, (CircleImageView) WinnerDetailActivity.this.findCachedView(R.id.avatarView), R.drawable.ic_mine_sign_default);
                TextView nameView = (TextView) WinnerDetailActivity.this.findCachedView(R.id.nameView);
                nameView.setText(winnerSimpleBean != null ? winnerSimpleBean.nickname : null);
                boolean hasShareType = true;
                if (winnerSimpleBean != null) {
                    shareTypeName = winnerSimpleBean.share_type_name;
                }
                // An empty or missing share type name hides the member badge; otherwise the badge
                // shows the name and the method returns early.
                if (shareTypeName == null || shareTypeName.length() == 0) hasShareType = false;
                if (hasShareType) {
                    TextView memberView = (TextView) WinnerDetailActivity.this.findCachedView(R.id.memberView);
                    memberView.setText(winnerSimpleBean != null ? winnerSimpleBean.share_type_name : null);
                    return;
                }
                TextView memberView = (TextView) WinnerDetailActivity.this.findCachedView(R.id.memberView);
                memberView.setVisibility(View.GONE);
            }
        };
        // The draw id takes priority: with drawId 5 and id 12, the draw lookup runs and id is not
        // used for the profile.
        if (getIntent().getIntExtra("drawId", -1)!=-1) {
            orderRepository.getWinnerSimpleInfo(getIntent().getIntExtra("drawId", -1), callback);
        } else {
            orderRepository.getWinnerSimpleInfoByUid(getIntent().getIntExtra("id", -1), callback);
        }
    }

    private final void initViewPager() {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.winnerViewPager);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter uses the support fragment manager, so the pages belong to this activity.
        viewPager.setAdapter(new ViewPagerAdapter(supportFragmentManager, R.array.winner_tab_titles));
        ((TabLayout) findCachedView(R.id.winnerTabLayout)).setupWithViewPager((ViewPager) findCachedView(R.id.winnerViewPager));
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up a view by id, caching the result for later calls.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(viewId);
        if (view != null) {
            return view;
        }
        // A null result is also stored, but get returns null for it too, so the hierarchy is
        // searched again on each later call for that id.
        View foundView = findViewById(viewId);
        this.viewCache.put(viewId, foundView);
        return foundView;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViewPager and loadWinnerInfo, since both look views up
        // through findCachedView.
        setContentView(R.layout.activity_winner_detail);
        getBaseHeadView().setTitle("中奖人详情");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            public void onClick(View view) {
                WinnerDetailActivity.this.finish();
            }
        });
        initViewPager();
        loadWinnerInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gives the repository its teardown once the activity is gone, after the super call.
        orderRepository.onDestroy();
    }
}
