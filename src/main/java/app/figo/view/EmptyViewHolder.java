/*
 * Wraps the empty-state views inside a given root layout: an outer area holding an image, a text
 * line and a reload button. The constructor looks each one up by id and starts with the area,
 * image and button hidden, so nothing shows until a show method runs. Some show methods also
 * reveal the outer area, while others only fill in the image or text. Callers using the second
 * kind must call showEmptyArea themselves before anything appears.
 */
package app.figo.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.base.R;

/**
 * 空视图状态视图持有者类。
 */
public class EmptyViewHolder {

    /**
     * Outer container: its visibility gates every child, and its click listener serves as the
     * reload action.
     */
    public FrameLayout emptyArea;
    public TextView emptyText;
    public ImageView emptyImage;
    public Button reloadButton;

    /**
     * 构造函数，使用根视图查找并初始化各个子视图组件。
     *
     * @param rootLayout 根视图，包含所有空状态相关的子视图
     */
    public EmptyViewHolder(View rootLayout) {
        // The root must contain the area, image and button ids; findViewById returns null for a
        // missing id, and the visibility calls below then throw NullPointerException.
        initViews(rootLayout);
        emptyImage.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        emptyArea.setVisibility(View.GONE);
    }

    /**
     * 初始化视图组件。
     *
     * @param rootLayout 根视图，用于查找子视图
     */
    private void initViews(View rootLayout) {
        emptyArea = rootLayout.findViewById(R.id.base_empty_area);
        emptyImage = rootLayout.findViewById(R.id.emptyImageView);
        emptyText = rootLayout.findViewById(R.id.emptyTextView);
        reloadButton = rootLayout.findViewById(R.id.base_reload);
    }

    /**
     * 获取空状态视图的FrameLayout根布局。
     *
     * @return FrameLayout实例
     */
    public View getView() {
        return emptyArea;
    }

    /**
     * 设置空状态区域的点击事件监听器。
     *
     * @param onClick 点击事件监听器
     */
    public void setReloadOnClick(View.OnClickListener onClick) {
        // The listener goes on the whole area rather than on reloadButton, so a tap anywhere in
        // the empty state triggers it.
        emptyArea.setOnClickListener(onClick);
    }

    /**
     * 隐藏重试按钮。
     */
    public void hideReloadButton() {
        reloadButton.setVisibility(View.GONE);
    }

    /**
     * 清除空状态区域的点击事件监听器。
     *
     * <p>调用此方法可以移除之前通过 {@link #setReloadOnClick(View.OnClickListener)}
     * 设置的点击事件监听器。</p>
     */
    public void clearReloadClick() {
        emptyArea.setOnClickListener(null);
    }

    /**
     * 隐藏空状态区域。
     */
    public void hideEmptyArea() {
        emptyArea.setVisibility(View.GONE);
    }

    /**
     * 显示空状态区域。
     */
    public void showEmptyArea() {
        emptyArea.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空状态提示文本。
     *
     * <p>设置提示文本并显示文本视图。</p>
     *
     * @param hintText 要显示的提示文本
     */
    public void showEmptyText(String hintText) {
        // Only the text changes and the outer area keeps its state, so nothing shows while the
        // area is hidden.
        emptyText.setText(hintText);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空状态图片和提示文本。
     *
     * <p>设置提示文本和图片资源，并显示相应的视图，
     * 会同时显示空状态区域。</p>
     *
     * @param imageId  图片资源ID
     * @param hintText 要显示的提示文本
     */
    public void showEmptyImageAndText(int imageId, String hintText) {
        emptyText.setText(hintText);
        emptyImage.setImageResource(imageId);
        emptyImage.setVisibility(View.VISIBLE);
        showEmptyArea();
    }

    /**
     * 仅显示空状态图片。
     *
     * <p>设置图片资源并显示图片视图，
     * 会同时显示空状态区域。</p>
     *
     * @param imageId 图片资源ID
     */
    public void showEmptyImage(int imageId) {
        emptyImage.setImageResource(imageId);
        emptyImage.setVisibility(View.VISIBLE);
        showEmptyArea();
    }

    /**
     * 设置空状态图片和提示文本。
     *
     * <p>同时设置图片和文本并显示图片视图，不改变空状态区域的可见性。</p>
     *
     * @param iconResId 图片资源ID
     * @param hintText  要显示的提示文本
     */
    public void showEmptyImageText(int iconResId, String hintText) {
        // Unlike showEmptyImageAndText, this leaves the outer area's visibility alone.
        emptyText.setText(hintText);
        emptyImage.setImageResource(iconResId);
        emptyImage.setVisibility(View.VISIBLE);
    }
}
