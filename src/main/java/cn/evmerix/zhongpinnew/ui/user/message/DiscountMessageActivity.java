/*
 * Shows a paged list of messages fetched with customMessageList and opens a different screen for
 * each tapped message. onCreate builds both repositories, binds the views, hands the list to the
 * base class's swipe-refresh and load-more handling, then calls refresh for the first page.
 * refresh and loadMore pass the base class's own callbacks, so the base class fills the adapter. A
 * tap is routed by the message's url_params to a web page, an article, or a goods detail screen,
 * and the goods screen needs a second request first to learn its type. Both repositories are
 * released in onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.ToastHelper;
import app.http.callback.ResponseCallback;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.user.MessageListBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.WebViewActivity;
import cn.evmerix.zhongpinnew.adapter.user.DiscountMessageAdapter;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.ui.user.ArticleDetailsActivity;
import app.util.AppUtils;

public class DiscountMessageActivity extends BaseListLoadMoreActivity<MessageListBean> {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public DiscountMessageAdapter adapter;

    public UserRepository userRepository;
    public GoodsRepository goodsRepository;

    /**
     * Starts the screen only when AppUtils.ensureLogin returns true; otherwise nothing is
     * launched.
     */
    public static void launch(Context context) {
        if (AppUtils.ensureLogin(context)) context.startActivity(new Intent(context, DiscountMessageActivity.class));
    }

    @Override
    public void refresh() {
        // The base refresh runs before getPageNumber is read, so any page reset it does is in
        // effect for this request.
        super.refresh();

        userRepository.customMessageList(getPageNumber(),
                getPageSize(),
                getRefreshCallback());
    }

    @Override
    public void loadMore() {
        // Paging state comes from the base class as it stands when it invokes this, and the reply
        // goes to the base class's load-more callback.
        userRepository.customMessageList(getPageNumber(),
                getPageSize(),
                getLoadMoreCallback());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Both repositories must exist before refresh at the end of onCreate, which uses
        // userRepository.
        userRepository = new UserRepository();
        goodsRepository = new GoodsRepository();
        setupToolbar();
        bindViews();
        setupRecyclerView();
        refresh();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DiscountMessageAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Hands the refresh layout and adapter to the base class, which drives refresh and
        // loadMore from them.
        setSwipeRefreshLayout(refreshLayout);
        setLoadMoreAdapter(adapter);
        adapter.setOnItemClickListener(new DiscountMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageListBean data) {
                // The checks run in order and at most one screen opens. A null url_params opens
                // nothing, but the message is still reported below.
                String url = null;
                if (data.getData().getUrl_params() != null) {
                    // This test comes first, so a value holding both "custom" and "item" goes to
                    // the web page. A value longer than 7 characters that contains "custom" loses
                    // its first 7 characters, and the rest is opened as a URL. For example, a
                    // 20-character value yields its last 13 characters.
                    if (data.getData().getUrl_params().length() > 7 &&
                            data.getData().getUrl_params().contains("custom")) {
                        url = data.getData().getUrl_params().substring(
                                7,
                                data.getData().getUrl_params().length());
                        WebViewActivity.Companion.start(activityContext, "", "", url, false);

                    } else if (TextUtils.isEmpty(data.getData().getUrl_params())) {
                        ArticleDetailsActivity.companion.startWithUrl(activityContext, data.getData().getMobile());
                    } else if (data.getData().getUrl_params().length() > 5 &&
                            data.getData().getUrl_params().contains("item")) {
                        int goodsId = Integer.valueOf(data.getData().getUrl_params().substring(
                                5,
                                data.getData().getUrl_params().length()));
                        loadGoodsDetail(goodsId);
                    }
                }
                // Runs for every tap, whichever branch matched, and sends the message id. All
                // three callbacks are empty, so the outcome is not used.
                userRepository.loadMessageById(data.id, new ResponseCallback<CommonSuccessBean>() {
                    @Override
                    public void onSuccess(CommonSuccessBean commonSuccessBean) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(ApiErrorBean apiErrorBean) {

                    }
                });
            }
        });
    }

    /**
     * Fetches the goods first because the detail screen needs its type, which only the response's
     * v2_type carries.
     */
    private void loadGoodsDetail(int goodsId) {
        goodsRepository.getGoodsDetail(goodsId,
                0,
                new ResponseCallback<GoodsBean>() {

                    @Override
                    public void onSuccess(GoodsBean goodsBean) {
                        // "free_send" opens the FREE_SEND variant; any other value falls through
                        // to MONEY.
                        switch (goodsBean.v2_type) {
                            case "free_send":
                                GoodsDetailActivity.Companion.start(activityContext, goodsId, GoodsType.FREE_SEND);
                                break;
                            default:
                                GoodsDetailActivity.Companion.start(activityContext, goodsId, GoodsType.MONEY);
                                break;
                        }
                    }

                    @Override
                    public void onError(ApiErrorBean error) {
                        // On failure the screen stays where it is and only the error's detail text
                        // is shown.
                        ToastHelper.show(error.detail, activityContext);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setupToolbar() {
        getBaseHeadView().setTitle("活动中心");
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
        // Releases both repositories created in onCreate.
        goodsRepository.onDestroy();
        userRepository.onDestroy();
    }
}
