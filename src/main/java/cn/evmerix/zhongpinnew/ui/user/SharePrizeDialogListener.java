/*
 * Handles the buttons of the tips dialog that submit shows: cancel just closes it, while confirm
 * closes it, shows a loading message and starts uploading the activity's imagePaths with a
 * SharePrizeUploadListener, keeping the review text for the post that follows the upload.
 */
package cn.evmerix.zhongpinnew.ui.user;

import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceTipsDialog;

import org.jetbrains.annotations.NotNull;

public class SharePrizeDialogListener implements NiceTipsDialog.OnTipsClickListener {
   public final SendSharePrizeActivity activity;
   public final String content;

   public SharePrizeDialogListener(SendSharePrizeActivity activity, String content) {
      this.activity = activity;
      this.content = content;
   }

   public void onCancel(@NotNull BaseNiceDialog dialog) {
      dialog.dismiss();
   }

   public void onConfirm(@NotNull BaseNiceDialog dialog) {
      dialog.dismiss();
      // imagePaths is the snapshot submit took before showing the dialog, so this re-checks the
      // same non-empty condition.
      if (SendSharePrizeActivity.getImagePaths(this.activity) != null && SendSharePrizeActivity.getImagePaths(this.activity).length > 0) {
         this.activity.showLoadingMessage("正在上传图片...");
         SendSharePrizeActivity.getUploadService(this.activity).startUpload(SendSharePrizeActivity.getImagePaths(this.activity), new SharePrizeUploadListener(this));
      }

      dialog.dismiss();
   }
}
