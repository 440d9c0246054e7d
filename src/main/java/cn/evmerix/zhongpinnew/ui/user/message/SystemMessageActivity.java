/*
 * Paged list of system messages loaded with systemMessageList into a SystemMessageAdapter, with
 * paging handled by the base list class and the same layout the order screen uses. onCreate builds
 * the repository, binds the views, configures the list, then requests the first page through
 * refresh. Setting up the list also sends loadMessage with the current formatted time and the
 * "system" kind, and the reply is ignored. The repository is released in onDestroy.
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
import cn.evmerix.zhongpinnew.adapter.SystemMessageAdapter;

public class SystemMessageActivity extends BaseListLoadMoreActivity<MessageListBean> {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public SystemMessageAdapter adapter;

    public UserRepository userRepository;

    public static void launch(Context context) {
        // No login check here; this screen is reached from the message center, whose own launch
        // requires ensureLogin.
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    @Override
    public void refresh() {
        // The base refresh is called before the page number is read, and the reply goes to the
        // refresh callback so the base class handles the first page.
        super.refresh();
        userRepository.systemMessageList(getPageNumber(), getPageSize(), getRefreshCallback());
    }

    /**
     * Calls the base loadMore before fetching, so any page advance it performs happens before
     * getPageNumber() is read.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        userRepository.systemMessageList(getPageNumber(), getPageSize(), getLoadMoreCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Created before setupList and refresh, both of which use it.
        userRepository = new UserRepository();
        setupToolbar();
        bindViews();
        setupList();
        refresh();
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // DefaultItemAnimator animates row changes as pages arrive or the list is refreshed.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SystemMessageAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        setSwipeRefreshLayout(refreshLayout);
        // After these two calls, the base class owns refresh and load-more triggering for this
        // list.
        setLoadMoreAdapter(adapter);
        // Sends the formatted current time with the "system" kind once per onCreate. Empty
        // callbacks mean nothing on screen depends on the outcome.
        userRepository.loadMessage(
                DateUtil.formatYmdHms(System.currentTimeMillis()),
                "system",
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
        // Sets the title and a back button that finishes the activity.
        getBaseHeadView().setTitle("系统通知");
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
        // Frees the repository built in onCreate.
        userRepository.onDestroy();
    }

}
