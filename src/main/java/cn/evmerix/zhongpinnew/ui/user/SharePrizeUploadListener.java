/*
 * Receives OssUploadsService callbacks for the review images and passes the results to the UI
 * thread: a failure becomes an UploadFailRunnable toast, and a final list of uploaded images
 * becomes an UploadDoneRunnable carrying their ids.
 */
package cn.evmerix.zhongpinnew.ui.user;

import cn.evmerix.libOss.oss.OssUploadBean;
import cn.evmerix.libOss.oss.OssUploadsService;

import java.util.ArrayList;
import java.util.List;

public class SharePrizeUploadListener implements OssUploadsService.UploadListener {
   public final SharePrizeDialogListener dialogListener;

   public SharePrizeUploadListener(SharePrizeDialogListener dialogListener) {
      this.dialogListener = dialogListener;
   }

   public void onFail(int failCount, String message) {
      this.dialogListener.activity.runOnUiThread(new UploadFailRunnable(this, message));
   }

   public void onFinal(List<OssUploadBean.ImageBean> data) {
      // For example, with three paths selected and three beans returned, ids holds three ids and
      // the review is posted; with only two beans nothing is posted.
      ArrayList ids = new ArrayList();
      for (OssUploadBean.ImageBean bean : data) {
         ids.add(bean.id);
      }

      // Submit only once every selected image has been uploaded
      if (data.size() >= SendSharePrizeActivity.getImagePaths(this.dialogListener.activity).length) {
         this.dialogListener.activity.runOnUiThread(new UploadDoneRunnable(this, ids));
      }

   }

   /**
    * Single-image results are ignored; only the final batch leads to the post.
    */
   public void onSuccess(int index, OssUploadBean.ImageBean bean) {
   }
}
