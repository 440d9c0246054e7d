/*
 * Wraps the views of a header bar found under a root layout: a back button, a title, a text
 * button, two image buttons, a custom right container and a divider line. Each button setter sets
 * the listener, content and visibility together, so one call both turns on and wires a control.
 * Getters hand out the raw widgets for changes the setters don't cover. resetToDefault restores
 * the background, title colour, back icon and divider but leaves button visibility and listeners
 * as they are.
 */
package app.figo.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.R;

/**
 * 通用头部栏（Head Bar）视图持有者类。
 */
public class HeadBarHolder {

    /**
     * Root of the bar; showHeadArea and hideHeadArea toggle the whole header through it.
     */
    public RelativeLayout headArea;

    public ImageButton backButton;

    public TextView titleText;

    public Button rightTextButton;

    /**
     * Container for content the caller supplies, revealed by showRightView.
     */
    public FrameLayout rightView;

    public ImageButton rightImageButton2;

    public ImageButton rightImageButton;

    public View dividerLine;

    /**
     * 构造函数，使用根视图查找并初始化各个子视图组件。
     *
     * @param rootLayout 根视图，包含所有头部栏相关的子视图
     */
    public HeadBarHolder(View rootLayout) {
        // Unlike the empty-state holder, no visibility is set here, so each widget keeps whatever
        // its layout declares until a setter runs.
        initViews(rootLayout);
    }

    /**
     * 初始化视图组件。
     *
     * @param rootLayout 根视图，用于查找子视图
     */
    private void initViews(View rootLayout) {
        // Each lookup yields null if the id is absent from the root, and the first method that
        // touches that field then throws NullPointerException.
        backButton = rootLayout.findViewById(R.id.headBackButton);
        titleText = rootLayout.findViewById(R.id.headTitle);
        rightTextButton = rootLayout.findViewById(R.id.headRightButton);
        rightView = rootLayout.findViewById(R.id.headRightView);
        rightImageButton2 = rootLayout.findViewById(R.id.HeadRightImageButton2);
        rightImageButton = rootLayout.findViewById(R.id.HeadRightImageButton);
        dividerLine = rootLayout.findViewById(R.id.head_divide_line);
        headArea = rootLayout.findViewById(R.id.headArea);
    }

    /**
     * 重置头部栏到默认样式。
     *
     * <p>设置默认背景色、白色标题、默认返回按钮图标，并隐藏分割线。</p>
     */
    public void resetToDefault() {
        // Uses a colour resource here, but setBackgroundRes passes the id straight to
        // setBackgroundResource, which also accepts drawables.
        setBackgroundRes(R.color.colorPrimary);
        setTitleColor(Color.WHITE);
        backButton.setImageResource(R.drawable.nav_icon_back);
        hideDivider();
    }

    /**
     * 设置头部栏背景资源。
     *
     * @param resId 背景资源ID，可以是颜色资源ID或Drawable资源ID
     */
    public void setBackgroundRes(int resId) {
        headArea.setBackgroundResource(resId);
    }

    /**
     * 设置标题颜色。
     *
     * @param color 文字颜色值，格式为0xAARRGGBB
     */
    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 获取标题当前显示的文字。
     *
     * @return 标题文字字符串
     */
    public String getTitle() {
        // Converts the CharSequence to a String, so any text styling spans are dropped from the
        // result.
        return titleText.getText().toString();
    }

    /**
     * 设置标题文字。
     *
     * @param s 要设置的标题文字字符串
     */
    public void setTitle(String s) {
        titleText.setText(s);
    }

    /**
     * 设置返回按钮。
     *
     * <p>显示返回按钮，并设置按钮的图标和点击事件监听器。</p>
     *
     * @param resourceId 按钮图标资源ID
     * @param onClick    点击事件监听器
     */
    public void setBackButton(int resourceId, View.OnClickListener onClick) {
        // Visibility is forced to VISIBLE after the icon and listener are set, so the button
        // appears even if the layout hid it.
        backButton.setOnClickListener(onClick);
        backButton.setImageResource(resourceId);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示返回按钮。
     *
     * <p>显示返回按钮，并设置点击事件监听器。</p>
     *
     * @param onClick 点击事件监听器
     */
    public void showBackButton(View.OnClickListener onClick) {
        // Keeps the current icon, for example the one set by resetToDefault, and only wires the
        // click.
        backButton.setOnClickListener(onClick);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * 获取返回按钮。
     *
     * @return 返回按钮的ImageButton对象
     */
    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * 获取右侧文本按钮。
     *
     * @return 右侧文本按钮的Button对象
     */
    public Button getRightTextButton() {
        return rightTextButton;
    }

    /**
     * 设置右侧文本按钮。
     *
     * <p>显示右侧文本按钮，并设置文字和点击事件监听器。</p>
     *
     * @param text    按钮显示文字
     * @param onClick 点击事件监听器
     */
    public void setRightText(String text, View.OnClickListener onClick) {
        rightTextButton.setOnClickListener(onClick);
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(text);
    }

    /**
     * 设置右侧文本按钮的可见性。
     *
     * @param visibility 可见性状态，可选值：View.VISIBLE、View.INVISIBLE、View.GONE
     */
    public void setRightTextVisibility(int visibility) {
        // Accepts any View visibility constant, so this can hide the button that setRightText or
        // setRightTextOnly revealed.
        rightTextButton.setVisibility(visibility);
    }

    /**
     * 设置右侧文本按钮的文字颜色。
     *
     * @param color 文字颜色值
     */
    public void setRightTextColor(int color) {
        rightTextButton.setTextColor(color);
    }

    /**
     * 设置右侧文本按钮的文字内容。
     *
     * <p>仅设置文字内容并显示按钮，不设置点击事件。</p>
     *
     * @param s 要显示的文字内容
     */
    public void setRightTextOnly(String s) {
        // No listener is set or cleared, so a listener from an earlier setRightText call stays
        // attached.
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(s);
    }

    /**
     * 设置右侧图片按钮。
     *
     * <p>显示右侧图片按钮，并设置图标和点击事件监听器。</p>
     *
     * @param resourceId 按钮图标资源ID
     * @param onClick    点击事件监听器
     */
    public void setRightImageButton(int resourceId, View.OnClickListener onClick) {
        rightImageButton.setOnClickListener(onClick);
        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setImageResource(resourceId);
    }

    /**
     * 获取右侧图片按钮。
     *
     * @return 右侧图片按钮的ImageButton对象
     */
    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    /**
     * 设置第二个右侧图片按钮。
     *
     * <p>显示第二个右侧图片按钮，并设置图标和点击事件监听器。</p>
     *
     * @param resourceId 按钮图标资源ID
     * @param onClick    点击事件监听器
     */
    public void setRightImageButton2(int resourceId, View.OnClickListener onClick) {
        // Works independently of rightImageButton; both can show at once, in whatever positions
        // the layout gives them.
        rightImageButton2.setOnClickListener(onClick);
        rightImageButton2.setVisibility(View.VISIBLE);
        rightImageButton2.setImageResource(resourceId);
    }

    /**
     * 获取第二个右侧图片按钮。
     *
     * @return 第二个右侧图片按钮的ImageButton对象
     */
    public ImageButton getRightImageButton2() {
        return rightImageButton2;
    }

    /**
     * 设置右侧文本按钮的点击事件监听器。
     *
     * @param onClick 点击事件监听器
     */
    public void showHeadRightTextListener(View.OnClickListener onClick) {
        // Replaces the listener without touching visibility or text, so the button stays hidden if
        // it was never shown.
        rightTextButton.setOnClickListener(onClick);
    }

    /**
     * 显示头部栏区域。
     */
    public void showHeadArea() {
        headArea.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏头部栏区域。
     */
    public void hideHeadArea() {
        headArea.setVisibility(View.GONE);
    }

    /**
     * 隐藏分割线。
     */
    public void hideDivider() {
        dividerLine.setVisibility(View.GONE);
    }

    /**
     * 显示分割线。
     */
    public void showDivider() {
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * 获取头部栏根视图。
     *
     * @return 头部栏根视图的RelativeLayout对象
     */
    public RelativeLayout getHeadArea() {
        return headArea;
    }

    /**
     * 空实现，不做任何处理。
     *
     * @param alpha 透明度值
     */
    public void setTitleAlpha(int alpha) {
    }

    /**
     * 显示右侧自定义视图。
     *
     * <p>显示右侧自定义视图容器，并返回该容器供进一步操作。</p>
     *
     * @return 右侧自定义视图的FrameLayout对象
     */
    public FrameLayout showRightView() {
        // Returned so the caller can add its own child views; nothing here clears earlier
        // children.
        rightView.setVisibility(View.VISIBLE);
        return rightView;
    }
}
