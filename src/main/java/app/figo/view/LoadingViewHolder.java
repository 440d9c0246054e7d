/*
 * Wraps the loading area and its progress bar under a root layout; showLoading and hideLoading
 * toggle only the area, so the bar shows and hides with it.
 */
package app.figo.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.evmerix.base.R;

/**
 * 加载视图状态视图持有者类。
 */
public class LoadingViewHolder {

    public FrameLayout loadingArea;
    public ProgressBar progressBar;

    /**
     * 构造函数，使用根视图查找并初始化加载进度条组件。
     *
     * @param rootLayout 根视图，包含所有加载相关的子视图
     */
    public LoadingViewHolder(View rootLayout) {
        initViews(rootLayout);
    }

    /**
     * 初始化视图组件。
     *
     * @param rootLayout 根视图，包含所有加载相关的子视图
     */
    private void initViews(View rootLayout) {
        loadingArea = rootLayout.findViewById(R.id.base_loading_area);
        progressBar = rootLayout.findViewById(R.id.base_progressBar);
    }

    /**
     * 显示加载区域。
     */
    public void showLoading() {
        // This class never changes progressBar's own visibility; the bar follows its parent area.
        loadingArea.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载区域。
     */
    public void hideLoading() {
        loadingArea.setVisibility(View.GONE);
    }
}
