/*
 * Base fragment that keeps its attached context in mContext and shows one reusable modal progress
 * dialog. The dialog is built from mContext, so showLoading only works once the fragment is
 * attached.
 */
package cn.evmerix.base.base;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments: the context, and a progress dialog while a request runs.
 */
public class BaseFragment extends Fragment {
    public Context mContext;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void showLoading() {
        showLoadingMessage(null);
    }

    public void showLoadingMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            // Touches outside do not close it; dismissProgress or the back key does.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // A null message, as showLoading passes, shows the dialog without text.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
