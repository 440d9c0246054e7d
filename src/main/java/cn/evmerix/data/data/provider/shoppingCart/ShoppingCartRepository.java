/*
 * Wraps the cart endpoints. Each method builds a SignedParams map, creates a GET or POST call,
 * passes it to the inherited addApiCall, and enqueues it with a handler that converts the reply
 * into the bean class the callback expects. A "type" value of "item" or "draw" separates the
 * regular cart from the draw cart across add, list and checkout. Bulk operations encode a list as
 * indexed form keys. The two bulk status updates filter items first and return without a request
 * when nothing qualifies.
 */
package cn.evmerix.data.data.provider.shoppingCart;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.goods.PromotionDrawBean;
import cn.evmerix.data.data.bean.shoppingCart.CheckoutCartBean;
import cn.evmerix.data.data.bean.shoppingCart.GoodsItemBean;
import cn.evmerix.data.data.bean.shoppingCart.TotalNumberBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ShoppingCartRepository extends BaseRepository {

    /**
     * The only difference from addShoppingCartScore is the fixed type "item" instead of "draw",
     * which selects the regular cart.
     */
    public void addShoppingCart(int id, int buy_num, final ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putInt("item_id", id)
                .putInt("buy_num", buy_num)
                .putString("type", "item")
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/add", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }


    public void addShoppingCartScore(int id, int buy_num, final ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putInt("item_id", id)
                .putInt("buy_num", buy_num)
                .putString("type", "draw")
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/add", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }


    public void checkoutCartOrder(int address_id, final ResponseCallback<CheckoutCartBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putString("type", "item")
                .putInt("address_id", address_id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/checkout", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CheckoutCartBean.class, callback));
    }

    /**
     * user_coupon_id is sent only for a positive coupon id, so 0 or a negative value means
     * checkout without a coupon.
     */
    public void checkoutDrawCartOrder(int coupon_id, final ResponseCallback<CheckoutCartBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();
        builder.putString("type", "draw");

        if (coupon_id > 0) {
            builder.putInt("user_coupon_id", coupon_id);
        }

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/checkout", builder.asMap());
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CheckoutCartBean.class, callback));
    }


    public void deleteGoodsList(List<Integer> idList, final ResponseCallback<CommonSuccessBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();

        // Each id becomes a bracketed indexed key: for ids [7, 9] the map gets id[0]=7 and
        // id[1]=9. An empty list adds no id keys, but the request is still sent.
        for (int i = 0; i < idList.size(); i++) {
            builder.putInt(String.format("id[%s]", i), idList.get(i));
        }

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/deleteMore", builder.asMap());
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }


    public void deleteShoppingCart(int id, final ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putInt("id", id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/delete", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }


    /**
     * Integer.MAX_VALUE, the largest int, is sent as the limit, so the request asks for no smaller
     * page than that.
     */
    public void getDrawShoppingCartList(final ListCallback<GoodsItemBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putString("type", "draw")
                .putInt("limit", Integer.MAX_VALUE)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/index", map);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsItemBean.class, callback));
    }


    public void getShoppingCartList(final ListCallback<GoodsItemBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putString("type", "item")
                .putInt("limit", Integer.MAX_VALUE)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/index", map);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(GoodsItemBean.class, callback));
    }


    public void shoppingCarTotalNumber(String type, final ResponseCallback<TotalNumberBean> callback) {
        // type is added directly to the map returned by asMap rather than through the builder,
        // which requires that map to be mutable. A null type is passed on as given.
        Map<String, String> map = new SignedParams().builder().asMap();
        map.put("type", type);

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("cart/total", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(TotalNumberBean.class, callback));
    }


    public void updateShoppingGoodsNumber(int id, int buy_num, boolean isSelect, final ResponseCallback<CommonSuccessBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putInt("id", id)
                .putInt("buy_num", buy_num)
                .putInt("selected", isSelect ? 1 : 0)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/update", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }


    public void updateShoppingGoodsStatus(List<GoodsItemBean> goodsList, final ResponseCallback<CommonSuccessBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();

        // Items are sent only if shown (is_show == 1), in stock, and with stock covering buy_num.
        // Skipped items keep their index gap: with three items where the middle one has stock 0,
        // the keys are carts[0][...] and carts[2][...].
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItemBean bean = goodsList.get(i);
            if (bean.is_show == 1 && bean.stock > 0 && bean.stock >= bean.buy_num) {
                builder.putInt(String.format("carts[%s][id]", i), goodsList.get(i).cart_id);
                builder.putInt(String.format("carts[%s][selected]", i), goodsList.get(i).isSelect ? 1 : 0);
            }
        }

        // The request is skipped only when asMap() has no entries at all. On that path the
        // callback is never invoked, so a caller waiting for a reply gets none.
        if (builder.asMap().size() == 0) {
            return;
        }

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/updateMore", builder.asMap());
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }


    public void updateShoppingGoodsStatusIntegral(List<GoodsItemBean> goodsList, final ResponseCallback<CommonSuccessBean> callback) {
        SignedParams.Builder builder = new SignedParams().builder();

        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItemBean bean = goodsList.get(i);
            PromotionDrawBean draw = bean.promotion_draw;
            // Here the draw's totalCount() replaces stock as the limit on buy_num. Because &&
            // short-circuits, promotion_draw is read only for items that are shown and in stock,
            // and it must be non-null for those items.
            if (bean.is_show == 1 && bean.stock > 0 && draw.totalCount() >= bean.buy_num) {
                builder.putInt(String.format("carts[%s][id]", i), goodsList.get(i).cart_id);
                builder.putInt(String.format("carts[%s][selected]", i), goodsList.get(i).isSelect ? 1 : 0);
            }
        }

        if (builder.asMap().size() == 0) {
            return;
        }

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("cart/updateMore", builder.asMap());
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(CommonSuccessBean.class, callback));
    }

}
