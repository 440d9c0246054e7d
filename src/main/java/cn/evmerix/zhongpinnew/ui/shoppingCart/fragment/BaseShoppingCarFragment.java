/*
 * Builds the shared cart page: onCreateView inflates the frame, wraps its title bar, lets the
 * subclass fill the content area through initContent, then sets the login state and starts the
 * bottom bar in pay mode. The view getters other than getTitleBar look up their views in root on
 * every call, so they work only after onCreateView. toggleEditMode switches between the pay and
 * edit layouts, and the total text shows either money or points.
 */
package cn.evmerix.zhongpinnew.ui.shoppingCart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.figo.view.HeadBarHolder;
import app.util.MoneyFormatter;
import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.zhongpinnew.R;

/**
 * A cart page: its title bar, the list a subclass puts in, the login prompt or empty picture, and
 * the bottom bar with select-all, the total and the pay or delete button (delete while editing).
 */
public abstract class BaseShoppingCarFragment extends BaseFragment {
    public static final int MODE_NORMAL = 0;
    public int MODE_EDIT = 1;
    /**
     * Set to the hosting activity when the view is created.
     */
    public Context context;
    public int mode = MODE_NORMAL;
    /**
     * Tracks pay versus edit for toggleEditMode; true at the start.
     */
    private boolean payMode = true;
    private View root;
    private HeadBarHolder titleBar;

    public abstract void initContent(ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        root = inflater.inflate(R.layout.fragment_base_shopping_car, container, false);
        titleBar = new HeadBarHolder(root);
        // initContent runs before the login check, so the subclass's content is in place whatever
        // state is shown.
        initContent(root.findViewById(R.id.base_cart_content));
        if (AccountRepository.isLogin()) {
            hideLoginViews();
            showPayLayout();
        } else {
            showLoginButton();
            hidePayLayout();
        }
        // The right title button and the bottom bar start in pay mode, which matches payMode's
        // starting value.
        updateBottomBar(true);
        return root;
    }

    /** Puts a subclass's own view in the content area; the page's root is what to show. */
    public View addContent(View content) {
        ((ViewGroup) root.findViewById(R.id.base_cart_content)).addView(content);
        return root;
    }

    public HeadBarHolder getTitleBar() {
        return titleBar;
    }

    public CheckBox getAllCheckBox() {
        return root.findViewById(R.id.base_cart_all);
    }

    public View getDeleteButton() {
        return root.findViewById(R.id.base_cart_delete);
    }

    public View getPayButton() {
        return root.findViewById(R.id.base_cart_pay);
    }

    public View getLoginButton() {
        return root.findViewById(R.id.base_cart_login);
    }

    public TextView getMoneyText() {
        return root.findViewById(R.id.base_cart_money);
    }

    public void setTotalMoney(double money) {
        getMoneyText().setText("合计：￥" + MoneyFormatter.format(money));
    }

    public void setScoreText(int score) {
        // Points go through the integral string resource, with the score as text, on the same view
        // as the money total.
        getMoneyText().setText("合计：" + getString(R.string.integral, String.valueOf(score)));
    }

    /** Clears select-all after the list was loaded again. */
    public void reset() {
        getAllCheckBox().setChecked(false);
        getAllCheckBox().setText(getString(R.string.selected_goods_number, "0"));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void toggleEditMode() {
        // payMode changes only here, so calling updateBottomBar directly redraws the bar without
        // changing the field. For example, after updateBottomBar(false) in pay mode, the next
        // toggle sets payMode false and the bar still shows delete.
        payMode = !payMode;
        updateBottomBar(payMode);
    }

    /** In pay mode the bottom bar shows the total and pays; otherwise (editing) it deletes. */
    public void updateBottomBar(boolean payMode) {
        getDeleteButton().setVisibility(payMode ? View.GONE : View.VISIBLE);
        getPayButton().setVisibility(payMode ? View.VISIBLE : View.GONE);
        getMoneyText().setVisibility(payMode ? View.VISIBLE : View.GONE);
        // The right title button reads edit in pay mode and done while editing.
        titleBar.getRightTextButton().setText(payMode ? getString(R.string.edit) : getString(R.string.done));
    }

    /**
     * The login prompt and the empty picture share one state area; they differ only in whether the
     * login button is visible and in the hint text.
     */
    public void showLoginButton() {
        root.findViewById(R.id.base_cart_state).setVisibility(View.VISIBLE);
        getLoginButton().setVisibility(View.VISIBLE);
        ((TextView) root.findViewById(R.id.base_cart_state_text)).setText(R.string.cart_login_hint);
    }

    public void showDefaultIcon() {
        root.findViewById(R.id.base_cart_state).setVisibility(View.VISIBLE);
        getLoginButton().setVisibility(View.GONE);
        ((TextView) root.findViewById(R.id.base_cart_state_text)).setText(R.string.cart_empty);
    }

    public void hideLoginViews() {
        // Hiding the whole state area hides both the login prompt and the empty picture.
        root.findViewById(R.id.base_cart_state).setVisibility(View.GONE);
    }

    public void showPayLayout() {
        root.findViewById(R.id.base_cart_bottom).setVisibility(View.VISIBLE);
    }

    public void hidePayLayout() {
        root.findViewById(R.id.base_cart_bottom).setVisibility(View.GONE);
    }
}
