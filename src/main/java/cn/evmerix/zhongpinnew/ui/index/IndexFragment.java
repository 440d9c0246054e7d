/*
 * Builds the home screen as one RecyclerView whose DelegateAdapter stacks section adapters:
 * banner, shortcuts, news, ad, draw, recommended goods and a footer. onCreateView binds the views,
 * sets up the layout manager and scroll listener, and registers the adapters and their click
 * handlers. It then starts the home, ad and draw requests, and pull-to-refresh repeats those
 * requests from page one. Recommended goods are paged: the scroll listener and
 * loadMoreRecommendGoods share pageIndex, hasMore and loading, so only one page request is in
 * flight at a time. Banner, ad and news clicks turn their link parameters into either a web page
 * or a goods lookup, and the lookup picks the detail screen by goods type.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.CartChangedEvent;
import app.model.IntegralCartEvent;
import app.model.IntHolder;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import common.core.tracking.Tracker;

import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.index.ADBean;
import cn.evmerix.data.data.bean.index.BannerBean;
import cn.evmerix.data.data.bean.index.NewsBean;
import cn.evmerix.data.data.bean.index.SpecialGoodsBean;
import cn.evmerix.data.data.bean.index.UrlParamBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.goods.GoodsRepository;
import cn.evmerix.data.data.provider.index.IndexRepository;
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.view.banner.BannerView;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.WebViewActivity;
import cn.evmerix.zhongpinnew.adapter.index.BannerAdapter;
import cn.evmerix.zhongpinnew.adapter.index.HomeIndexAdAdapter;
import cn.evmerix.zhongpinnew.adapter.index.HomeIndexDrawAdapter;
import cn.evmerix.zhongpinnew.adapter.index.IndexEmptyAdapter;
import cn.evmerix.zhongpinnew.adapter.index.NewsAdapter;
import cn.evmerix.zhongpinnew.adapter.index.RecommendGoodsAdapter;
import cn.evmerix.zhongpinnew.adapter.index.ShortcutAdapter;
import cn.evmerix.zhongpinnew.ui.classify.integral.IntegralBuyGoodsActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType;
import cn.evmerix.zhongpinnew.ui.search.SearchActivity;
import cn.evmerix.zhongpinnew.ui.user.ArticleDetailsActivity;
import cn.evmerix.zhongpinnew.view.PerfectArcView;
import cn.evmerix.zhongpinnew.view.publicNotice.PublicNoticeView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import app.banner.listener.BannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class IndexFragment extends BaseFragment {
    /**
     * The TYPE_ values are the view-type ids given to each section adapter's constructor in
     * setupAdapters; the TYPE_SPARE_ values are not passed to any adapter here.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_DRAW = 11;
    public static final int TYPE_EMPTY = 14;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_RECOMMEND = 9;
    public static final int TYPE_RECOMMEND_AD = 10;
    public static final int TYPE_SHORTCUT = 1;
    public static final int TYPE_SPARE_3 = 3;
    public static final int TYPE_SPARE_4 = 4;
    public static final int TYPE_SPARE_5 = 5;
    public static final int TYPE_SPARE_6 = 6;
    public static final int TYPE_SPARE_7 = 7;
    public static final int TYPE_SPARE_8 = 8;
    public BannerAdapter bannerAdapter;
    public PerfectArcView bgArcView;
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    public Call announcementRequest;
    public DelegateAdapter delegateAdapter;
    public HomeIndexAdAdapter homeIndexAdAdapter;
    public HomeIndexDrawAdapter homeIndexDrawAdapter;
    public IndexEmptyAdapter indexEmptyAdapter;
    public ImageView leftImageView;
    public NewsAdapter newsAdapter;
    public RecommendGoodsAdapter recommendGoodsAdapter;
    public ImageView rightImageView;
    public RecyclerView recyclerView;
    public FrameLayout searchLayout;
    public ShortcutAdapter shortcutAdapter;
    public SwipeRefreshLayout refreshLayout;
    public ShoppingCartRepository shoppingCartRepository = new ShoppingCartRepository();
    public GoodsRepository goodsRepository = new GoodsRepository();
    public IndexRepository indexRepository = new IndexRepository();
    /**
     * hasMore and loading gate paging: the scroll listener requests the next page only while
     * hasMore is true and loading is false.
     */
    public boolean hasMore = true;
    public boolean loading = false;
    public final int loadMoreThreshold = 4;
    /**
     * pageIndex is 1-based. Refresh and loadRecommendGoods set it to 1, and the scroll listener
     * raises it by one before each loadMoreRecommendGoods call.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * sortField and sortParam are sent unchanged with every recommend request, first page and
     * later pages alike.
     */
    public String sortField = "sale_count";
    public String sortParam = "";
    /**
     * Each successful loadAnnouncements replaces this list whole rather than appending to it.
     */
    public List<AnnouncementGoodsBean> announcementList = new ArrayList<>();
    /**
     * While paused is true, loadAnnouncements returns without sending a request.
     */
    public boolean paused = false;
    public Tracker tracker;

    /**
     * Must run after bindViews, which sets recyclerView and refreshLayout, and before
     * setupAdapters, which adds its sections to the delegateAdapter created here.
     */
    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.recyclerView.setRecycledViewPool(viewPool);
        // Keeps at most one recycled view of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 1);
        this.delegateAdapter = new DelegateAdapter(layoutManager, true);
        this.recyclerView.setAdapter(this.delegateAdapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                VirtualLayoutManager llm = (VirtualLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = llm.findFirstVisibleItemPosition();
                // i is the distance from the end that triggers paging. For example, with 30 items
                // in the adapter, the next page is requested once lastVisibleItem reaches 26 (30 -
                // 4).
                int i = 4;
                int lastVisibleItem = llm.findLastVisibleItemPosition();
                Log.d("onScrolled ", "first " + firstVisibleItem + " last " + lastVisibleItem);
                if (!IndexFragment.this.hasMore) {
                    return;
                }
                // The count covers every section added to the delegateAdapter, footer included,
                // not only the recommended goods.
                int lastItem = recyclerView.getAdapter().getItemCount();
                // Stops when nothing is visible yet, when the end is still more than i items away,
                // or when a page request is already running.
                if (lastVisibleItem <= 0 || lastVisibleItem < lastItem - i || !IndexFragment.this.hasMore || IndexFragment.this.loading) {
                    return;
                }
                // The page number goes up before the request is sent, so loadMoreRecommendGoods
                // reads the new page from the field. It is rolled back if the request fails.
                IndexFragment.this.pageIndex++;
                IndexFragment.this.loading = true;
                IndexFragment.this.loadMoreRecommendGoods();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VirtualLayoutManager llm = (VirtualLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = llm.findFirstVisibleItemPosition();
                int lastVisibleItem = llm.findLastVisibleItemPosition();
                // 0 is RecyclerView's idle state, so this runs only once scrolling stops. Position
                // 0 holds the first section, the banner, so the banner pauses whenever it is not
                // the first visible item.
                if (newState == 0) {
                    if (firstVisibleItem != 0) {
                        IndexFragment.this.bannerAdapter.updatePauseState(true);
                    } else {
                        IndexFragment.this.bannerAdapter.updatePauseState(false);
                    }
                }
            }
        });
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary), -65536, -16776961, -16711936);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state is reset before the reloads. loadRecommendGoods then sets loading
                // itself, and its onComplete stops the refresh spinner.
                IndexFragment.this.pageIndex = 1;
                IndexFragment.this.hasMore = true;
                IndexFragment.this.loading = false;
                loadHomeData();
                loadAd();
                loadNewDraw();
            }
        });
    }

    /**
     * Only sets the flag. A request already sent still completes and still replaces
     * announcementList.
     */
    public void pauseAnnouncements() {
        this.paused = true;
    }

    /**
     * Clears the flag first, because loadAnnouncements returns early while paused is true.
     */
    public void resumeAnnouncements() {
        this.paused = false;
        loadAnnouncements();
    }

    /**
     * Looks up the header and list views in the fragment_index layout and wires the two header
     * clicks.
     */
    private void bindViews(View view) {
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.index_refresh_layout);
        this.rightImageView = (ImageView) view.findViewById(R.id.headRightImageButton);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.searchLayout = (FrameLayout) view.findViewById(R.id.fl_search);
        this.bgArcView = (PerfectArcView) view.findViewById(R.id.iv_index_bg);
        this.rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an IntHolder carrying 1 to the default EventBus for whichever subscriber
                // is registered for it.
                IntHolder intHolder = new IntHolder(1);
                EventBus.getDefault().post(intHolder);
            }
        });
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchLayout is passed along with the activity when starting the search screen.
                SearchActivity.Companion.start(IndexFragment.this.getActivity(), IndexFragment.this.searchLayout);
            }
        });
    }

    /**
     * The order of the addAdapter calls is the order of the sections on screen, from the banner at
     * the top to the footer at the bottom.
     */
    private void setupAdapters() {
        this.bannerAdapter = new BannerAdapter(getActivity(), TYPE_BANNER);
        this.delegateAdapter.addAdapter(this.bannerAdapter);
        this.shortcutAdapter = new ShortcutAdapter(getActivity(), TYPE_SHORTCUT);
        this.delegateAdapter.addAdapter(this.shortcutAdapter);
        this.newsAdapter = new NewsAdapter(getActivity(), TYPE_NEWS);
        this.delegateAdapter.addAdapter(this.newsAdapter);
        this.homeIndexAdAdapter = new HomeIndexAdAdapter(getActivity(), TYPE_RECOMMEND_AD);
        this.delegateAdapter.addAdapter(this.homeIndexAdAdapter);
        this.homeIndexDrawAdapter = new HomeIndexDrawAdapter(getActivity(), TYPE_DRAW);
        this.delegateAdapter.addAdapter(this.homeIndexDrawAdapter);
        this.recommendGoodsAdapter = new RecommendGoodsAdapter(getActivity(), TYPE_RECOMMEND);
        this.delegateAdapter.addAdapter(this.recommendGoodsAdapter);
        this.indexEmptyAdapter = new IndexEmptyAdapter(getActivity(), TYPE_EMPTY);
        this.delegateAdapter.addAdapter(this.indexEmptyAdapter);
        this.shortcutAdapter.setOnPurchaseClickListener(new ShortcutAdapter.OnPurchaseClickListener() {
            @Override
            public void onPurchaseClick() {
                // The shortcut section's purchase click opens LimitGoodsListActivity with the
                // fragment's context.
                LimitGoodsListActivity.Companion.start(IndexFragment.this.mContext);
            }
        });
        // Both banner callbacks feed the bitmap for the named banner from the banner's cache into
        // the arc background view.
        this.bannerAdapter.setOnLoadListener(new BannerView.OnLoadListener() {
            @Override
            public void onBlurReady(String name, HashMap<String, Bitmap> bitmapCache) {
                applyBitmapFromCache(name, bitmapCache);
            }

            @Override
            public void onPageChanged(String name, int currentPosition, int totalCount, HashMap<String, Bitmap> bitmapCache) {
                applyBitmapOnPageChanged(name, currentPosition, totalCount, bitmapCache);
            }
        });
        this.bannerAdapter.setBannerItemClickListener(new BannerClickListener() {
            @Override
            public void onBannerClick(int pos) {
                // pos indexes the adapter's banner list. Only a numeric id opens the goods.
                UrlParamBean url_params = ((BannerBean) IndexFragment.this.bannerAdapter.getBanners().get(pos)).url_params;
                if (url_params != null) {
                    // A type of "item" opens goods only for a digits-only id, so "123" looks up
                    // goods 123 while "12a" does nothing. A type of "custom" opens the id as a web
                    // page, and any other type is ignored.
                    if ("item".equals(url_params.type)) {
                        if (!TextUtils.isEmpty(url_params.id) && TextUtils.isDigitsOnly(url_params.id)) {
                            IndexFragment.this.fetchAndOpenGoodsDetail(Integer.parseInt(url_params.id));
                        }
                    } else if ("custom".equals(url_params.type) && !TextUtils.isEmpty(url_params.id)) {
                        WebViewActivity.Companion.start(IndexFragment.this.mContext, "", "", url_params.id, false);
                    }
                }
            }
        });
        this.homeIndexAdAdapter.setOnListener(new HomeIndexAdAdapter.OnAdClickListener() {
            @Override
            public void onAdClick(@NotNull ADBean item) {
                UrlParamBean url_params = item.getUrl_params();
                if (url_params != null) {
                    if ("item".equals(url_params.type)) {
                        if (!TextUtils.isEmpty(url_params.id)) {
                            // For ads, an "item" id starting with "http" is treated as a link and
                            // opened in the web view. A digits-only id such as "42" is looked up
                            // as goods 42, and any other id is ignored.
                            if (url_params.id.startsWith("http")) {
                                WebViewActivity.Companion.start(IndexFragment.this.mContext, "", "", url_params.id, false);
                            } else if (TextUtils.isDigitsOnly(url_params.id)) {
                                IndexFragment.this.fetchAndOpenGoodsDetail(Integer.parseInt(url_params.id));
                            }
                        }
                    } else if ("custom".equals(url_params.type) && !TextUtils.isEmpty(url_params.id)) {
                        WebViewActivity.Companion.start(IndexFragment.this.mContext, "", "", url_params.id, false);
                    }
                }
            }
        });
        this.newsAdapter.setItemClickListener(new PublicNoticeView.NoticeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the news adapter's own list, the same list that setNewsList
                // filled.
                NewsBean newsBean = (NewsBean) IndexFragment.this.newsAdapter.getNewsList().get(position);
                String url = newsBean.url_params;
                if (!TextUtils.isEmpty(url)) {
                    // url has the form "item/<id>", "item/id=<id>" or "custom/<link>"
                    String type = url.substring(0, url.indexOf("/"));
                    try {
                        // A type other than "custom" or "item" matches no case, so the click does
                        // nothing.
                        switch (type) {
                            case "custom":
                                WebViewActivity.Companion.start(IndexFragment.this.mContext, "", "", url.replace("custom/", ""), false);
                                break;
                            case "item":
                                // "item/57" parses directly to 57. For "item/id=57" the first
                                // parse of "id=57" throws, and the fallback strips "item/id=" to
                                // reach 57.
                                try {
                                    IndexFragment.this.fetchAndOpenGoodsDetail(Integer.parseInt(url.replace("item/", "")));
                                    break;
                                } catch (Exception e) {
                                    IndexFragment.this.fetchAndOpenGoodsDetail(Integer.parseInt(url.replace("item/id=", "")));
                                    break;
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // News with no url_params opens the article screen by the news item's own id.
                    ArticleDetailsActivity.companion.startWithId(IndexFragment.this.mContext, newsBean.id);
                }
            }
        });
    }

    /**
     * Sends the banner, news, announcement, special list and first-page recommend requests
     * independently. Their callbacks can arrive in any order, and each one updates only its own
     * adapter.
     */
    private void loadHomeData() {
        this.indexRepository.getBanners(new ListCallback<BannerBean>() {
            @Override
            public void onListSuccess(List<BannerBean> items, boolean hasMore) {
                IndexFragment.this.bannerAdapter.setBanners(items);
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
        // The shortcut section is redrawn from the data it already holds; no request is made for
        // it.
        this.shortcutAdapter.notifyDataSetChanged();
        this.indexRepository.getNewsList(new ListCallback<NewsBean>() {
            @Override
            public void onListSuccess(List<NewsBean> items, boolean hasMore) {
                IndexFragment.this.newsAdapter.setNewsList(items);
                IndexFragment.this.newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
        loadAnnouncements();
        this.indexRepository.getSpecialList(new ListCallback<SpecialGoodsBean>() {
            @Override
            public void onListSuccess(List<SpecialGoodsBean> items, boolean hasMore) {
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
        loadRecommendGoods();
        // Setting the listener on every call replaces the previous one, so repeated refreshes do
        // not stack handlers.
        this.recommendGoodsAdapter.setOnRecommendClickListener(new RecommendGoodsAdapter.GoodsClickListener() {
            @Override
            public void onGoodsClick(GoodsBean item) {
                // Recommended goods open directly as MONEY goods, without the lookup that
                // fetchAndOpenGoodsDetail performs.
                GoodsDetailActivity.Companion.start(IndexFragment.this.mContext, item.id, GoodsType.MONEY);
            }

            @Override
            public void onShoppingCartClick(GoodsBean item) {
                IndexFragment.this.addToCart(item);
            }

            @Override
            public void onParticipateClick(GoodsBean item) {
                // ensureLogin gates the integral purchase screen, so it opens only for a logged-in
                // user.
                if (AppUtils.ensureLogin(IndexFragment.this.getActivity())) {
                    IntegralBuyGoodsActivity.launch(IndexFragment.this.getActivity(), item);
                }
            }
        });
    }

    // Unlike applyBitmapFromCache, an empty cache leaves the background unchanged
    private void applyBitmapOnPageChanged(String name, int currentPosition, int totalCount, HashMap<String, Bitmap> bitmapCache) {
        // With a non-empty cache that lacks name, the method returns. With an empty cache, nothing
        // is applied at all.
        if (bitmapCache.size() > 0) {
            if (!bitmapCache.containsKey(name)) {
                return;
            }
            Bitmap bitmap = bitmapCache.get(name);
            this.bgArcView.setBitmap(bitmap);
        }
    }

    private void applyBitmapFromCache(String name, HashMap<String, Bitmap> bitmapCache) {
        // Only a non-empty cache that lacks name returns early. With an empty cache, get returns
        // null and null is passed to setBitmap.
        if (bitmapCache.size() > 0 && !bitmapCache.containsKey(name)) {
            return;
        }
        Bitmap bitmap = bitmapCache.get(name);
        this.bgArcView.setBitmap(bitmap);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_index, container, false);
        this.tracker = new Tracker();
        bindViews(v);
        initRecyclerView();
        // Adapters must exist before the loads start, because every load callback writes straight
        // into an adapter.
        setupAdapters();
        loadHomeData();
        loadAd();
        loadNewDraw();
        // The coupon path runs only while getNotFirstStart returns false. The delayed runnable in
        // showCouponIfLoggedOut then calls setFirstStart(true).
        if (!AccountRepository.getNotFirstStart()) {
            showCouponIfLoggedOut(true);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The goods and cart repositories are released with the view, while indexRepository is
        // left as it is.
        this.goodsRepository.onDestroy();
        this.shoppingCartRepository.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerAdapter is created in setupAdapters from onCreateView, so it can still be null
        // when pause and resume run before any view exists.
        if (this.bannerAdapter != null) {
            this.bannerAdapter.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAdapter != null) {
            this.bannerAdapter.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        BannerAdapter bannerAdapter;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && (bannerAdapter = this.bannerAdapter) != null) {
            bannerAdapter.stop();
        }
    }

    /**
     * Needs a logged-in user whose points cover item.point. For example, an item costing 500 with
     * 300 user points only shows a toast and sends no request.
     */
    private void addToCart(final GoodsBean item) {
        if (AppUtils.ensureLogin(getActivity())) {
            UserBean mBean = AccountRepository.getUser();
            if (item.point > mBean.point) {
                ToastHelper.show("\u60a8\u7684\u79ef\u5206\u4e0d\u8db3", getActivity());
                return;
            }
        } else {
            return;
        }
        // showLoading is paired with dismissProgress in onComplete, which runs on success and on
        // error.
        showLoading();
        // Adds a quantity of 1 of the item to the points cart.
        this.shoppingCartRepository.addShoppingCartScore(item.id, 1, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean bean) {
                // Both events are posted on the default EventBus so that cart listeners elsewhere
                // can refresh their state.
                EventBus.getDefault().post(new CartChangedEvent());
                EventBus.getDefault().post(new IntegralCartEvent());
                ToastHelper.show(R.string.add_car_hide, IndexFragment.this.getActivity());
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), IndexFragment.this.getActivity());
            }

            @Override
            public void onComplete() {
                IndexFragment.this.dismissProgress();
            }
        });
    }

    /**
     * Acts only for a logged-out user. The dialog launches on the main thread about 1000 ms later,
     * posted through searchLayout.
     */
    private void showCouponIfLoggedOut(boolean isVisibleToUser) {
        if (!AccountRepository.isLogin()) {
            this.searchLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccountRepository.setFirstStart(true);
                    CouponDialogActivity.start(IndexFragment.this.getActivity(), 110);
                }
            }, 1000L);
        }
    }

    private void loadAnnouncements() {
        if (this.paused) {
            return;
        }
        // The returned Call is kept in announcementRequest, and each new call overwrites the
        // previous one.
        this.announcementRequest = this.indexRepository.getAnnouncementList(new ListCallback<AnnouncementGoodsBean>() {
            @Override
            public void onListSuccess(List<AnnouncementGoodsBean> items, boolean hasMore) {
                IndexFragment.this.announcementList = items;
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads page 1 and replaces the adapter's goods with it. An empty result leaves the goods
     * already shown in place, though the footer is still updated from hasMore.
     */
    private void loadRecommendGoods() {
        this.pageIndex = 1;
        this.loading = true;
        this.indexRepository.getRecommendList(this.pageIndex, this.pageSize, this.sortField, this.sortParam, new ListCallback<GoodsBean>() {
            @Override
            public void onListSuccess(List<GoodsBean> items, boolean hasMore) {
                if (!hasMore) {
                    IndexFragment.this.indexEmptyAdapter.showNoMore();
                } else {
                    IndexFragment.this.indexEmptyAdapter.showLoadMore();
                }
                if (items.size() == 0) {
                    return;
                }
                // An empty item is put at position 0 before the goods
                items.add(0, new GoodsBean());
                IndexFragment.this.recommendGoodsAdapter.setGoods(items);
                IndexFragment.this.recommendGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
                // Runs on success and on error alike, so the refresh spinner always stops and
                // paging is unblocked.
                IndexFragment.this.refreshLayout.setRefreshing(false);
                IndexFragment.this.loading = false;
            }
        });
    }

    /**
     * Reads the pageIndex the scroll listener has already raised and appends that page to the
     * goods already shown.
     */
    private void loadMoreRecommendGoods() {
        this.indexRepository.getRecommendList(this.pageIndex, this.pageSize, this.sortField, this.sortParam, new ListCallback<GoodsBean>() {
            @Override
            public void onListSuccess(List<GoodsBean> items, boolean hasMore) {
                if (!hasMore) {
                    IndexFragment.this.indexEmptyAdapter.showNoMore();
                } else {
                    IndexFragment.this.indexEmptyAdapter.showLoadMore();
                }
                // Once this is false, onScrolled makes no further requests until a refresh sets
                // hasMore back to true.
                IndexFragment.this.hasMore = hasMore;
                IndexFragment.this.recommendGoodsAdapter.addGoods(items);
                IndexFragment.this.recommendGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiErrorBean error) {
                // the page was not loaded, so the next scroll asks for it again
                IndexFragment.this.pageIndex--;
            }

            @Override
            public void onComplete() {
                // loading is cleared even on error. Scrolling can then request again, for the page
                // that failed.
                IndexFragment.this.loading = false;
            }
        });
    }

    private void loadAd() {
        this.indexRepository.getAd(new ListCallback<ADBean>() {
            @Override
            public void onListSuccess(List<ADBean> items, boolean hasMore) {
                // Only the first ad is shown, so three ads give a one-item list. An empty result
                // leaves the adapter's previous data in place.
                if (items.size() > 0) {
                    ArrayList<ADBean> list = new ArrayList<>();
                    ADBean adBean = items.get(0);
                    list.add(adBean);
                    IndexFragment.this.homeIndexAdAdapter.setData(list);
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadNewDraw() {
        this.indexRepository.getNewDraw(new ListCallback<IntegralLastDrawBean>() {
            @Override
            public void onListSuccess(List<IntegralLastDrawBean> items, boolean hasMore) {
                // The list from the repository is handed to the draw adapter as an ArrayList,
                // replacing its data.
                ArrayList<IntegralLastDrawBean> list = (ArrayList) items;
                IndexFragment.this.homeIndexDrawAdapter.setData(list);
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The new values apply from the next recommend request; pages already shown are not reloaded
     * here.
     */
    private void setSortParams(String sortField, String sortParam) {
        this.sortField = sortField;
        this.sortParam = sortParam;
    }

    /**
     * Looks up the goods first so that the right detail screen can be chosen. A v2_type of
     * "free_send" opens the detail screen without a goods type, and any other value opens it as
     * MONEY goods.
     */
    private void fetchAndOpenGoodsDetail(final int goodsId) {
        showLoading();
        this.goodsRepository.getGoodsDetail(goodsId, 0, new ResponseCallback<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean item) {
                String v2Type = item.v2_type;
                if (v2Type.equals("free_send")) {
                    GoodsDetailActivity.Companion.start(IndexFragment.this.mContext, goodsId);
                } else {
                    GoodsDetailActivity.Companion.start(IndexFragment.this.mContext, goodsId, GoodsType.MONEY);
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                // The error's detail text is shown as the toast, and onComplete still hides the
                // loading indicator.
                ToastHelper.show(error.detail, IndexFragment.this.mContext);
            }

            @Override
            public void onComplete() {
                IndexFragment.this.dismissProgress();
            }
        });
    }
}
