/*
 * Wraps the server's goods, draw, point-draw, checkout and category endpoints as asynchronous
 * calls that return results only through the callback passed in. Each method fills a SignedParams
 * builder with the request's fields and turns it into a string map, except receiveAward and
 * getPointDrawReceiveGoods, which send a bare path. It then builds the GET or POST with
 * ApiServices and passes the call to the inherited addApiCall before enqueueing it. The caller's
 * callback is wrapped in ListResponseCallback or ObjectResponseCallback together with the bean
 * class the response is read into. The class keeps no fields of its own, and many of the list
 * methods differ only in which filters they add to the shared "item/index" request.
 */
package cn.evmerix.data.data.provider.goods;

import android.text.TextUtils;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.ShareCodeBean;
import cn.evmerix.data.data.bean.goods.ActivityUserListBean;
import cn.evmerix.data.data.bean.goods.AnnouncementGoodsBean;
import cn.evmerix.data.data.bean.goods.GoodsBean;
import cn.evmerix.data.data.bean.goods.GoodsDescriptionBean;
import cn.evmerix.data.data.bean.goods.GoodsIndexTypeBean;
import cn.evmerix.data.data.bean.goods.IntegralGoodsBean;
import cn.evmerix.data.data.bean.goods.ItemTypeBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean;
import cn.evmerix.data.data.bean.integralDraw.ReceivePrizeInfoBean;
import cn.evmerix.data.data.bean.order.LiveReceiveInfoBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

public class GoodsRepository extends BaseRepository {

    /**
     * Sends the caller's sort_field under its own "sort_field" key, not under "type" as the
     * item/index methods do. It always adds is_filter_percent=0, and each element of the reply
     * list is read as a GoodsIndexTypeBean.
     */
    public void goodIndexType(String sort_field, String sort, int limit, ListCallback<GoodsIndexTypeBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        builder.putString("sort",sort);
        builder.putString("sort_field",sort_field);
        builder.putInt("is_filter_percent",0);
        builder.putLimit(limit);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item_type/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsIndexTypeBean.class, callback));
    }

    public void getRecommendGoodsList(int page, int limit, String sort_field, String sort, String v2_type, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        // As in the other list methods, "type" names the sort column and "sort" the direction.
        builder.putString("sort",sort);
        builder.putString("type",sort_field);
        // v2_type picks one extra filter. Only "free_send" is passed on as v2_type. "99_sale"
        // becomes is_99_sale=1 and "daily_product" becomes is_daily_product=1, and any other
        // value, null included, adds nothing. For example, v2_type "99_sale" sends sort, type,
        // is_99_sale=1, page and limit, and no v2_type key.
        if("free_send".equals(v2_type)){
            builder.putString("v2_type",v2_type);
        }
        if("99_sale".equals(v2_type)){
            builder.putInt("is_99_sale",1);
        }
        if("daily_product".equals(v2_type)){
            builder.putInt("is_daily_product",1);
        }
        builder.putPage(page);
        builder.putLimit(limit);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * This is the only method here that returns its Call, so the caller keeps a handle on the
     * request it has just enqueued. The request carries only page and limit.
     */
    public Call getAnnouncementGoodsList(int page, int limit, ListCallback<AnnouncementGoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder().putPage(page).putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/drawList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(AnnouncementGoodsBean.class, callback));
        return call;
    }

    public void getIntegralDrawTime(ListCallback<IntegralDrawBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("pointDraw/activity", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(IntegralDrawBean.class, callback));
    }

    public void getIntegralDrawDetails(int id, ResponseCallback<IntegralDrawInfoBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        // String.format with %s turns an int id such as 7 into "pointDraw/7". The id travels in
        // the path, and the params map carries only what the empty builder produces.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get(String.format("pointDraw/%s", id), params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(IntegralDrawInfoBean.class, callback));
    }

    public void integralDrawRecord(int page, int limit, ListCallback<IntegralDrawInfoBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putPage(page).putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("pointDraw/record", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(IntegralDrawInfoBean.class, callback));
    }

    public void receiveAward(int id, ListCallback<ReceivePrizeInfoBean> callback) {
        // Uses get with a path only, so no signed parameters go with this request. String.format
        // turns an int id such as 42 into "pointDraw/42/receive".
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get(String.format("pointDraw/%s/receive", id));
        addApiCall(call);
        call.enqueue(new ListResponseCallback(ReceivePrizeInfoBean.class, callback));
    }

    /**
     * Unlike getGoodsCommonList, this overload puts sort, type and item_type_value without
     * checking for empty strings. Whatever the caller passes is handed to the builder as it is.
     */
    public void getGoodsList(int page , int limit, String itemTypeValue, String type, String sort, ListCallback<GoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder().putString("sort", sort).putString("type", type).putString("item_type_value", itemTypeValue).putPage(page).putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Every string filter is added only when TextUtils.isEmpty reports it non-empty, and the two
     * int flags only when they are above 0, so passing 0 leaves the key out entirely. For example,
     * sort "desc", type "", is_99_sale 1 and is_daily_product 0 send sort=desc and is_99_sale=1
     * but no type or is_daily_product. is_filter_percent=0, page and limit are always sent.
     */
    public void getGoodsCommonList(int page , int limit, String sort, String type, String v2_type, String item_type_id,int is_99_sale,int is_daily_product, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        if (!TextUtils.isEmpty(sort)) {
            builder.putString("sort", sort);
        }
        if (!TextUtils.isEmpty(type)) {
            builder.putString("type", type);
        }
        if (!TextUtils.isEmpty(v2_type)) {
            builder.putString("v2_type", v2_type);
        }
        if (!TextUtils.isEmpty(item_type_id)) {
            builder.putString("item_type_id", item_type_id);
        }
        if (is_99_sale > 0) {
            builder.putInt("is_99_sale", is_99_sale);
        }
        if(is_daily_product > 0){
            builder.putInt("is_daily_product",is_daily_product);
        }
        builder.putInt("is_filter_percent",0);
        builder.putPage(page).putLimit(limit);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * The sort direction is fixed to "desc" here. Only type and v2Type come from the caller, and
     * each is skipped when empty.
     */
    public void getGoodsList(int page, int limit, String type, String v2Type, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        builder.putString("sort", "desc");
        if (!TextUtils.isEmpty(type)) {
            builder.putString("type", type);
        }
        if (!TextUtils.isEmpty(v2Type)) {
            builder.putString("v2_type", v2Type);
        }
        builder.putPage(page);
        builder.putLimit(limit);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Keyword search over item/index with no sort or type filters. The keyword is put without an
     * emptiness check.
     */
    public void getGoodsList(int page, int limit, String keyword, ListCallback<GoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder().putString("keyword", keyword).putPage(page).putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Reads the "draw/winners" list with paging only. The overload further down hits the same
     * endpoint and also narrows it by item_id.
     */
    public void getPublishHistory(int page, int limit, ListCallback<AnnouncementGoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder().putPage(page).putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/winners", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(AnnouncementGoodsBean.class, callback));
    }

    /**
     * A POST whose body is only the built parameter map, with the draw id in the path. The reply
     * is read as a plain Object.class, so the callback receives no typed bean.
     */
    public void joinIntegralDraw(int id, ResponseCallback<Object> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post(String.format("pointDraw/%s/participate", id), params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(Object.class, callback));
    }

    /**
     * Fetches the "item/drawItemList" list with paging only.
     */
    public void getLimitGoodsList(int page, int limit, ListCallback<GoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder().putPage(page).putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/drawItemList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Sends the same draw_id and address_id pair that confirmGet posts, but as a GET to
     * "cart/drawReceive". The reply is read into a CheckoutCartBean.
     */
    public void getGroupBuyingInfo(int drawId, int addressId, ResponseCallback<CheckoutCartBean> callback) {
        Map<String, String> params = new SignedParams().builder().putInt("draw_id", drawId).putInt("address_id", addressId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/drawReceive", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CheckoutCartBean.class, callback));
    }

    /**
     * POSTs draw_id and address_id to "cart/createDrawTrade" and reads the reply as a
     * CommonSuccessBean.
     */
    public void confirmGet(int drawId, int addressId, ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> params = new SignedParams().builder().putInt("draw_id", drawId).putInt("address_id", addressId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/createDrawTrade", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }

    /**
     * The id goes into the "palmLife/<id>/trade" path and only address_id into the params.
     * getLiveOrderInfo reads the matching "palmLife/<id>/receive" path.
     */
    public void confirmLiveOrderGet(int id, int addressId, ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> params = new SignedParams().builder().putInt("address_id", addressId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post(String.format("palmLife/%s/trade", id), params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }

    /**
     * A GET on the "palmLife/<id>/receive" path with no extra fields, read into a
     * LiveReceiveInfoBean.
     */
    public void getLiveOrderInfo(int id, ResponseCallback<LiveReceiveInfoBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get(String.format("palmLife/%s/receive", id), params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(LiveReceiveInfoBean.class, callback));
    }

    /**
     * Same shape as confirmLiveOrderGet, but under the "pointDraw" path prefix.
     */
    public void confirmDrawGet(int id, int addressId, ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> params = new SignedParams().builder().putInt("address_id", addressId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post(String.format("pointDraw/%s/trade", id), params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }

    /**
     * Identical to getFreeJoinGoodsIndexList except that draw_type is fixed to "hyaline_draw"
     * instead of coming from the caller. The filed argument is sent as "type".
     */
    public void getTransparentGoodsIndexList(int page, int limit, String filed, ListCallback<GoodsBean> callback) {
        Map<String, String> params =  new SignedParams().builder()
                .putString("type", filed)
                .putString("draw_type", "hyaline_draw")
                .putPage(page)
                .putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Sends the caller's drawType as draw_type and filed as "type", with neither checked for
     * emptiness.
     */
    public void getFreeJoinGoodsIndexList(int page, int limit, String filed, String drawType, ListCallback<GoodsBean> callback) {
        Map<String, String> params =  new SignedParams().builder()
                .putString("type", filed)
                .putString("draw_type", drawType)
                .putPage(page)
                .putLimit(limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * The width is always the string "150", put with putString rather than putInt. Only type and
     * the item id come from the caller.
     */
    public void getGoodsShareCode(String type, int itemId, ResponseCallback<ShareCodeBean> callback) {
        Map<String, String> params = new SignedParams().builder().putString("type", type)
                .putInt("id", itemId).putString("width", "150").asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/share", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(ShareCodeBean.class, callback));
    }

    /**
     * POSTs to "cart/purchase" with type fixed to "draw" and a user_coupon_id. getBuyGoods below
     * uses a GET to "cart/itemCheckout" with type "item" and no coupon. Both read the reply into a
     * CheckoutCartBean.
     */
    public void getBuyIntegralGoods(int itemId, int buyNum, int addressId, int couponId, ResponseCallback<CheckoutCartBean> callback) {
        Map<String, String> params = new SignedParams().builder().putString("type", "draw").putInt("item_id", itemId)
                .putInt("buy_num", buyNum).putInt("address_id", addressId).putInt("user_coupon_id", couponId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/purchase", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CheckoutCartBean.class, callback));
    }

    /**
     * The ids and buy_num are sent as given, with no check for zero or negative values.
     */
    public void getBuyGoods(int itemId, int buyNum, int addressId, ResponseCallback<CheckoutCartBean> callback) {
        Map<String, String> params = new SignedParams().builder().putString("type", "item").putInt("item_id", itemId)
                .putInt("buy_num", buyNum).putInt("address_id", addressId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/itemCheckout", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CheckoutCartBean.class, callback));
    }

    /**
     * Adds item_id to the paged "draw/winners" request, so the list is narrowed to one item.
     */
    public void getPublishHistory(int page, int limit, int itemId, ListCallback<AnnouncementGoodsBean> callback) {
        Map<String, String> params = new SignedParams().builder().putPage(page).putLimit(limit).putInt("item_id", itemId).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/winners", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(AnnouncementGoodsBean.class, callback));
    }

    /**
     * draw_id is always sent, even when it is 0, and id is sent only when drawId is 0. For
     * example, id 5 with drawId 0 sends id=5 and draw_id=0, while id 5 with drawId 9 sends only
     * draw_id=9 and ignores id.
     */
    public void getGoodsDetail(int id, int drawId,ResponseCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        if(drawId == 0){
            builder.putInt("id", id);
        }
        builder.putInt("draw_id",drawId);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/detail", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(GoodsBean.class, callback));
    }

    public void getLastIntegralDrawTime(int page, int limit, ListCallback<IntegralLastDrawBean> callback) {
        // Writes the "page" and "limit" keys with putInt rather than through putPage and putLimit
        // as the other paged methods do.
        Map<String, String> params = new SignedParams().builder().putInt("page", page).putInt("limit", limit).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("pointDraw/past", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(IntegralLastDrawBean.class, callback));
    }

    public void getIntegralGoodsList(ListCallback<IntegralGoodsBean> callback) {
        // Asks for page 1 with limit Integer.MAX_VALUE (2147483647), so the whole gift item list
        // is requested in a single page.
        Map<String, String> params = new SignedParams().builder().putPage(1).putLimit(Integer.MAX_VALUE).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/giftItemList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(IntegralGoodsBean.class, callback));
    }

    /**
     * Each element of the reply list is read as a String, not as a bean.
     */
    public void getHotKeywords(ListCallback<String> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/hotKeywords", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(String.class, callback));
    }

    /**
     * Looks up the item by "id" on "item/content" and reads the reply into a GoodsDescriptionBean.
     */
    public void getGoodsDetailDescription(int id, ResponseCallback<GoodsDescriptionBean> callback) {
        Map<String, String> params = new SignedParams().builder().putInt("id", id).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/content", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(GoodsDescriptionBean.class, callback));
    }

    /**
     * keyword, page and limit are always sent. A non-empty filed of "free_send" goes out as
     * v2_type, and any other non-empty value goes out as type, so the two keys are never both set
     * here. For example, filed "sales" sends type=sales, while filed "" sends neither. draw_type
     * is added only when non-empty.
     */
    public void getSearchGoodsList(int page, int limit, String keyword, String filed, String drawType, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder().putString("keyword", keyword)
                .putPage(page).putLimit(limit);
        if (!TextUtils.isEmpty(filed)) {
            if("free_send".equals(filed)){
                builder.putString("v2_type", filed);
            }else {
                builder.putString("type", filed);
            }
        }
        if (!TextUtils.isEmpty(drawType)) {
            builder.putString("draw_type", drawType);
        }
        Map<String, String> params =  builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * The sort column is fixed to "created_at" under "type", and the caller's type argument is
     * sent under "v2_type" instead. item_type_id is added only when non-empty.
     */
    public void getAllBabyGoodsList(int page, int limit, String sort, String type, String itemTypeId, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        builder.putString("sort",sort);
        builder.putString("type","created_at");
        builder.putString("v2_type",type);
        if(!TextUtils.isEmpty(itemTypeId)){
            builder.putString("item_type_id", itemTypeId);
        }
        builder.putPage(page);
        builder.putLimit(limit);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * sort and type are put without emptiness checks, and is_filter_percent=0 is always added.
     */
    public void getGoodsIndexList(int page, int limit, String sort, String type, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        builder.putString("sort",sort);
        builder.putString("type",type);
        builder.putInt("is_filter_percent",0);
        builder.putPage(page);
        builder.putLimit(limit);

        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Always sets is_99_sale=1 and always puts type. sort and item_type_id are added only when
     * non-empty. getRecommendDailyProductGoodsList below follows the same pattern with
     * is_daily_product.
     */
    public void getRecommend99SaleGoodsList(int page, int limit, String sort, String type, String itemTypeId, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        if (!TextUtils.isEmpty(sort)) {
            builder.putString("sort",sort);
        }
        builder.putString("type",type);
        builder.putInt("is_99_sale",1);
        builder.putPage(page);
        builder.putLimit(limit);
        if (!TextUtils.isEmpty(itemTypeId)) {
            builder.putString("item_type_id",itemTypeId);
        }
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Always sets is_daily_product=1 and always puts type. sort and item_type_id are added only
     * when non-empty.
     */
    public void getRecommendDailyProductGoodsList(int page, int limit, String sort, String type, String itemTypeId, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        if (!TextUtils.isEmpty(sort)) {
            builder.putString("sort",sort);
        }
        builder.putString("type",type);
        builder.putInt("is_daily_product",1);
        builder.putPage(page);
        builder.putLimit(limit);
        if (!TextUtils.isEmpty(itemTypeId)) {
            builder.putString("item_type_id",itemTypeId);
        }
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * Same bare "pointDraw/<id>/receive" GET as receiveAward, with no parameters. Here the reply
     * is read as a single CheckoutCartBean instead of a list of ReceivePrizeInfoBean.
     */
    public void getPointDrawReceiveGoods(int id, ResponseCallback<CheckoutCartBean> callback) {
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get(String.format("pointDraw/%s/receive", id));
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CheckoutCartBean.class, callback));
    }

    /**
     * Uses the same "item_type/index" endpoint as goodIndexType, but with no sort, limit or filter
     * fields. Each element of the reply is read as an ItemTypeBean.
     */
    public void getGoodsTypeLevel1(ListCallback<ItemTypeBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item_type/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(ItemTypeBean.class, callback));
    }

    /**
     * Same endpoint as getGoodsTypeLevel1, narrowed by the pid the caller passes.
     */
    public void getGoodsTypeLevel2(int pid, ListCallback<ItemTypeBean> callback) {
        Map<String, String> params = new SignedParams().builder().putInt("pid", pid).asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item_type/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(ItemTypeBean.class, callback));
    }

    /**
     * sort, type and drawType are skipped when empty. second_item_type_id is always sent, even
     * when it is 0, and is_filter_percent=0 is always added.
     */
    public void getCommonGoodsList(int page , int limit, String drawType, int itemTypeId,String type, String sort, ListCallback<GoodsBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        if (!TextUtils.isEmpty(sort)) {
            builder.putString("sort", sort);
        }
        if (!TextUtils.isEmpty(type)) {
            builder.putString("type", type);
        }
        if (!TextUtils.isEmpty(drawType)) {
            builder.putString("draw_type", drawType);
        }
        builder.putInt("second_item_type_id", itemTypeId);
        builder.putInt("is_filter_percent",0);
        builder.putPage(page).putLimit(limit);
        Map<String, String> params = builder.asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("item/index", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsBean.class, callback));
    }

    /**
     * A POST to "userSign/itemShare" with no fields beyond what the empty builder produces. The
     * reply is read into an EmptyBean.
     */
    public void addShareScore(ResponseCallback<EmptyBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("userSign/itemShare", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(EmptyBean.class, callback));
    }

    /**
     * A GET of "draw/activityUserList" with no paging. Each element of the reply is read as an
     * ActivityUserListBean.
     */
    public void activityUserList(ListCallback<ActivityUserListBean> callback) {
        Map<String, String> params = new SignedParams().builder().asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/activityUserList", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(ActivityUserListBean.class, callback));
    }
}
