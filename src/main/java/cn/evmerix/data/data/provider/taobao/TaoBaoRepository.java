/*
 * Wraps the Taobao-related endpoints: checking whether the user has a binding relation, fetching
 * an invite code, binding a relation id, and requesting a high-commission result for an item. Each
 * method builds a SignedParams map, creates a GET or POST call on the shared API service, passes
 * it to the inherited addApiCall, and enqueues it with a handler that converts the reply into the
 * named bean for the callback.
 */
package cn.evmerix.data.data.provider.taobao;

import app.http.callback.ResponseCallback;
import app.http.handler.ObjectResponseCallback;
import app.http.service.ApiServices;
import app.storage.SignedParams;

import cn.evmerix.data.data.bean.taobao.InviteCodeBean;
import cn.evmerix.data.data.bean.taobao.TaoBaoGoodsBean;
import cn.evmerix.data.data.bean.taobao.UserBindBean;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

public class TaoBaoRepository extends BaseRepository {

    public void checkUserBindRelation(final ResponseCallback<UserBindBean> callback) {
        // No parameters are added beyond whatever the SignedParams builder supplies itself.
        Map<String, String> map = new SignedParams().builder().asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().get("taobao/isUserBindRelation", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(UserBindBean.class, callback));
    }


    public void generateHighCommission(long num_id, String relation_id, final ResponseCallback<TaoBaoGoodsBean> callback) {
        // The long argument num_id is sent under the key "num_iid".
        Map<String, String> map = new SignedParams().builder()
                .putLong("num_iid", num_id)
                .putString("relation_id", relation_id)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("taobao/generateHighCommission", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(TaoBaoGoodsBean.class, callback));
    }


    public void getInviteCode(String back_url, final ResponseCallback<InviteCodeBean> callback) {
        // platform is always the fixed value "app", and back_url is passed through unchanged.
        Map<String, String> map = new SignedParams().builder()
                .putString("platform", "app")
                .putString("back_url", back_url)
                .asMap();

        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("taobao/getInviteCode", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(InviteCodeBean.class, callback));
    }


    /**
     * The reply is parsed as InviteCodeBean, the same bean getInviteCode uses.
     */
    public void userBindRelation(String relation_id, final ResponseCallback<InviteCodeBean> callback) {
        Map<String, String> map = new SignedParams().builder()
                .putString("relation_id", relation_id)
                .asMap();


        Call<ApiResponseBean<JsonObject>> call = ApiServices.getApiService().post("taobao/userBindRelation", map);
        addApiCall(call);
        call.enqueue(new ObjectResponseCallback(InviteCodeBean.class, callback));
    }
}
