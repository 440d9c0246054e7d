/*
 * Paged list of order messages from orderMessageList, using the base class's refresh and load-more
 * handling and the shared activity_system_message layout. onCreate creates the repository, binds
 * the views, sets up the list and loads the first page. While setting up the list it also sends
 * loadMessage with the current time and the "trade" kind, and it ignores the reply.
 */
package cn.evmerix.zhongpinnew.ui.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.DateUtil;
import app.http.callback.ResponseCallback;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.OrderMessageAdapter;

public class OrderMessageActivity extends BaseListLoadMoreActivity<MessageListBean> {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public OrderMessageAdapter adapter;

    public UserRepository userRepository;

    public static void launch(Context context) {
        // Starts without a login check; the message center that links here is itself opened only
        // after ensureLogin.
        context.startActivity(new Intent(context, OrderMessageActivity.class));
    }

    @Override
    public void refresh() {
        // The base refresh runs first, so any page state it resets applies before getPageNumber is
        // read.
        super.refresh();
        userRepository.orderMessageList(getPageNumber(), getPageSize(), getRefreshCallback());
    }

    @Override
    public void loadMore() {
        // Paging state comes entirely from the base class, and the reply goes to its load-more
        // callback.
        userRepository.orderMessageList(getPageNumber(), getPageSize(), getLoadMoreCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Must be created before setupList, which calls loadMessage, and before refresh.
        userRepository = new UserRepository();
        setupToolbar();
        bindViews();
        setupList();
        refresh();
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderMessageAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Registers the refresh layout and adapter with the base class, which triggers refresh and
        // loadMore from them.
        setSwipeRefreshLayout(refreshLayout);
        setLoadMoreAdapter(adapter);
        // The time string is formatted from System.currentTimeMillis at setup and paired with
        // "trade". All callbacks are empty, so success or failure changes nothing on screen.
        userRepository.loadMessage(
                DateUtil.formatYmdHms(System.currentTimeMillis()),
                "trade",
                new ResponseCallback<CommonSuccessBean>() {
                    @Override
                    public void onSuccess(CommonSuccessBean commonSuccessBean) {

                    }

                    @Override
                    public void onError(ApiErrorBean error) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );


    }

    private void setupToolbar() {
        getBaseHeadView().setTitle("订单通知");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository made in onCreate.
        userRepository.onDestroy();
    }

}
