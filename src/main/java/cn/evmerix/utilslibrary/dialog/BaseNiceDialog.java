/*
 * Abstract dialog fragment whose size, margin, dim, alpha, bottom gravity and cancelability are
 * set through chained setters. onAttach keeps the context, onCreate reads the layout id and sets
 * the NiceDialog style, and onCreateView inflates the layout into view and calls bindView. On each
 * onStart, convertView runs first, then the window is sized and styled from the fields. Setters
 * called before the dialog starts take effect when it is shown. show and showDialog add the
 * fragment with an immediate commit and do nothing if it is already added.
 */
package cn.evmerix.utilslibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.credits.exchange.ViewHolder;
import app.util.AndroidUtil;

import cn.evmerix.utilslibrary.R;

public abstract class BaseNiceDialog extends DialogFragment {

    public Context context;
    public FragmentTransaction transaction;
    public View view;
    public boolean cancelable = true;
    /**
     * Uses the same codes as height: -1, 0, or a size in dp; for width, -1 means screen width
     * minus the margins.
     */
    public int width;//宽度
    public int height;//高度
    public int margin;//左右边距dp值
    public float dimAmount = 0.5f;
    public float alpha = 1f;
    /**
     * showDialog uses this tag, so every instance has the same tag unless it is changed.
     */
    public String tag = "dialog";
    public boolean gravityBottom;
    public @LayoutRes
    int layoutId;

    public View getContentView() {
        return view;
    }

    private void applyWindowParams() {
        Window window = getDialog().getWindow();
        if (null != window) {
            // convertView runs before the params are read, so its window changes survive except
            // for the fields overwritten below.
            convertView(new ViewHolder(view), this, window);
            WindowManager.LayoutParams params = window.getAttributes();
            // Without gravityBottom, the gravity from the style or from convertView is left as it
            // is.
            if (gravityBottom) {
                params.gravity = Gravity.BOTTOM;
            }
            switch (width) {
                case -1:
                    // The cast applies before doubling. Example: a 1080 px display and a margin
                    // that dpToPx turns into 48 px give 1080 - 96 = 984 px.
                    params.width = getContext().getResources().getDisplayMetrics().widthPixels - (int) AndroidUtil.dpToPx(margin, getContext()) * 2;
                    break;
                case 0:
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    params.width = (int) AndroidUtil.dpToPx(width, getContext());
                    break;
            }
            switch (height) {
                case -1:
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    break;
                case 0:
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    params.height = (int) AndroidUtil.dpToPx(height, getContext());
                    break;
            }
            params.dimAmount = dimAmount;
            params.alpha = alpha;
            window.setAttributes(params);
        }
        // The flag from setDismissible takes effect only here, so changes made after onStart are
        // not applied until the next start.
        setCancelable(cancelable);
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setAlpha(float a) {
        alpha = a;
        return this;
    }

    public BaseNiceDialog setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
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

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setGravityBottom(boolean b) {
        gravityBottom = b;
        return this;
    }

    public abstract
    @LayoutRes
    int getLayoutId();

    /**
     * Called on every onStart, before the window is sized, with the shown dialog's window.
     */
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog, Window window);

    /**
     * Called once per view creation, before the dialog starts.
     */
    public abstract void bindView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before onCreate runs, so subclasses can use it in bindView and convertView.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = getLayoutId();
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is kept so applyWindowParams can pass it to convertView on each start.
        view = inflater.inflate(layoutId, container, false);
        bindView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    public void showDialog(FragmentManager fragmentManager) {
        // Goes through the show override below, so it shares the guard against adding the same
        // instance twice.
        show(fragmentManager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Only this instance's added state is checked; an existing dialog with the same tag is
        // not.
        if (isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // The add is committed at once, so a second show finds the dialog added, and even after
        // state has been saved, so showing late does not throw but the dialog may be lost on
        // restore.
        transaction.commitNowAllowingStateLoss();//允许状态丢失 不会抛出异常
    }

}
