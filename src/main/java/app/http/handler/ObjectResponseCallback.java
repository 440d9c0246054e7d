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

import k.a.a.c_2;

import m.b_2;
import m.d_2;
import m.q_2;

/**
 * Maps the data object to type and reports through ResponseCallback; onComplete runs once at the
 * end of each path.
 */
@SuppressWarnings("unchecked")
public class ObjectResponseCallback implements d_2<ApiResponseBean<JsonObject>> {
    public ResponseCallback callback;
    public Class type;

    public ObjectResponseCallback(Class type, ResponseCallback callback) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void a(b_2<ApiResponseBean<JsonObject>> call, Throwable t) {
        t.printStackTrace();
        ApiErrorBean errorBean;
        try {
            // A null message throws a NullPointerException here, which the catch turns into the
            // network-error result.
            if (t.getMessage().contains("unexpected end of stream on okhttp3.Address@") ||
                    t.getMessage().contains("Failed to connect to")) {
                errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "无法链接网络，请检查网络是否通畅");
                // onError is called here and again after the chain, so connection and timeout
                // failures reach the callback twice.
                callback.onError(errorBean);
            } else if (t.getMessage().contains("timeout")) {
                errorBean = ApiErrorBean.create(ErrorCodes.TIMEOUT, "链接超时，请检查网络是否通畅");
                callback.onError(errorBean);
            } else if (t.getMessage().contains("Canceled")) {
                // Cancellations and Gson shape mismatches are reported with an empty message.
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
    public void b(b_2<ApiResponseBean<JsonObject>> call, q_2<ApiResponseBean<JsonObject>> response) {
        if (response.g()) {
            ApiResponseBean<JsonObject> baseResponse = response.a();
            try {
                if (baseResponse.isSuccess()) {
                    if (baseResponse.getData() != null) {
                        // Any exception here, including from onSuccess, goes through the failure
                        // path and then onComplete, so onComplete can run twice.
                        callback.onSuccess(new Gson().fromJson(baseResponse.getData(), type));
                    } else {
                        callback.onError(ApiErrorBean.create("没有数据"));
                    }
                } else {
                    callback.onError(ApiErrorBean.create(baseResponse.getInfo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                a(call, e);
            }
        } else {
            // HTTP 411 posts a sticky TokenStub event; on an IOException reading the body, no
            // onError is sent.
            if (response.b() == 411) {
                ToastHelper.show("账号被封禁", AppGlobals.context);
                c_2.f().q(new TokenStub());
                try {
                    ApiErrorBean apiError = (ApiErrorBean) GsonUtil.fromJson(response.e().B(), ApiErrorBean.class);
                    callback.onError(ApiErrorBean.create(response.b(), apiError.getInfo()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ApiErrorBean apiError = (ApiErrorBean) GsonUtil.fromJson(response.e().B(), ApiErrorBean.class);
                    // A 401 code in the body raises an event instead of onError; the callback only
                    // gets onComplete.
                    if (apiError.getCode() == 401) {
                        ToastHelper.show("您的账号已在其他设备上登录", AppGlobals.context);
                        c_2.f().t(new TokenStub());
                    } else {
                        callback.onError(ApiErrorBean.create(response.b(), apiError.getInfo()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the error body does not parse, the HTTP status message is used.
                    callback.onError(ApiErrorBean.create(response.b(), response.h()));
                }
            }
        }
        callback.onComplete();
    }
}
