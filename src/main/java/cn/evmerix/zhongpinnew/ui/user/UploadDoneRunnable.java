/*
 * Runs on the UI thread after the images upload: it toasts, hides the upload progress and then
 * posts the review text with the uploaded image ids through sendSharePrize, which shows its own
 * loading message.
 */
package cn.evmerix.zhongpinnew.ui.user;

import app.util.ToastHelper;

import java.util.ArrayList;

public class UploadDoneRunnable implements Runnable {
   public final SharePrizeUploadListener uploadListener;
   public final ArrayList ids;

   public UploadDoneRunnable(SharePrizeUploadListener uploadListener, ArrayList ids) {
      this.uploadListener = uploadListener;
      this.ids = ids;
   }

   public void run() {
      ToastHelper.show("图片已上传", this.uploadListener.dialogListener.activity);
      this.uploadListener.dialogListener.activity.dismissProgress();
      SharePrizeDialogListener dialogListener = this.uploadListener.dialogListener;
      SendSharePrizeActivity.callSendSharePrize(dialogListener.activity, dialogListener.content, this.ids);
   }
}
