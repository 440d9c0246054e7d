/*
 * Shows the upload failure message as a toast on the UI thread, using the activity's stored
 * context.
 */
package cn.evmerix.zhongpinnew.ui.user;

import app.util.ToastHelper;

public class UploadFailRunnable implements Runnable {
   public final SharePrizeUploadListener uploadListener;
   public final String message;

   public UploadFailRunnable(SharePrizeUploadListener uploadListener, String message) {
      this.uploadListener = uploadListener;
      this.message = message;
   }

   public void run() {
      ToastHelper.show(this.message, SendSharePrizeActivity.getActivityContext(this.uploadListener.dialogListener.activity));
   }
}
