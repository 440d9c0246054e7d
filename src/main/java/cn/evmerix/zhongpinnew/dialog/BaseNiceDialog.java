/*
 * A base DialogFragment whose subclasses supply a layout id and a convertView that fills in the
 * inflated views. onCreate reads the id, onCreateView inflates it and calls convertView, and
 * onStart sizes and dims the window from the fields set by the chained setters. Sizes are in dp,
 * with -1 and 0 as special values, and dismissible is passed to setCancelable. showIn adds the
 * fragment synchronously. dismiss does nothing unless the fragment is added, and onDestroy
 * dismisses only while the state is not yet saved.
 */
package cn.evmerix.zhongpinnew.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AndroidUtil;
import app.ui.ViewHolder;

import cn.evmerix.zhongpinnew.R;

public abstract class BaseNiceDialog extends DialogFragment {

    /**
     * 加载完成后的View
     */
    public View contentView;

    /**
     * -1 means the screen width less the margin on both sides, 0 wraps the content, and any other
     * value is a width in dp. The default of 0 wraps.
     */
    public int width;

    /**
     * -1 matches the parent, 0 wraps the content, and any other value is a height in dp.
     */
    public int height;

    /**
     * A margin in dp applied to each side, used only when width is -1.
     */
    public int margin;

    /**
     * How much the content behind the dialog is dimmed, from 0 for none to 1 for full.
     */
    public float dimAmount = 0.5f;

    public float alpha = 1.0f;

    public boolean gravityBottom;

    /**
     * Passed to setCancelable on every start; false blocks dismissal by back press and outside
     * touch.
     */
    public boolean dismissible = true;

    /**
     * 上下文
     */
    public Context context;

    @LayoutRes
    public int layoutId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so the id is ready before onCreateView inflates it.
        layoutId = getLayoutId();

        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        contentView = inflater.inflate(layoutId, container, false);

        ViewHolder cvh = ViewHolder.of(contentView);
        convertView(cvh, this);

        return contentView;
    }

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the size is applied again when the fragment returns to the
        // foreground.
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // configWindow runs first, so the width, height, dim and alpha set below replace any
            // of those it sets. Gravity is overwritten only when gravityBottom is true.
            configWindow(ViewHolder.of(contentView), this, window);

            WindowManager.LayoutParams lp = window.getAttributes();

            if (gravityBottom) {
                lp.gravity = Gravity.BOTTOM;
            }

            if (this.width != -1) {
                if (this.width == 0) {
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                } else {
                    lp.width = (int) AndroidUtil.dpToPx(this.width, this.getContext());
                }
            } else {
                // For example, on a 1080 px wide screen with margin 45 and a density of 3, 45 dp
                // is 135 px, giving 1080 - 270 = 810 px.
                lp.width = this.getContext().getResources().getDisplayMetrics().widthPixels -
                        (int) AndroidUtil.dpToPx(this.margin, this.getContext()) * 2;
            }
            if (this.height != -1) {
                if (this.height == 0) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                } else {
                    lp.height = (int) AndroidUtil.dpToPx(this.height, this.getContext());
                }
            } else {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            lp.dimAmount = dimAmount;
            lp.alpha = alpha;
            window.setAttributes(lp);
        }

        // This sits outside the window check, so cancelability is applied even when there is no
        // window.
        setCancelable(dismissible);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void dismiss() {
        // Avoids calling the parent dismiss on a fragment that is not added.
        if (!isAdded()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once the state is saved (the activity is recreated) the dialog is kept in it, and a
        // remove could no longer be committed.
        if (!isStateSaved()) {
            dismiss();
        }
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        return this;
    }

    public BaseNiceDialog setGravityBottom(boolean gravityBottom) {
        this.gravityBottom = gravityBottom;
        return this;
    }

    /**
     * The tag is the current time in milliseconds, so it is unique per call and not meant for
     * lookup. The add runs at once, so the isAdded check also catches a quick second call.
     */
    public void showIn(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (!this.isAdded()) {
            transaction.add(this, String.valueOf(System.currentTimeMillis())).commitNow();
        }
    }

    public void showIn(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Same as the FragmentManager overload, using the activity's support fragment manager.
        if (!this.isAdded()) {
            transaction.add(this, String.valueOf(System.currentTimeMillis())).commitNow();
        }
    }

    /**
     * 配置Window
     */
    public abstract void configWindow(ViewHolder holder, BaseNiceDialog dialog, Window window);
}
