/*
 * Lets the user post a review of a won prize made of text plus at least one photo. onCreate reads
 * the order details from the Intent extras written by start, fills the top summary view, binds
 * OssUploadsService and sets up a three-column photo grid. The header's confirm text runs submit,
 * which checks the text and photos, snapshots the photo paths into imagePaths and shows a tips
 * dialog. SharePrizeDialogListener then uploads imagePaths, SharePrizeUploadListener collects the
 * uploaded image ids, and UploadDoneRunnable calls sendSharePrize to post the text and ids through
 * OrderRepository.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ApiUrls;
import app.http.callback.ResponseCallback;
import app.util.ToastHelper;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.provider.order.OrderRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.libOss.oss.OssUploadsService;
import cn.evmerix.utilslibrary.dialog.NiceTipsDialog;
import cn.evmerix.utilslibrary.photo.PhotoPickerHelper;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.adapter.user.SelectPhotoRVAdapter;
import cn.evmerix.zhongpinnew.view.itemShareOrderTopView.ItemShareOrderTopView;

import java.util.ArrayList;
import java.util.Arrays;

public class SendSharePrizeActivity extends BaseHeadActivity {
   public EditText contentInput;
   public ItemShareOrderTopView topView;
   public RecyclerView imageList;
   public SelectPhotoRVAdapter photoAdapter;
   /**
    * Order details copied from the Intent extras in onCreate and shown in the top view; orderSn
    * and itemId also identify the review when it is posted.
    */
   public int itemId;
   public String imageUrl;
   public String itemName;
   public double price;
   public String orderSn;
   public long orderTime;
   /**
    * Snapshot taken by submit and read later by the dialog and upload listeners; being a separate
    * array, it does not change if more photos are picked while an upload runs.
    */
   public String[] imagePaths;
   /**
    * Issue number from the extras; 0 means the title shows the item name alone.
    */
   public int index;
   /**
    * The request code of the photo picker, checked again in onActivityResult.
    */
   public final int requestCode = 34124;
   /**
    * Stays null until onServiceConnected fires after the bind started in initViews.
    */
   public OssUploadsService uploadService;
   public OrderRepository orderRepository;
   /**
    * Receives the bound upload service by casting the binder to OssUploadServiceBind.
    */
   public ServiceConnection serviceConnection = new ServiceConnection() {
      public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
         SendSharePrizeActivity.this.uploadService = ((OssUploadsService.OssUploadServiceBind)iBinder).getService();
      }

      public void onServiceDisconnected(ComponentName componentName) {
      }
   };

   /**
    * Static bridges let the anonymous listeners and the separate listener and runnable classes
    * call this activity's private methods and read its fields.
    */
   public static void callSubmit(SendSharePrizeActivity activity) {
      activity.submit();
   }

   public static void callOpenPhotoPicker(SendSharePrizeActivity activity, int pos) {
      activity.openPhotoPicker(pos);
   }

   public static String[] getImagePaths(SendSharePrizeActivity activity) {
      return activity.imagePaths;
   }

   public static void callSendSharePrize(SendSharePrizeActivity activity, String content, ArrayList images) {
      activity.sendSharePrize(content, images);
   }

   public static Context getActivityContext(SendSharePrizeActivity activity) {
      return activity.activityContext;
   }

   public static OssUploadsService getUploadService(SendSharePrizeActivity activity) {
      return activity.uploadService;
   }

   public static OssUploadsService setUploadService(SendSharePrizeActivity activity, OssUploadsService service) {
      activity.uploadService = service;
      return service;
   }

   /**
    * The extra keys written here must match the ones onCreate reads back.
    */
   public static void start(Context context, int itemId, String imageUrl, int index, String itemName, double price, String orderSn, long time) {
      Intent intent = new Intent(context, SendSharePrizeActivity.class);
      intent.putExtra("item_id", itemId);
      intent.putExtra("url", imageUrl);
      intent.putExtra("index", index);
      intent.putExtra("name", itemName);
      intent.putExtra("price", price);
      intent.putExtra("sn", orderSn);
      intent.putExtra("time", time);
      context.startActivity(intent);
   }

   private void initHead() {
      this.getBaseHeadView().setTitle("我要晒单");
      this.getBaseHeadView().showBackButton(new View.OnClickListener() {
         public void onClick(View v) {
            SendSharePrizeActivity.this.finish();
         }
      });
      this.getBaseHeadView().getHeadArea().setBackgroundColor(ContextCompat.getColor(this.activityContext, R.color.orange1));
      this.getBaseHeadView().setRightText("确认", new View.OnClickListener() {
         public void onClick(View v) {
            SendSharePrizeActivity.callSubmit(SendSharePrizeActivity.this);
         }
      });
   }

   private void initPhotoList() {
      GridLayoutManager mediaLayoutManager = new GridLayoutManager(this, 3);
      this.imageList.setLayoutManager(mediaLayoutManager);
      // Tapping the add slot in the grid passes that slot's position on to the photo picker.
      this.photoAdapter = new SelectPhotoRVAdapter(this, new SelectPhotoRVAdapter.AddPhotoListener() {
         public void onAdd(int pos) {
            SendSharePrizeActivity.callOpenPhotoPicker(SendSharePrizeActivity.this, pos);
         }
      });
      this.imageList.setAdapter(this.photoAdapter);
   }

   private void initViews() {
      this.topView = (ItemShareOrderTopView)this.findViewById(R.id.itemShareOrder);
      this.contentInput = (EditText)this.findViewById(R.id.inputContent);
      this.imageList = (RecyclerView)this.findViewById(R.id.imgList);
      this.topView.setImg(this.imageUrl);
      // With index 5 and name "X" the title becomes "（第5期）X"; with index 0 it is just "X".
      if (this.index == 0) {
         this.topView.setTitle(this.itemName);
      } else {
         this.topView.setTitle(String.format("（第%s期）%s", this.index, this.itemName));
      }

      this.topView.setPrice(this.price);
      this.topView.setOrderNo(this.orderSn);
      this.topView.setTime(this.orderTime);
      // Binding is asynchronous: uploadService is filled in later by serviceConnection, not by
      // this call.
      OssUploadsService.start(this, ApiUrls.UPLOAD_URL, this.serviceConnection, 1);
   }

   private void openPhotoPicker(int pos) {
      // The request code tags the result so onActivityResult can tell it apart; the picker runs in
      // multi-image mode.
      PhotoPickerHelper.pickPhotos(this, this.requestCode, pos, PhotoPickerHelper.Mode.MULTI_IMG);
   }

   private void sendSharePrize(String content, ArrayList<String> images) {
      // The loading message is hidden in onComplete; onSuccess toasts and closes the screen, while
      // onError shows the server's info text and leaves the screen open for another try.
      this.showLoadingMessage("正在上传评论内容...");
      this.orderRepository.sendSharePrize(this.orderSn, this.itemId, content, images, new ResponseCallback<CommonSuccessBean>() {
         public void onSuccess(CommonSuccessBean data) {
            ToastHelper.show("已评论", SendSharePrizeActivity.this);
            SendSharePrizeActivity.this.finish();
         }

         public void onComplete() {
            SendSharePrizeActivity.this.dismissProgress();
         }

         public void onError(ApiErrorBean error) {
            ToastHelper.show(error.getInfo(), SendSharePrizeActivity.this);
         }
      });
   }

   private void submit() {
      String content = this.contentInput.getText().toString();
      // TextUtils.isEmpty only rejects an empty string, so text made only of spaces still passes.
      if (TextUtils.isEmpty(content)) {
         ToastHelper.show("请输入评论内容", this);
      } else {
         // Copies the adapter's current paths into a new array, which the upload flow uses from
         // here on.
         this.imagePaths = (String[])this.photoAdapter.photoPaths.toArray(new String[0]);
         // Confirming the dialog starts the upload through SharePrizeDialogListener, which carries
         // the review text forward to the final post.
         if (this.imagePaths != null && this.imagePaths.length != 0) {
            (new NiceTipsDialog()).setContent("晒单审核通过后，可以奖励一定的积分，晒单内容如果优秀，积分奖励可以获得更多哦~").setButtonTexts("取消", "知道了").setOnTipsClickListener(new SharePrizeDialogListener(this, content)).showDialog(this.getSupportFragmentManager());
         } else {
            ToastHelper.show("请选择上传图片", this);
         }
      }
   }

   /**
    * The repository is created before the views so that submit and onDestroy can rely on it;
    * missing extras fall back to 0, 0.0 or null.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_my_share_prize);
      this.orderRepository = new OrderRepository();
      this.itemId = this.getIntent().getIntExtra("item_id", 0);
      this.imageUrl = this.getIntent().getStringExtra("url");
      this.index = this.getIntent().getIntExtra("index", 0);
      this.itemName = this.getIntent().getStringExtra("name");
      this.price = this.getIntent().getDoubleExtra("price", 0.0D);
      this.orderSn = this.getIntent().getStringExtra("sn");
      this.orderTime = this.getIntent().getLongExtra("time", 0L);
      this.initHead();
      this.initViews();
      this.initPhotoList();
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled picks leave the photo list unchanged.
      if (this.requestCode == requestCode && resultCode == RESULT_OK) {
         String[] photoPaths = PhotoPickerHelper.getPickedPaths(this, data);
         if (photoPaths.length > 0 && this.photoAdapter != null) {
            // New paths are appended, so earlier picks stay in the grid.
            this.photoAdapter.photoPaths.addAll(Arrays.asList(photoPaths));
            this.photoAdapter.notifyDataSetChanged();
         }
      }

   }

   /**
    * Unbinds the upload service first, then releases the service itself and the repository's
    * pending work.
    */
   public void onDestroy() {
      super.onDestroy();
      this.unbindService(this.serviceConnection);
      // The service may not have connected yet
      if (this.uploadService != null) {
         this.uploadService.onDestroy();
      }
      this.orderRepository.onDestroy();
   }
}
