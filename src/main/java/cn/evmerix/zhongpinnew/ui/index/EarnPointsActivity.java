/*
 * Shows the points tasks. onResume requests the options info, writes the total into earn_total and
 * hands the rows to EarnPointsAdapter, whose taps come back through the OnListener methods here.
 * Claiming the newcomer reward and a reported share each call the server and then load again, so
 * the total and rows refresh. Inviting and reviewing open other screens, and returning from them
 * refreshes through onResume. The inner Done class gives every request the same error toast and an
 * empty onComplete.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import app.common.share.umeng.ShareHelper;
import app.http.callback.ResponseCallback;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.index.EarnPointsInfoBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.index.IndexRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.index.EarnPointsAdapter;
import cn.evmerix.zhongpinnew.ui.user.AccountActivity;
import cn.evmerix.zhongpinnew.ui.user.item.order.MyOrderActivity;

/**
 * The earn-points tasks with the user's points: claim the newcomer reward, share, invite friends,
 * review an order, join group-buys or get points with goods.
 */
public class EarnPointsActivity extends BaseHeadActivity implements EarnPointsAdapter.OnListener {
    private final IndexRepository indexRepository = new IndexRepository();
    private final GoodsRepository goodsRepository = new GoodsRepository();
    /**
     * Set in onCreate; load's callbacks use it, so it exists before the first onResume.
     */
    private EarnPointsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_points);
        getBaseHeadView().setTitle("赚积分");
        getBaseHeadView().showBackButton(v -> finish());
        RecyclerView list = findViewById(R.id.earn_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EarnPointsAdapter(this);
        adapter.setOnListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the points each time the user comes back
        // to the screen.
        load();
    }

    private void load() {
        indexRepository.earnPointsOptionInfo(new Done<EarnPointsInfoBean>() {
            @Override
            public void onSuccess(EarnPointsInfoBean info) {
                ((TextView) findViewById(R.id.earn_total)).setText("我的积分 " + info.getTotal_points());
                // The rows are copied into a new ArrayList before they reach the adapter.
                adapter.setData(new ArrayList<>(info.getData()));
            }
        });
    }

    @Override
    public void onClaimNewcomer() {
        indexRepository.newcomer(new Done<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                ToastHelper.show("领取成功", EarnPointsActivity.this);
                // Reloads so the new total shows.
                load();
            }
        });
    }

    @Override
    public void onDailyShare() {
        new ShareHelper().share(this, "好物商城", "注册即送积分", null, "", new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                // Points are requested only when the share SDK reports a result. A cancel does
                // nothing, and an error only shows a toast.
                goodsRepository.addShareScore(new Done<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean bean) {
                        load();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                ToastHelper.show("分享失败", EarnPointsActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        });
    }

    @Override
    public void onInviteFriend() {
        AccountActivity.Companion.start(this);
    }

    @Override
    public void onShareOrder() {
        // Opens the user's orders with the "item" argument.
        MyOrderActivity.launcher.start(this, "item");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        indexRepository.onDestroy();
        // Both repositories are released after the base class's onDestroy.
        goodsRepository.onDestroy();
    }

    /** A request whose failure is shown and whose end needs nothing. */
    private abstract class Done<T> implements ResponseCallback<T> {
        @Override
        public void onError(ApiErrorBean error) {
            ToastHelper.show(error.getInfo(), EarnPointsActivity.this);
        }

        @Override
        public void onComplete() {
        }
    }
}
