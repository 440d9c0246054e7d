/*
 * Opens one show-order by its comment id and fills an ItemSharePrizeView with what OrderRepository
 * returns. The view is added to the empty container before the request is made, so it stays blank
 * until onSuccess sets the draw rows, author, time, goods title, text and image grid. An error
 * only shows its info as a toast, and the repository is released in onDestroy.
 */
package cn.evmerix.zhongpinnew.adapter.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.http.callback.ResponseCallback;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.index.DrawBean;
import cn.evmerix.data.data.bean.index.ShareGoodsBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.view.itemSharePrizeView.ItemSharePrizeView;

/**
 * One show-order in full: who wrote it, when, on which goods, its words and photos.
 */
public class SharePrizeDetailActivity extends BaseHeadActivity {
    private final OrderRepository orderRepository = new OrderRepository();

    public static void start(Context context, int commentId) {
        // The id travels as the "id" extra, and onCreate reads it back with 0 as the default when
        // the extra is missing.
        context.startActivity(new Intent(context, SharePrizeDetailActivity.class).putExtra("id", commentId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty_container);
        ItemSharePrizeView view = new ItemSharePrizeView(this);
        ((ViewGroup) findViewById(R.id.container)).addView(view);
        getBaseHeadView().setTitle("晒单详情");
        getBaseHeadView().showBackButton(v -> finish());
        orderRepository.commentDetail(getIntent().getIntExtra("id", 0), new ResponseCallback<ShareGoodsBean>() {
            @Override
            public void onSuccess(ShareGoodsBean bean) {
                // the draw's rows (shares, lucky number, time drawn) show when the review has one
                DrawBean draw = bean.getDraw();
                // The model is chosen before the draw fields are set, so a review without a draw
                // keeps the simple layout and none of the draw setters run.
                view.setModel(draw == null ? ItemSharePrizeView.MODEL_SIMPLE : ItemSharePrizeView.MODEL_DETAIL);
                if (draw != null) {
                    view.setTakeNumber(draw.getUsers_count());
                    view.setWinningCode(draw.getWinner_num());
                    view.setPublicTime(draw.getWaited_at());
                }
                view.setName(bean.getUser().getDisplayName());
                view.setAvatar(bean.getUser().avatar.url);
                // created_at is in seconds and the view takes milliseconds, so 1000 seconds
                // becomes 1000000. The L makes this long arithmetic, so values past 2147483
                // seconds do not wrap the way an int product would.
                view.setTime(bean.getCreated_at() * 1000L);
                // A review without goods gets an empty title.
                view.setDetailTitle(bean.getItem() == null ? "" : bean.getItem().getName());
                view.setDetailContent(bean.getContent());
                // With no images the grid is hidden, but it is still given an adapter.
                view.getNineGridlayout().setVisibility(bean.getImages().isEmpty() ? View.GONE : View.VISIBLE);
                // ImageGridAdapter is an inner class, so it needs a SharePrizeListAdapter instance
                // as its outer object. One is created here, with null as its second argument, only
                // for that purpose.
                view.getNineGridlayout().setAdapter(new SharePrizeListAdapter(SharePrizeDetailActivity.this, null)
                        .new ImageGridAdapter(SharePrizeDetailActivity.this, bean.getImages()));
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), SharePrizeDetailActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderRepository.onDestroy();
    }
}
