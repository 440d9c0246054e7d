/*
 * Receives one decoded object or an error, then onComplete. A ParseException thrown from onSuccess
 * reaches the handler's failure path.
 */
package app.http.callback;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.text.ParseException;

public interface ResponseCallback<T> {
    // 请求结束
    void onComplete();

    // 请求成功
    void onSuccess(T data) throws ParseException;

    // 请求失败
    void onError(ApiErrorBean error);
}
