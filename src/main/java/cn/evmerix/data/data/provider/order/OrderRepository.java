/*
 * Sends the order, draw-record, share-post and purchase HTTP requests for the shop. Each method
 * builds a SignedParams map, or for drawReceiveDetail and drawReceiveOrderDetail a path with the
 * id formatted in. It gets a GET or POST Call from ApiServices, passes it to the inherited
 * addApiCall, and enqueues it with an object or list handler bound to the caller's callback and
 * bean class. Several methods share one endpoint and differ only in the keys they send:
 * cart/purchase, draw/items, comment/list, draw/winner and user/draws. getOrderList turns a
 * numeric status into a text filter, and sendSharePrize flattens an image list into indexed keys.
 * The class declares no fields, and results arrive only through the callbacks.
 */
package cn.evmerix.data.data.provider.order;

import android.text.TextUtils;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.index.ShareGoodsBean;
import cn.evmerix.data.data.bean.index.TestBean;
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean;
import cn.evmerix.data.data.bean.order.ConfirmGetBean;
import cn.evmerix.data.data.bean.order.CreateOrderBean;
import cn.evmerix.data.data.bean.order.IntegralOrderBean;
import cn.evmerix.data.data.bean.order.IntegralRecordBean;
import cn.evmerix.data.data.bean.order.LiveOrderBean;
import cn.evmerix.data.data.bean.order.OrderBean;
import cn.evmerix.data.data.bean.order.ShippingInfoBean;
import cn.evmerix.data.data.bean.order.WinnerSimpleBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

public class OrderRepository extends BaseRepository {

    /**
     * 分享晒单列表
     */
    public void allShareList(int page, int limit, ListCallback<ShareGoodsBean> callback) {
        // Lists all share posts from comment/list. goodShareList uses the same path but narrows it
        // with item_id and sort_column.
        Map<String, String> params = new SignedParams().builder()
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("comment/list", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ShareGoodsBean.class, callback));
    }

    /**
     * 取消订单
     *
     * @param sn
     */
    public void cancelOrder(String sn, ResponseCallback<CommonSuccessBean> callback) {
        // cancelOrder, confirmOrder and deleteOrder have the same shape: the order sn is POSTed to
        // trade/cancel, trade/confirm or trade/delete, and each result is read as
        // CommonSuccessBean.
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("trade/cancel", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 评论详情
     */
    public void commentDetail(String sn, int itemId, ResponseCallback<TestBean> callback) {
        // Reads trade/item keyed by sn plus item_id into TestBean. The other commentDetail
        // overload, taking one int, reads comment/detail instead. Java picks between them by
        // argument types (String, int) versus (int).
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .putInt("item_id", itemId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("trade/item", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(TestBean.class, callback));
    }

    /**
     * 确认领取中奖商品
     *
     * @param id
     * @param addressId
     * @param callback
     */
    public void confirmGetDraw(int id, int addressId, ListCallback<ConfirmGetBean> callback) {
        // A GET on user/draws, the same path getDrawRecordList pages through. Here id and the key
        // addressId, written differently from the address_id used by the order calls, pick one
        // draw. The answer is handled as a list of ConfirmGetBean.
        Map<String, String> params = new SignedParams().builder()
                .putInt("id", id)
                .putInt("addressId", addressId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/draws", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ConfirmGetBean.class, callback));
    }

    /**
     * 确认收货
     *
     * @param sn
     * @param callback
     */
    public void confirmOrder(String sn, ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("trade/confirm", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 创建免费兑换码订单
     *
     * @param mallGoodsId 免费商品ID
     */
    public void createFreeExchange(int mallGoodsId, ResponseCallback<EmptyBean> callback) {
        // The free-goods id is sent under the key item_id to freeSend/redeem, and an EmptyBean
        // result is expected.
        Map<String, String> params = new SignedParams().builder()
                .putInt("item_id", mallGoodsId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("freeSend/redeem", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(EmptyBean.class, callback));
    }

    /**
     * 积分兑换兑换直接下单
     *
     * @param itemId
     * @param addressId
     */
    public void createFreeJoinOrder(int itemId, int addressId, ResponseCallback<CreateOrderBean> callback) {
        // Like createFreeExchange but POSTs to freeSend/order and adds address_id. The result is a
        // CreateOrderBean.
        Map<String, String> params = new SignedParams().builder()
                .putInt("item_id", itemId)
                .putInt("address_id", addressId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("freeSend/order", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CreateOrderBean.class, callback));
    }

    /**
     * 生成订单
     */
    public void createOrder(int itemId, int buyNum, int addressId, ResponseCallback<CreateOrderBean> callback) {
        // One of three POSTs to cart/purchase. This one buys a single item with type item,
        // item_id, buy_num and address_id. createShoppingCarOrder sends type item with only an
        // address, and the coupon overload of createOrder sends type draw.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "item")
                .putInt("item_id", itemId)
                .putInt("buy_num", buyNum)
                .putInt("address_id", addressId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/purchase", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CreateOrderBean.class, callback));
    }

    /**
     * 获取一元现购订单
     *
     * @param addressId
     * @param callback
     */
    public void createShoppingCarOrder(int addressId, ResponseCallback<CreateOrderBean> callback) {
        // No item_id or buy_num is sent, only type item and address_id.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "item")
                .putInt("address_id", addressId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/purchase", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CreateOrderBean.class, callback));
    }

    /**
     * 删除订单
     *
     * @param sn
     */
    public void deleteOrder(String sn, ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("trade/delete", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 积分商城订单
     */
    public void drawOrderList(int page, int limit, String status, ListCallback<IntegralDrawInfoBean> callback) {
        // Sets limit and page with putInt under explicit keys instead of putLimit and putPage,
        // after the caller's status filter.
        Map<String, String> params = new SignedParams().builder()
                .putString("status", status)
                .putInt("limit", limit)
                .putInt("page", page)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("pointDraw", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralDrawInfoBean.class, callback));
    }

    /**
     * 领取中奖积分订单详情
     *
     * @param id
     */
    public void drawReceiveDetail(int id, ListCallback<IntegralDrawInfoBean> callback) {
        // No parameter map is built. The id is formatted into the path, so id 12 gives
        // pointDraw/12/receive, and the single-argument get overload is used.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get(String.format("pointDraw/%s/receive", id));
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralDrawInfoBean.class, callback));
    }

    /**
     * 获积分领取详情
     *
     * @param id
     * @param callback
     */
    public void drawReceiveOrderDetail(int id, ListCallback<IntegralDrawInfoBean> callback) {
        // Same pattern without the receive suffix, so id 12 gives pointDraw/12.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get(String.format("pointDraw/%s", id));
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralDrawInfoBean.class, callback));
    }

    /**
     * 中奖记录 已领取/未领取
     */
    public void getDrawRecordList(int page, int limit, String type, ListCallback<IntegralRecordBean> callback) {
        // The caller's type string picks the subset of user/draws returned, paged by page and
        // limit.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", type)
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("user/draws", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralRecordBean.class, callback));
    }

    /**
     * 获积分进行中
     */
    public void getIntegralOrderIngList(int page, int limit, ListCallback<IntegralOrderBean> callback) {
        // One of four methods on draw/items. This one fixes type to beginning and adds no user or
        // winner keys.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "beginning")
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/items", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralOrderBean.class, callback));
    }

    public void getIntegralOrderIngPublicList(int page, int limit, ListCallback<IntegralOrderBean> callback) {
        // Fixes type to waited_and_closed and adds show_winner 1, otherwise paged like the other
        // draw/items calls.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "waited_and_closed")
                .putInt("show_winner", 1)
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/items", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralOrderBean.class, callback));
    }

    /**
     * 获积分订单 全部/中奖/未中奖
     */
    public void getIntegralOrderList(String type, int page, int limit, ListCallback<IntegralOrderBean> callback) {
        // The caller supplies the type filter directly, with no show_winner or user_id keys.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", type)
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/items", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralOrderBean.class, callback));
    }

    /**
     * 活动购
     *
     * @param status
     * @param page
     * @param limit
     * @param callback
     */
    public void getLiveOrderList(String status, int page, int limit, ListCallback<LiveOrderBean> callback) {
        // Queries palmLife by the caller's status string with paging, and results are read as
        // LiveOrderBean.
        Map<String, String> params = new SignedParams().builder()
                .putString("status", status)
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("palmLife", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(LiveOrderBean.class, callback));
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String sn, String type, ResponseCallback<OrderBean> callback) {
        // Order detail from trade/detail is keyed by both sn and the caller's type string.
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .putString("type", type)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("trade/detail", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(OrderBean.class, callback));
    }

    /**
     * 订单列表
     */
    public void getOrderList(int page, int limit, int status, String orderType, ListCallback<OrderBean> callback) {
        // type starts as null, and the switch maps status 1 to paying, 2 to payed, 3 to shipped
        // and 4 to confirmed. Any other value, for example 0, leaves type null, and that null is
        // what putString receives.
        String type = null;
        switch (status) {
            case 1:
                type = "paying";
                break;
            case 2:
                type = "payed";
                break;
            case 3:
                type = "shipped";
                break;
            case 4:
                type = "confirmed";
                break;
        }
        // The builder is kept in a variable so the optional order_type key can be added before
        // asMap is called.
        SignedParams.Builder paramsBuilder = new SignedParams().builder()
                .putString("type", type)
                .putPage(page)
                .putLimit(limit);
        // TextUtils.isEmpty is true for both null and "". An empty orderType omits the key, while
        // a value such as live adds order_type=live.
        if (!TextUtils.isEmpty(orderType)) {
            paramsBuilder.putString("order_type", orderType);
        }
        Map<String, String> params = paramsBuilder
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("trade/orders", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(OrderBean.class, callback));
    }

    /**
     * 重新购买确认
     *
     * @param sn
     * @param type
     * @param callback
     */
    public void getReBuyConfirm(String sn, String type, ResponseCallback<CheckoutCartBean> callback) {
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .asMap();
        // Re-buy checkout data is read from cart/tradeCheckout using only the sn, and the result
        // is read as CheckoutCartBean.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/tradeCheckout", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CheckoutCartBean.class, callback));
    }

    /**
     * 获积分参与记录
     *
     * @param page
     * @param limit
     * @param type
     */
    public void getWinnerDetailRecordList(int page, int limit, String type, int userId, ListCallback<IntegralOrderBean> callback) {
        // Adds the caller's user_id and show_winner 1 to the type filter on draw/items, so the
        // records are limited to one user.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", type)
                .putInt("user_id", userId)
                .putInt("show_winner", 1)
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/items", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(IntegralOrderBean.class, callback));
    }

    public void getWinnerSimpleInfo(int drawId, ResponseCallback<WinnerSimpleBean> callback) {
        // Reads draw/winner keyed by draw_id. getWinnerSimpleInfoByUid uses the same path keyed by
        // user_id.
        Map<String, String> params = new SignedParams().builder()
                .putInt("draw_id", drawId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/winner", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(WinnerSimpleBean.class, callback));
    }

    /**
     * 获取订单列表的中奖简单信息
     *
     * @param userId
     */
    public void getWinnerSimpleInfoByUid(int userId, ResponseCallback<WinnerSimpleBean> callback) {
        // Same draw/winner request as getWinnerSimpleInfo but keyed by user_id instead of draw_id.
        Map<String, String> params = new SignedParams().builder()
                .putInt("user_id", userId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("draw/winner", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(WinnerSimpleBean.class, callback));
    }

    /**
     * 商品指定的晒单列表
     *
     * @param itemId
     * @param page
     * @param limit
     * @param callback
     */
    public void goodShareList(int itemId, int page, int limit, ListCallback<ShareGoodsBean> callback) {
        // Narrows comment/list to one item and sends sort_column id. allShareList sends neither
        // key.
        Map<String, String> params = new SignedParams().builder()
                .putInt("item_id", itemId)
                .putString("sort_column", "id")
                .putPage(page)
                .putLimit(limit)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("comment/list", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ShareGoodsBean.class, callback));
    }

    public void orderShippingInfo(String sn, ListCallback<ShippingInfoBean> callback) {
        // Shipping info for one sn is handled as a list of ShippingInfoBean, not a single object.
        Map<String, String> params = new SignedParams().builder()
                .putString("sn", sn)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("trade/shippingInfo", params);
        addApiCall(call);
        call.enqueue(new ListResponseCallback<>(ShippingInfoBean.class, callback));
    }

    /**
     * 提交领奖
     *
     * @param sn
     * @param itemId
     * @param shareDes 分享描述
     * @param callback
     */
    public void sendSharePrize(String sn, int itemId, String shareDes, ArrayList<String> images, ResponseCallback<CommonSuccessBean> callback) {
        // Sends sn, item_id, and shareDes under the key content.
        SignedParams.Builder paramsBuilder = new SignedParams().builder()
                .putString("sn", sn)
                .putInt("item_id", itemId)
                .putString("content", shareDes);
        // images must not be null because size() is called on it. Each entry gets an indexed key,
        // so [a, b] adds images[0]=a and images[1]=b, and an empty list adds no image keys.
        for (int i = 0; i < images.size(); i++) {
            paramsBuilder.putString(String.format("images[%s]", i), images.get(i));
        }
        // asMap runs only after the loop, so every image key is in the map POSTed to
        // trade/evaluate.
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("trade/evaluate", paramsBuilder.asMap());
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CommonSuccessBean.class, callback));
    }

    /**
     * 分享详情
     */
    public void commentDetail(int commentId, ResponseCallback<ShareGoodsBean> callback) {
        // Reads comment/detail by comment_id with type fixed to draw, and the result is read as
        // ShareGoodsBean.
        Map<String, String> params = new SignedParams().builder()
                .putInt("comment_id", commentId)
                .putString("type", "draw")
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("comment/detail", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(ShareGoodsBean.class, callback));
    }

    /**
     * 一元现购
     */
    public void createOrder(int userCouponId, ResponseCallback<CreateOrderBean> callback) {
        // The third cart/purchase variant sends type draw, a fixed address_id of 0 and the
        // caller's user_coupon_id. No item id or quantity is sent.
        Map<String, String> params = new SignedParams().builder()
                .putString("type", "draw")
                .putInt("address_id", 0)
                .putInt("user_coupon_id", userCouponId)
                .asMap();
        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/purchase", params);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback<>(CreateOrderBean.class, callback));
    }
}
