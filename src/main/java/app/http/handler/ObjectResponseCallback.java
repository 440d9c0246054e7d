/*
 * Adapts a Retrofit callback, whose body is an envelope holding a JSON object, into
 * ResponseCallback events by decoding the data object into the class passed to the constructor.
 * Transport failures, bad envelopes and HTTP errors become ApiErrorBean values. The error rules
 * follow the list handler's except where noted here. Paths end with onComplete; the catch in
 * onResponse relies on onFailure to send it.
 */
package app.http.handler;

import app.http.callback.ResponseCallback;

import app.http.ErrorCodes;

import app.stub.TokenStub;

import app.storage.AppGlobals;

import app.util.ToastHelper;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unchecked")
public class ObjectResponseCallback<T> implements Callback<ApiResponseBean<JsonObject>> {
    public ResponseCallback callback;
    public Class type;

    public ObjectResponseCallback(Class type, ResponseCallback callback) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFailure(Call<ApiResponseBean<JsonObject>> call, Throwable t) {
        t.printStackTrace();
        ApiErrorBean errorBean;
        try {
            // The first match wins. Unlike the list handler, "Unable to resolve host" and "JSON
            // Array" are not checked, so such messages pass through as raw text. A cancelled call
            // yields an empty message.
            if (t.getMessage().contains("unexpected end of stream on okhttp3.Address@") ||
                    t.getMessage().contains("Failed to connect to")) {
                errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "无法链接网络，请检查网络是否通畅");
            } else if (t.getMessage().contains("timeout")) {
                errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "链接超时，请检查网络是否通畅");
            } else if (t.getMessage().contains("Canceled")) {
                errorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("com.google.gson.JsonObject")) {
                errorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("BEGIN_ARRAY")) {
                errorBean = ApiErrorBean.create("");
            } else {
                errorBean = ApiErrorBean.create(t.getMessage());
            }
            callback.onError(errorBean);
        } catch (Exception ignored) {
            errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "无法链接网络，请检查网络是否通畅");
            callback.onError(errorBean);
        }

        callback.onComplete();
    }

    @Override
    public void onResponse(Call<ApiResponseBean<JsonObject>> call, Response<ApiResponseBean<JsonObject>> response) {
        if (response.isSuccessful()) {
            // The body is read outside the try, but a null body still fails inside it at isSuccess
            // and goes to onFailure.
            ApiResponseBean<JsonObject> baseResponse = response.body();
            try {
                if (baseResponse.isSuccess()) {
                    // Decoding uses a plain Gson instance into the raw class, so the result type
                    // is unchecked. A null data member counts as an error, not as a null success.
                    if (baseResponse.getData() != null) {
                        // Any exception here, including from onSuccess, goes through the failure
                        // path, which calls onComplete itself.
                        callback.onSuccess(new Gson().fromJson(baseResponse.getData(), type));
                    } else {
                        callback.onError(ApiErrorBean.create("没有数据"));
                    }
                } else {
                    // A well-formed envelope that reports failure passes only its info text to
                    // create.
                    callback.onError(ApiErrorBean.create(baseResponse.getInfo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, e);
                return;
            }
        } else {
            // HTTP 411 posts a plain TokenStub event; on an IOException reading the body, no
            // onError is sent.
            if (response.code() == 411) {
                ToastHelper.show("账号被封禁", AppGlobals.context);
                EventBus.getDefault().post(new TokenStub());
                // After the ban event, the error body's info is still sent with status 411.
                try {
                    ApiErrorBean apiError = GsonUtil.fromJson(response.errorBody().string(), ApiErrorBean.class);
                    callback.onError(ApiErrorBean.create(response.code(), apiError.getInfo()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ApiErrorBean apiError = GsonUtil.fromJson(response.errorBody().string(), ApiErrorBean.class);
                    // An error-body code of 401 raises the sticky TokenStub and sends no onError.
                    // Any other code sends the HTTP status with the body's info.
                    if (apiError.getCode() == ErrorCodes.UNAUTHORIZED) {
                        ToastHelper.show("您的账号已在其他设备上登录", AppGlobals.context);
                        EventBus.getDefault().postSticky(new TokenStub());
                    } else {
                        callback.onError(ApiErrorBean.create(response.code(), apiError.getInfo()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unreadable or unparsable error bodies fall back to the HTTP status code and
                    // reason phrase.
                    callback.onError(ApiErrorBean.create(response.code(), response.message()));
                }
            }
        }
        callback.onComplete();
    }
}
