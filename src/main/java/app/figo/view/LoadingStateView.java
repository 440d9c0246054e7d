package app.figo.view;

/**
 * 加载状态视图接口定义。
 */
public interface LoadingStateView {

    /**
     * 显示加载中视图。
     */
    void showLoading();

    /**
     * 隐藏加载中视图。
     */
    void hideLoading();

    /**
     * 显示空状态视图。
     */
    void showEmptyState();

    /**
     * 隐藏空状态视图。
     */
    void hideEmptyState();
}
