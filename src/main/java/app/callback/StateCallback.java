package app.callback;

/**
 * 状态回调
 */
public interface StateCallback {
    /**
     * 结果回调
     */
    void onResult(boolean allow);

    /**
     * 取消回调
     */
    void onCancel();
}
