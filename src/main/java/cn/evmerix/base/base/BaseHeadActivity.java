package cn.evmerix.base.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.figo.view.EmptyViewHolder;
import app.figo.view.HeadBarHolder;
import app.figo.view.LoadingViewHolder;

import cn.evmerix.base.R;

/**
 * An activity whose content sits under the head bar, over which the loading and empty views show.
 */
public class BaseHeadActivity extends BaseActivity {
    public Context mContext;
    public Context activityContext;
    private HeadBarHolder headBarHolder;
    private LoadingViewHolder loadingViewHolder;
    private EmptyViewHolder emptyViewHolder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activityContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.activity_base_head, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) root.findViewById(R.id.base_container), true);
        super.setContentView(root);
        headBarHolder = new HeadBarHolder(root);
        loadingViewHolder = new LoadingViewHolder(root);
        emptyViewHolder = new EmptyViewHolder(root);
    }

    public HeadBarHolder getBaseHeadView() {
        return headBarHolder;
    }

    public LoadingViewHolder getLoadingView() {
        return loadingViewHolder;
    }

    public EmptyViewHolder getEmptyView() {
        return emptyViewHolder;
    }

    public void hideHead() {
        headBarHolder.hideHeadArea();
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
        dismissProgress();
        super.onDestroy();
    }
}
