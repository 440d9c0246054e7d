/*
 * Builds signed parameter maps for payment requests, sends them through the shared API service,
 * and hands each call to the inherited addApiCall before enqueueing it. Both order-pay methods
 * post the same two parameters to the same endpoint and differ only in the bean class the response
 * handler converts into. The config lookup is a GET whose result is parsed as a list of
 * PayConfigBean. Every result arrives asynchronously through the supplied callback.
 */
package cn.evmerix.data.data.provider.pay;

import app.http.callback.ListCallback;
import app.http.callback.ResponseCallback;
import app.http.handler.ListResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.pay.AliPayBean;
import cn.evmerix.data.data.bean.pay.PayConfigBean;
import cn.evmerix.data.data.bean.pay.WxPayBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

public class PayRepository extends BaseRepository {

    public void alipayOrderPay(String order_id, String shop_id, final ResponseCallback<AliPayBean> callback) {
        // The shop id travels under the key "code" and the order id under "sn", so swapping the
        // two arguments still sends a well-formed request with the values in the wrong fields.
        Map<String, String> map = new SignedParams().builder()
                .putString("code", shop_id)
                .putString("sn", order_id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("payment/payTrade", map);
        // The call goes to addApiCall before enqueue, so the base repository receives it before
        // any response can arrive.
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(AliPayBean.class, callback));
    }


    public void getPayConfig(final ListCallback<PayConfigBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putString("type", "app")
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("payment/list", map);
        addApiCall(call);
        call.enqueue(new ListResponseCallback(PayConfigBean.class, callback));
    }


    /**
     * The request is identical to alipayOrderPay's; only the WxPayBean target class given to the
     * handler differs.
     */
    public void wxOrderPay(String order_id, String shop_id, final ResponseCallback<WxPayBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putString("code", shop_id)
                .putString("sn", order_id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("payment/payTrade", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(WxPayBean.class, callback));
    }

}
