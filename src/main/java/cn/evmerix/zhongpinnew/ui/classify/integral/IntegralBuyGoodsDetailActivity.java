/*
 * Shows one integral group-buying goods screen: a goods item view, a progress view and a paged
 * list of join records under a titled toolbar with a back button. onCreate sets the layout, then
 * the toolbar, then looks up the views, and only then builds the list, because the list setup uses
 * the RecyclerView found in the view lookup step. The record adapter is handed to the inherited
 * load-more support, and each load-more request from the adapter calls the inherited loadMore().
 * The static start helper opens the screen with no extras.
 */
package cn.evmerix.zhongpinnew.ui.classify.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtil;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.classify.JoinRecordListAdapter;
import cn.evmerix.zhongpinnew.view.IntegralProgressView.IntegralProgressView;
import cn.evmerix.zhongpinnew.view.itemIntegralByGoods.ItemIntegralByGoodsView;

public class IntegralBuyGoodsDetailActivity extends BaseListLoadMoreActivity {

    /**
     * These view fields stay null until initViews runs in onCreate, and joinRecordAdapter stays
     * null until initRecyclerView runs.
     */
    public RecyclerView recordList;
    public ItemIntegralByGoodsView itemIntegralView;
    public IntegralProgressView progressView;

    public JoinRecordListAdapter joinRecordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_buy_goods_detail);

        initToolbar();

        // This must run before initRecyclerView, which calls methods on recordList; with the order
        // swapped, recordList would still be null there.
        initViews();

        initRecyclerView();
    }

    private void initToolbar() {
        getBaseHeadView().setTitle(getString(R.string.group_buying));
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordList.setLayoutManager(layoutManager);
        recordList.setItemAnimator(new DefaultItemAnimator());
        // The divider is 4dp converted to pixels for this screen's density, and the cast to int
        // drops any fractional pixel.
        recordList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .color(getResources().getColor(R.color.common_background))
                .size((int) AndroidUtil.dpToPx(4f, this))
                .build());

        joinRecordAdapter = new JoinRecordListAdapter(this, recordList);
        recordList.setAdapter(joinRecordAdapter);

        // The same adapter is registered with the base class so the inherited paging code works on
        // the list that is on screen.
        setLoadMoreAdapter(joinRecordAdapter);
        // Whenever the adapter reports that more rows are needed, the request is passed straight
        // to the inherited loadMore().
        joinRecordAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void initViews() {
        itemIntegralView = ((ItemIntegralByGoodsView) findViewById(R.id.item_integral_by_goods_view));
        progressView = ((IntegralProgressView) findViewById(R.id.integralProgressView));
        recordList = (RecyclerView) findViewById(R.id.recordList);
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, IntegralBuyGoodsDetailActivity.class);
        context.startActivity(starter);
    }
}
