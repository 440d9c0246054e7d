/*
 * Drives the home feed and the screens it opens under Robolectric: IndexFragment inside
 * MainActivity, search, the limited-goods list, the web and article pages, and the welcome coupon
 * dialog. setUp seeds 25 lamp goods with draws, a goods banner, a hot keyword and two news items,
 * keeping the banner goods and the article in static fields. home() waits until goods, banners and
 * news have all loaded. The helpers texts, click and find walk view trees depth-first so tests can
 * reach views by their text or type. Logged-out tests check both that the login screen opens and
 * that OkHttp has no call in flight.
 */
package cn.evmerix.zhongpinnew.ui.index;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.RetrofitClient;

import backend.Backend;

import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.StandIn;
import cn.evmerix.zhongpinnew.WebViewActivity;
import cn.evmerix.zhongpinnew.adapter.index.RecommendGoodsAdapter;
import cn.evmerix.zhongpinnew.ui.MainActivity;
import cn.evmerix.zhongpinnew.ui.classify.integral.IntegralBuyGoodsActivity;
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity;
import cn.evmerix.zhongpinnew.ui.search.SearchActivity;
import cn.evmerix.zhongpinnew.ui.user.ArticleDetailsActivity;
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity;
import cn.evmerix.zhongpinnew.view.ItemHotRecommendView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Static, so the null check in setUp seeds only once and later tests in the class still reach
     * the seeded goods.
     */
    private static JsonObject bannerGoods;
    private static JsonObject article;
    private Backend backend;

    @Before
    public void setUp() {
        backend = StandIn.backend();
        if (bannerGoods == null) {
            JsonObject type = backend.catalog().addItemType("家居", null);
            // 25 goods, five more than the 20 on the first page, so the feed needs at least a
            // second page.
            for (int i = 1; i <= 25; i++) {
                JsonObject goods = backend.catalog().addGoods("台灯 " + i, 50 + i, type);
                // best sellers: the home lists goods by sales
                goods.addProperty("sale_count", "100");
                // Every lamp gets ten shares at 200 points each.
                backend.catalog().addDraw(goods, 10, 200);
            }
            bannerGoods = backend.catalog().addGoods("保温杯", 99, type);
            backend.catalog().addHotKeyword("台灯");
            // A banner of type item whose target is the goods id as a string.
            backend.content().addBanner(false, "item", bannerGoods.get("id").getAsString());
            article = backend.content().addNews("积分规则", "", "<p>每日签到得积分</p>");
            // The link is custom/ followed by the web base URL; the web page test expects it to
            // open as the base URL plus activity.
            backend.content().addNews("活动页", "custom/" + backend.wapUrl() + "activity", "");
        }
    }

    @After
    public void tearDown() {
        // lets the windows' pending layout passes run before the host takes the windows down
        ShadowLooper.idleMainLooper();
    }

    private IndexFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the index fragment is the first fragment that MainActivity adds.
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waits for more than one item, because the first adapter item is the release tile rather
        // than a goods.
        StandIn.await(() -> home.recommendGoodsAdapter.getItemCount() > 1 && home.bannerAdapter.getBanners().size() > 0
                && home.newsAdapter.getNewsList().size() > 0);
        return home;
    }

    /**
     * Collects the text of every TextView under view, the view itself included, in depth-first
     * order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Clicks every TextView whose whole text equals text, not just the first one, and clicks
     * nothing when there is no match.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Returns the first view of the given type in depth-first order, the root included, or null
     * when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheFeedAndScrollingLoadsPagesUntilNoMore() {
        IndexFragment home = home();
        List<String> shown = texts(home.recyclerView);
        assertTrue(shown.contains("积分规则"));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("台灯")));
        // page 1: the release tile and twenty goods
        assertEquals(21, home.recommendGoodsAdapter.getItemCount());

        int pages = 1;
        // Page 1 is already loaded. Each turn scrolls to the last item and 100 px past it to load
        // the next page, then waits until loading has ended with more items.
        while (home.hasMore) {
            int before = home.recommendGoodsAdapter.getItemCount();
            home.recyclerView.scrollToPosition(home.delegateAdapter.getItemCount() - 1);
            home.recyclerView.scrollBy(0, 100);
            StandIn.await(() -> !home.loading && home.recommendGoodsAdapter.getItemCount() > before);
            pages++;
        }
        assertTrue(pages >= 2);
        // pageIndex counts the loaded pages, so it must match the pages counted here.
        assertEquals(pages, home.pageIndex);
        home.recyclerView.scrollToPosition(home.delegateAdapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // Once hasMore is false, the footer reads no more.
        assertTrue(texts(home.recyclerView).contains("没有更多了"));
    }

    @Test
    public void aBannerOfGoodsOpensTheGoodsDetailWithItsId() {
        IndexFragment home = home();
        List<?> banners = home.bannerAdapter.getBanners();
        // The banner's pages are an inner RecyclerView, reached here by its type.
        ConvenientBanner<?> banner = find(home.recyclerView, ConvenientBanner.class);
        RecyclerView pages = find(banner, RecyclerView.class);
        pages.scrollToPosition(banners.size() - 1);
        // The last page must be laid out before findViewByPosition can return it.
        ShadowLooper.idleMainLooper();
        pages.getLayoutManager().findViewByPosition(banners.size() - 1).performClick();

        StandIn.await(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods id arrives as an int extra, even though the banner stored it as a string.
        assertEquals(bannerGoods.get("id").getAsInt(), detail.getIntExtra("id", 0));
    }

    @Test
    public void refreshedBannersAreAllShownAndOneWithAnOddGoodsIdOpensNothing() throws Exception {
        IndexFragment home = home();
        int before = home.bannerAdapter.getBanners().size();
        // A goods banner whose target is not a number.
        backend.content().addBanner(false, "item", "abc");
        // the last banner stays the goods one that the banner test taps
        backend.content().addBanner(false, "item", bannerGoods.get("id").getAsString());
        // The refresh is started by calling the layout's private mListener directly, since no
        // swipe gesture is played.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(home.refreshLayout)).onRefresh();
        StandIn.await(() -> home.bannerAdapter.getBanners().size() == before + 2);
        ShadowLooper.idleMainLooper();
        RecyclerView pages = find(find(home.recyclerView, ConvenientBanner.class), RecyclerView.class);
        // The pager shows exactly one page per banner, which is before + 2.
        assertEquals(before + 2, pages.getAdapter().getItemCount());

        // Position before is the first new banner, the abc one, and tapping it must start no
        // activity.
        pages.scrollToPosition(before);
        ShadowLooper.idleMainLooper();
        pages.getLayoutManager().findViewByPosition(before).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
    }

    @Test
    public void searchListsOnlyMatchingGoodsAndRefusesAnEmptyKeyword() {
        IndexFragment home = home();
        home.searchLayout.performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        StandIn.await(() -> texts(search.findViewById(R.id.hotKeywords)).contains("台灯"));

        // A keyword of only spaces counts as empty: it brings a toast and no result fragment.
        search.onSearch("  ");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(null, SearchActivity.getSearchResultFragment(search));

        EditText field = search.findViewById(R.id.editSearch);
        View clear = search.findViewById(R.id.clearView);
        // The clear button shows only while the field holds text.
        field.setText("台");
        assertTrue(clear.isShown());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertFalse(clear.isShown());

        // The first hot-keyword chip runs a search for the seeded keyword.
        search.<ViewGroup>findViewById(R.id.hotKeywords).getChildAt(0).performClick();
        RecyclerView list = search.findViewById(R.id.rv_goodsList);
        StandIn.await(() -> list.getAdapter().getItemCount() > 1);
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        // Only goods rows are counted, and the first text of each goods row is taken as its title.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ItemHotRecommendView) {
                titles.add(texts(list.getChildAt(i)).get(0));
            }
        }
        assertFalse(titles.isEmpty());
        assertTrue(titles.toString(), titles.stream().allMatch(title -> title.contains("台灯")));
    }

    @Test
    public void aSearchRowsButtonsAddToThePointsCartAndJoinAtOnce() {
        JsonObject user = StandIn.login("13700000002", 5000);
        backend.catalog().addDraw(backend.catalog().addGoods("落地扇", 199, backend.catalog().addItemType("风扇", null)), 10, 100);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.onSearch("落地扇");
        RecyclerView list = search.findViewById(R.id.rv_goodsList);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return find(list, ItemHotRecommendView.class) != null;
        });
        ItemHotRecommendView row = find(list, ItemHotRecommendView.class);
        row.findViewById(R.id.btn_add_cart).performClick();
        StandIn.settle();
        // The add-cart button writes one row into the user's draw cart.
        assertEquals(1, backend.carts().rows(user, "draw").size());
        row.findViewById(R.id.btn_participate).performClick();
        // The join button opens the checkout directly.
        assertEquals(IntegralBuyGoodsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingToThePointsCartWhenLoggedOutLeadsToLogin() {
        IndexFragment home = home();
        // Position 2 brings a goods row into layout; settle lets pending requests finish, so the
        // check below sees only what the click sends.
        home.recyclerView.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        ItemHotRecommendView goods = find(home.recyclerView, ItemHotRecommendView.class);
        StandIn.settle();
        goods.findViewById(R.id.btn_add_cart).performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The app's OkHttp client has no call running after the logged-out click, so the click
        // sent no request.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        assertEquals(0, client.dispatcher().runningCallsCount());
    }

    @Test
    public void aGoodsRowReusedForGoodsWithoutADrawShowsNoProgress() {
        IndexFragment home = home();
        RecommendGoodsAdapter goods = home.recommendGoodsAdapter;
        GoodsBean plain = new GoodsBean();
        plain.name = "无拼购";
        goods.goods.add(plain);
        // A holder made for the view type at position 1, a goods with a draw, is rebound to the
        // appended goods that has no draw. Its progress must reset to 0/0 instead of keeping the
        // earlier draw's numbers.
        RecyclerView.ViewHolder row = goods.onCreateViewHolder(home.recyclerView, goods.getItemViewType(1));
        goods.onBindViewHolder(row, 1);
        goods.onBindViewHolder(row, goods.goods.size() - 1);
        assertEquals("已参与 0/0", row.itemView.<TextView>findViewById(R.id.tv_draw_progress).getText().toString());
    }

    @Test
    public void loggedOutAddingALimitedGoodsLeadsToLoginAndSendsNothing() {
        LimitGoodsListActivity limited = Robolectric.buildActivity(LimitGoodsListActivity.class).setup().get();
        StandIn.await(() -> limited.mAdapter.dataList.size() > 0);
        ShadowLooper.idleMainLooper();
        StandIn.settle();
        // Logged out, the add-cart button must open login and leave no OkHttp call running.
        find(limited.findViewById(R.id.recyclerView), ItemHotRecommendView.class).findViewById(R.id.btn_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(limited).getNextStartedActivity().getComponent().getClassName());
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        assertEquals(0, client.dispatcher().runningCallsCount());
    }

    @Test
    public void loggedOutTheDailySignInShortcutLeadsToLogin() {
        IndexFragment home = home();
        click(home.recyclerView, "每日签到");
        assertEquals(LoginActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsWithALinkOpensTheWebPageOnIt() {
        IndexFragment home = home();
        // Clicks the news item by its title.
        click(home.getView(), "活动页");
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The custom/ prefix is dropped, and the page loads the base URL plus activity.
        assertEquals(backend.wapUrl() + "activity", shadowOf(web).getLastLoadedUrl());
        // Mixed content stays blocked on this page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Called while the app's own page is loaded, onClickDetail opens the goods detail.
        page.onClickDetail(bannerGoods.get("id").getAsString());
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // a link the user follows is loaded once, by the page; the page it leads to gets no native calls
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/"));
        assertEquals("http://example.org/", shadowOf(web).getLastLoadedUrl());
        page.onClickDetail(bannerGoods.get("id").getAsString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theArticlePageLoadsTheArticlesContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the article by the id of the one seeded in setUp.
        ArticleDetailsActivity.companion.startWithId(main, article.get("id").getAsInt());
        Intent started = shadowOf(main).getNextStartedActivity();
        ArticleDetailsActivity page = Robolectric.buildActivity(ArticleDetailsActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The article's HTML is loaded as data with a base URL, so the wait reads that data rather
        // than a loaded URL.
        StandIn.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每日签到得积分"));
    }

    @Test
    public void theWelcomeCouponShowsOnAFirstStartLoggedOutAndClaimingLeadsToLogin() {
        IndexFragment home = home();
        // Runs a second of main-looper time so delayed work from home's start can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AccountRepository.getNotFirstStart());
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        CouponDialogActivity coupon = Robolectric.buildActivity(CouponDialogActivity.class, started).setup().get();
        // Claiming while logged out opens login and closes the dialog.
        coupon.findViewById(R.id.btnView).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(coupon).getNextStartedActivity().getComponent().getClassName());
        assertTrue(coupon.isFinishing());
    }

    @Test
    public void theLimitedShortcutListsDrawGoodsAndAddsOneToThePointsCart() {
        JsonObject user = StandIn.login("13700000001", 5000);

        IndexFragment home = home();
        // Logged in this time, so the add-cart click brings the added-to-cart toast and one draw
        // cart row.
        click(home.getView(), "限量抢购");
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        LimitGoodsListActivity limited = Robolectric.buildActivity(LimitGoodsListActivity.class, started).setup().get();
        StandIn.await(() -> limited.mAdapter.dataList.size() > 0);
        ShadowLooper.idleMainLooper();
        find(limited.findViewById(R.id.recyclerView), ItemHotRecommendView.class).findViewById(R.id.btn_add_cart).performClick();
        StandIn.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.carts().rows(user, "draw").size());
    }
}
