/*
 * Sends the home-screen HTTP requests: banners, ads, news, sign-in, draw announcements,
 * recommended goods, splash banner and version check. Each method builds a parameter map with
 * SignedParams and gets a GET or POST Call for a relative path from the shared ApiServices
 * service. It hands that Call to the inherited addApiCall, then enqueues it asynchronously with a
 * handler that wraps the caller's callback and the expected bean class. The class declares no
 * fields, so any state lives in the base repository that addApiCall feeds. Results arrive only
 * through callbacks, and only the two getAnnouncementList overloads also return the Call.
 */
package cn.evmerix.data.data.provider.index;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.index.ADBean;
import cn.evmerix.data.data.bean.index.BannerBean;
import cn.evmerix.data.data.bean.index.EarnPointsInfoBean;
import cn.evmerix.data.data.bean.index.NewsBean;
import cn.evmerix.data.data.bean.index.RulesBean;
import cn.evmerix.data.data.bean.index.SignInfoBean;
import cn.evmerix.data.data.bean.index.SpecialGoodsBean;
import cn.evmerix.data.data.bean.index.StartBannerBean;
import cn.evmerix.data.data.bean.index.UpdateBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

/**
 * 首页
 */
public class IndexRepository extends BaseRepository {

    /**
     * 签到获积分相关信息
     */
    public void earnPointsOptionInfo(ResponseCallback<EarnPointsInfoBean> callback) {
        // No extra keys are added, so the map holds only what SignedParams puts in by itself, and
        // the request path alone tells the server what is wanted.
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("userSign/earnPoints", params);
        // The Call goes to the inherited addApiCall before enqueue. Every method in this class
        // keeps that order.
        addApiCall(call);
        // enqueue returns at once, and Retrofit later delivers the response to the handler. The
        // handler gets EarnPointsInfoBean.class, and the generics tie that class to the caller's
        // ResponseCallback<EarnPointsInfoBean>.
        call.enqueue(new ObjectResponseCallback<>(EarnPointsInfoBean.class, callback));
    }

    /**
     * 广告
     */
    public void getAd(ListCallback<ADBean> callback) {
        // Same banner/index path as getBanners. The difference is the fixed type value origin_buy
        // and the ADBean result class instead of BannerBean.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "origin_buy")
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("banner/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ADBean.class, callback));
    }

    /**
     * 中奖记录
     *
     * @return
     */
    public Call getAnnouncementList(ListCallback<AnnouncementGoodsBean> callback) {
        // A fixed limit of 3 with no page key. The paged overload at the end of the class hits the
        // same item/drawList path with caller paging and extra filters.
        Map<String, String> params = new SignedParams().builder()
                .putInt("limit", 3)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/drawList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(AnnouncementGoodsBean.class, callback));
        // Returning the enqueued Call gives the caller a handle that the void methods don't
        // expose. Retrofit's Call offers cancel() and isExecuted().
        return call;
    }

    /**
     * 首页banner
     */
    public void getBanners(ListCallback<BannerBean> callback) {
        // No type key here, unlike getAd on the same banner/index path.
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("banner/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(BannerBean.class, callback));
    }

    /**
     * 获积分商品列表
     */
    public void getLimitGoodsList(int page, int limit, ListCallback<GoodsItemBean> callback) {
        // Page and limit pass through unchecked. For example, page 2 and limit 20 are sent exactly
        // as given.
        Map<String, String> params = new SignedParams().builder()
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/drawItemList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(GoodsItemBean.class, callback));
    }

    /**
     * 最新揭晓
     */
    public void getNewDraw(ListCallback<IntegralLastDrawBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        // Uses a GET with only the base signed params, so the list content depends wholly on the
        // server for pointDraw/news.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("pointDraw/news", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralLastDrawBean.class, callback));
    }

    /**
     * 获取新闻详情
     *
     * @param id
     * @param callback
     */
    public void getNewsDetail(int id, ResponseCallback<NewsBean> callback) {
        // The id goes in as an int. rules uses the same article/detail path but sends a type
        // string instead of an id.
        Map<String, String> params = new SignedParams().builder()
                .putInt("id", id)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("article/detail", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(NewsBean.class, callback));
    }

    /**
     * 新闻列表
     *
     * @param callback
     */
    public void getNewsList(ListCallback<NewsBean> callback) {
        // Integer.MAX_VALUE (2147483647) is sent as the limit with no page key, so the whole news
        // list is asked for in one response.
        Map<String, String> params = new SignedParams().builder()
                .putInt("limit", Integer.MAX_VALUE)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("article/news", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(NewsBean.class, callback));
    }

    /**
     * 推荐分类商品列表
     *
     * @param page
     * @param limit
     * @param sort
     * @param callback
     */
    public void getRecommendList(int page, int limit, String type, String sort, ListCallback<GoodsBean> callback) {
        // Six keys are sent: the caller's sort and type strings passed to putString as received,
        // fixed v2_type normal and is_filter_percent 0, then page and limit.
        Map<String, String> params = new SignedParams().builder()
                .putString("sort", sort)
                .putString("type", type)
                .putString("v2_type", "normal")
                .putInt("is_filter_percent", 0)
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(GoodsBean.class, callback));
    }

    /**
     * 首页专题列表
     */
    public void getSpecialList(ListCallback<SpecialGoodsBean> callback) {
        // The special list is capped at 10 entries and has no paging.
        Map<String, String> params = new SignedParams().builder()
                .putInt("limit", 10)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/specialList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(SpecialGoodsBean.class, callback));
    }

    /**
     * 新人签到
     */
    public void newcomer(ResponseCallback<EmptyBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        // newcomer and sign are the only POST calls in this class, and both expect an EmptyBean
        // result.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("userSign/newcomer", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(EmptyBean.class, callback));
    }

    /**
     * 说明
     *
     * @param type
     * @param callback
     */
    public void rules(String type, ResponseCallback<RulesBean> callback) {
        // The type string picks which text is returned from article/detail, and the result is read
        // as RulesBean rather than NewsBean.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", type)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("article/detail", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(RulesBean.class, callback));
    }

    /**
     * 签到
     */
    public void sign(ResponseCallback<EmptyBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        // POSTs to userSign, the same path signHomeInfo reads with GET. Only the HTTP method
        // separates signing in from reading sign-in state.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("userSign", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(EmptyBean.class, callback));
    }

    /**
     * 签到首页信息
     */
    public void signHomeInfo(ResponseCallback<SignInfoBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("userSign", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(SignInfoBean.class, callback));
    }

    /**
     * 开屏banner
     *
     * @param callback
     */
    public void startBanner(ResponseCallback<StartBannerBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        // Splash-screen data comes from home/coopen with only the base params.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("home/coopen", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(StartBannerBean.class, callback));
    }

    /**
     * 版本更新
     *
     * @param callback
     */
    public void upDateVersion(ResponseCallback<UpdateBean> callback) {
        // The platform value is a constant literal, so every caller reports the same platform to
        // home/get-latest-version.
        Map<String, String> params = new SignedParams().builder()
                .putString("platform", "安卓")
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("home/get-latest-version", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(UpdateBean.class, callback));
    }

    /**
     * A paged version of the announcement list on item/drawList, with the caller's page and limit
     * plus fixed filters type waited and draw_type common_draw. Like the three-item overload, it
     * returns the enqueued Call.
     */
    public Call getAnnouncementList(int page, int limit, ListCallback<AnnouncementGoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putPage(page)
                .putLimit(limit)
                .putString("type", "waited")
                .putString("draw_type", "common_draw")
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/drawList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(AnnouncementGoodsBean.class, callback));
        return call;
    }
}
