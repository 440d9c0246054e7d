/*
 * Lists free-send goods page by page on top of BaseListLoadMoreActivity. firstLoad and loadMore
 * first let the base class update its state, then request the current page with a callback the
 * base class supplies. An inline RecyclerLoadMoreBaseAdapter binds the rows into
 * ItemHotRecommendView. A LoginEvent on the default EventBus starts over from the first page, and
 * the subscription ends in onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.index.freeGive;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.callback.ListCallback;
import app.model.LoginEvent;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.view.ItemHotRecommendView;

/**
 * The free-send home: goods sent free, only the postage paid; reloaded once the user logs in.
 */
public class FreeSendHomeActivity extends BaseListLoadMoreActivity<GoodsBean> {
    private final GoodsRepository goodsRepository = new GoodsRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_show_order);
        getBaseHeadView().setTitle("免费送");
        getBaseHeadView().showBackButton(v -> finish());
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerLoadMoreBaseAdapter<GoodsBean> adapter = new RecyclerLoadMoreBaseAdapter<GoodsBean>(this, list) {
            @Override
            public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; the row view itself
                // is created in code.
                return new RecyclerView.ViewHolder(new ItemHotRecommendView(context)) {
                };
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                GoodsBean goods = dataList.get(position);
                ItemHotRecommendView view = (ItemHotRecommendView) holder.itemView;
                view.setGoodsTitle(goods.name);
                view.setGoodsPrice(goods.price);
                // A goods without an image passes an empty url.
                view.setGoodsImg(goods.image == null ? "" : goods.image.url);
                // A tap opens the goods detail with only the goods id.
                view.setOnClickListener(v -> GoodsDetailActivity.Companion.start(context, goods.id));
            }
        };
        list.setAdapter(adapter);
        // The base class gets the adapter and the refresh layout before firstLoad runs.
        setLoadMoreAdapter(adapter);
        setSwipeRefreshLayout(findViewById(R.id.swipeRefreshLayout));
        EventBus.getDefault().register(this);
        firstLoad();
    }

    @Override
    public void firstLoad() {
        // super runs before getPageNumber is read below.
        super.firstLoad();
        load(getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        load(getLoadMoreCallback());
    }

    private void load(ListCallback<GoodsBean> callback) {
        // Both cases make the same request; only the page number and the callback differ. The page
        // size comes from the base class, followed by "desc", the "free_send" type and null as the
        // fifth argument.
        goodsRepository.getAllBabyGoodsList(getPageNumber(), getPageSize(), "desc", "free_send", null, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Reloads from the first page when a login is posted.
        firstLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        goodsRepository.onDestroy();
    }
}
