/*
 * Builds the free-join home as one RecyclerView whose VirtualLayoutManager and DelegateAdapter
 * stack four sections in the order they are added: the in-progress title, the in-progress goods,
 * the new-arrivals title and the newest goods. Two independent requests fill the goods sections,
 * one sorted by users_count and one by created_at, and each replaces its adapter's contents on
 * success. The in-progress title's more action lifts the limit of the goods adapter below it.
 */
package cn.evmerix.zhongpinnew.ui.index.freejoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

import app.http.callback.ListCallback;
import app.util.ToastHelper;
import cn.evmerix.base.adapter.BaseVLayoutAdapter;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.freejoin.FreeJoinProgressGoodsAdapter;
import cn.evmerix.zhongpinnew.adapter.freejoin.JoinCommonTitleAdapter;
import cn.evmerix.zhongpinnew.adapter.freejoin.NewJoinGoodsAdapter;

/**
 * The free-join home: group-buys in progress (two, or all after "more") and the newest ones.
 */
public class FreeJoinHomeActivity extends BaseHeadActivity {
    /**
     * Lets callers write FreeJoinHomeActivity.companion.start(context), the same call shape as a
     * Kotlin companion object.
     */
    public static final Companion companion = new Companion();
    /**
     * Draw type sent with both requests.
     */
    private static final String DRAW_TYPE = "common_draw";
    private final GoodsRepository goodsRepository = new GoodsRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_show_order);
        getBaseHeadView().setTitle("免费拼");
        getBaseHeadView().showBackButton(v -> finish());
        RecyclerView list = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        list.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        list.setAdapter(delegateAdapter);
        FreeJoinProgressGoodsAdapter progress = new FreeJoinProgressGoodsAdapter(this, 1);
        JoinCommonTitleAdapter progressTitle = new JoinCommonTitleAdapter(this, "正在拼购", 0);
        // notifyDataSetChanged after setLimit(false) rebinds the section, so all rows already
        // loaded, up to the 20 requested, appear.
        progressTitle.mOnMoreListener = () -> {
            progress.setLimit(false);
            progress.notifyDataSetChanged();
        };
        NewJoinGoodsAdapter newest = new NewJoinGoodsAdapter(this, 3);
        delegateAdapter.addAdapter(progressTitle);
        delegateAdapter.addAdapter(progress);
        delegateAdapter.addAdapter(new JoinCommonTitleAdapter(this, "新品上架", 2));
        delegateAdapter.addAdapter(newest);
        // Both requests are in flight at once; whichever answers first fills its section first.
        load("users_count", progress);
        load("created_at", newest);
    }

    private void load(String sortColumn, BaseVLayoutAdapter<GoodsBean, ?> adapter) {
        // Always asks for page 1 with a size of 20 and ignores hasMore, so each section shows only
        // that first page.
        goodsRepository.getFreeJoinGoodsIndexList(1, 20, sortColumn, DRAW_TYPE, new ListCallback<GoodsBean>() {
            @Override
            public void onListSuccess(List<GoodsBean> goods, boolean hasMore) {
                adapter.replaceAll(goods);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), FreeJoinHomeActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goodsRepository.onDestroy();
    }

    public static final class Companion {
        public void start(Context context) {
            // Starts the screen without any extras.
            context.startActivity(new Intent(context, FreeJoinHomeActivity.class));
        }
    }
}
