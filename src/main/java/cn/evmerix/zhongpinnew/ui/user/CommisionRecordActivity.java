/*
 * Lists commission records page by page, using the paging machinery of BaseListLoadMoreActivity.
 * onCreate creates the repository, finds the views, sets up the toolbar and list, and then calls
 * firstLoad. firstLoad and loadMore each call the base method first. They then request
 * levelPointRecordList with the base class's page number and size, and results return through the
 * base class's first-load or load-more callback. The adapter's load-more listener drives later
 * pages.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AndroidUtil;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.provider.commision.CommissionBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.CommisionRecordListAdapter;

public class CommisionRecordActivity extends BaseListLoadMoreActivity<CommissionBean> {
    public CommisionRecordListAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public UserRepository userRepository;

    private void initToolbar() {
        getBaseHeadView().setTitle("佣金明细");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommisionRecordActivity.this.finish();
            }
        });
    }

    /**
     * Needs initViews to have run, because it dereferences recyclerView and swipeRefreshLayout.
     */
    private void initRecyclerView() {
        // false means items are not laid out in reverse.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Draws a 1dp divider in the common_background colour. dpToPx returns a float, and the
        // cast truncates it to whole pixels.
        this.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.common_background)).size((int) AndroidUtil.dpToPx(1.0f, this)).build());
        this.adapter = new CommisionRecordListAdapter(this, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // Handing the adapter and refresh layout to the base class lets its callbacks deliver
        // pages into the list and stop the refresh spinner.
        setLoadMoreAdapter(this.adapter);
        setSwipeRefreshLayout(this.swipeRefreshLayout);
        // When the adapter asks for more rows, the request goes through this activity's loadMore
        // override rather than straight to the base class.
        this.adapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                CommisionRecordActivity.this.loadMore();
            }
        });
    }

    private void initViews() {
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommisionRecordActivity.class));
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // The base method runs before getPageNumber is read, so any first-load paging state it
        // sets is already in place when the request is built.
        this.userRepository.levelPointRecordList(getPageNumber(), getPageSize(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        this.userRepository.levelPointRecordList(getPageNumber(), getPageSize(), getLoadMoreCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision_record_acticity);
        // Must be created before firstLoad on the last line of this method, which uses it
        // immediately.
        this.userRepository = new UserRepository();
        initViews();
        initToolbar();
        initRecyclerView();
        firstLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository that onCreate created.
        this.userRepository.onDestroy();
    }
}
