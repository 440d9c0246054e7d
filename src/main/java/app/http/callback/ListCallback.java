/*
 * Receives a paged list result or an error from the list response handler, followed by onComplete.
 */
package app.http.callback;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.util.List;

public interface ListCallback<T> {
    // 请求结束
    void onComplete();

    // 请求成功
    void onListSuccess(List<T> data, boolean hasMore);

    // 请求失败
    void onError(ApiErrorBean error);
}
