/*
 * Wraps each layout given to setContentView(int) in a HeadLayout, making the head bar, loading and
 * empty holders reachable through getters, and keeps one reusable progress dialog that closes on
 * destroy. The getters and hideHead need that setContentView call first: before it, layout is null
 * and they throw NullPointerException.
 */
package cn.evmerix.base.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.figo.view.EmptyViewHolder;
import app.figo.view.HeadBarHolder;
import app.figo.view.LoadingViewHolder;

/**
 * An activity whose content sits under the head bar, over which the loading and empty views show.
 */
public class BaseHeadActivity extends BaseActivity {
    /**
     * Both context fields are the activity itself, set in onCreate.
     */
    public Context mContext;
    public Context activityContext;
    private HeadLayout layout;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activityContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the layout file's own layout_ attributes on its root are
        // ignored; the content then goes into the head layout's container.
        layout = new HeadLayout(getLayoutInflater(), getLayoutInflater().inflate(layoutResID, null));
        super.setContentView(layout.root);
    }

    public HeadBarHolder getBaseHeadView() {
        return layout.head;
    }

    public LoadingViewHolder getLoadingView() {
        return layout.loading;
    }

    public EmptyViewHolder getEmptyView() {
        return layout.empty;
    }

    public void hideHead() {
        layout.head.hideHeadArea();
    }

    public void showLoading() {
        showLoadingMessage(null);
    }

    public void showLoadingMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // Skips showing a window for an activity that is already going away, while the message is
        // still set for a later show.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissProgress();
        super.onDestroy();
    }
}
