/*
 * Adapts a Retrofit callback, whose body is an envelope holding a JSON object, into ListCallback
 * events. On success it turns the object's "data" array into a list of the given element type and
 * works out whether more pages follow. Transport errors, bad envelopes and HTTP errors each become
 * an ApiErrorBean. The 411 path and the error-body-401 path send a TokenStub event instead of
 * onError. Paths end with onComplete; the catch in onResponse relies on onFailure to send it.
 */
package app.http.handler;

import android.util.Log;

import app.http.callback.ListCallback;

import app.http.ErrorCodes;

import app.stub.TokenStub;

import app.storage.AppGlobals;

import app.util.ToastHelper;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.JsonObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback<T> implements Callback<ApiResponseBean<JsonObject>> {
    public ListCallback callback;
    public Class<?> type;

    public ListResponseCallback(Class<?> type, ListCallback callback) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFailure(Call<ApiResponseBean<JsonObject>> call, Throwable t) {
        t.printStackTrace();
        ApiErrorBean errorBean;
        Log.d("callBack onFailure", String.valueOf(t.getMessage()));
        try {
            // Checks run in order and the first match wins. For example, a message containing
            // "Failed to connect to" becomes the no-network TIMEOUT error even if it also says
            // timeout. A null message makes contains throw, and the catch then reports that
            // exception's message instead.
            if (t.getMessage().contains("unexpected end of stream on okhttp3.Address@") ||
                    t.getMessage().contains("Failed to connect to") ||
                    t.getMessage().contains("Unable to resolve host")) {
                errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "无法链接网络，请检查网络是否通畅");
            } else if (t.getMessage().contains("timeout")) {
                errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "链接超时，请检查网络是否通畅");
            } else if (t.getMessage().contains("Canceled")) {
                errorBean = ApiErrorBean.create("Canceled");
            } else if (t.getMessage().contains("JSON Array")) {
                errorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("BEGIN_ARRAY")) {
                errorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("com.google.gson.JsonObject")) {
                errorBean = ApiErrorBean.create("");
            } else {
                errorBean = ApiErrorBean.create(t.getMessage());
            }
            callback.onError(errorBean);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(ApiErrorBean.create(e.getMessage()));
        }
        callback.onComplete();
    }

    @Override
    public void onResponse(Call<ApiResponseBean<JsonObject>> call, Response<ApiResponseBean<JsonObject>> response) {
        if (response.isSuccessful()) {
            try {
                ApiResponseBean<JsonObject> baseResponse = response.body();
                // A null body throws here and is routed to onFailure through the catch below.
                if (baseResponse.isSuccess()) {
                    JsonObject json = baseResponse.getData();
                    // The envelope's data is itself an object whose "data" member holds the item
                    // array. Each item is converted to the class given in the constructor.
                    List objects = GsonUtil.jsonArrayToList(json.getAsJsonArray("data"), type);

                    // More pages exist while current_page is below last_page: page 2 of 5 gives
                    // true, and page 5 of 5 gives false. If either field is missing, hasMore is
                    // false.
                    if (json.has("current_page") && json.has("last_page")) {
                        int current_page = json.get("current_page").getAsInt();
                        int last_page = json.get("last_page").getAsInt();
                        callback.onListSuccess(objects, current_page < last_page);
                    } else {
                        callback.onListSuccess(objects, false);
                    }
                } else {
                    callback.onError(ApiErrorBean.create(baseResponse.getInfo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Runs the failure path, which calls onComplete itself.
                onFailure(call, e);
                return;
            }
        } else {
            // HTTP 411 posts a sticky TokenStub event and sends no onError.
            if (response.code() == 411) {
                ToastHelper.show("账号被封禁", AppGlobals.context);
                EventBus.getDefault().postSticky(new TokenStub());
            } else {
                try {
                    // The error body is parsed for its own code. A code of 401 there raises the
                    // sticky TokenStub and sends no onError.
                    ApiErrorBean apiError = GsonUtil.fromJson(response.errorBody().string(), ApiErrorBean.class);
                    if (apiError.getCode() == ErrorCodes.UNAUTHORIZED) {
                        ToastHelper.show("您的账号已在其他设备上登录", AppGlobals.context);
                        EventBus.getDefault().postSticky(new TokenStub());
                    } else {
                        callback.onError(ApiErrorBean.create(response.code(), apiError.getInfo()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the error body cannot be read or parsed, the HTTP status code and reason
                    // phrase are reported instead.
                    callback.onError(ApiErrorBean.create(response.code(), response.message()));
                }
            }
        }
        callback.onComplete();
    }
}
