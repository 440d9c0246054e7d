/*
 * Edits the profile in a form filled from the user stored in AccountRepository; the form is filled
 * again whenever UserInfoLoadedEvent arrives after UserInfoLoadService loads. A picked avatar is
 * uploaded through the bound OssUploadsService, and the returned image id is kept in avatar.
 * Saving collects every field into a UserEditBean and sends it. On success it shows a toast,
 * starts a fresh user-info load and finishes. The service binding and the EventBus registration
 * are both made in onCreate and undone in onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.glide.ImageLoader;
import app.http.callback.ResponseCallback;
import app.model.UserInfoLoadedEvent;
import app.util.ToastHelper;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.CommonSuccessBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.data.provider.user.postBean.UserEditBean;
import app.http.ApiUrls;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.libOss.oss.OssUploadBean;
import cn.evmerix.libOss.oss.OssUploadsService;
import cn.evmerix.utilslibrary.photo.PhotoPickerHelper;
import cn.evmerix.zhongpinnew.R;
import cn.evmerix.zhongpinnew.service.UserInfoLoadService;

/**
 * Edits the profile: avatar (picked and uploaded), nickname, gender, birthday, QQ and brief, saved
 * on the server.
 */
public class UserEditActivity extends BaseHeadActivity {
    /**
     * Request code that marks the photo-picker result in onActivityResult.
     */
    private static final int PICK_AVATAR = 1;
    private final UserRepository userRepository = new UserRepository();
    private OssUploadsService uploadService;
    /**
     * Id of the uploaded avatar image; it stays null until an upload succeeds, and save sends it
     * as it is.
     */
    private String avatar;
    /**
     * Keeps the upload service once bound; until then uploadService is null and onActivityResult
     * skips the upload.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            uploadService = ((OssUploadsService.OssUploadServiceBind) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        getBaseHeadView().setTitle("编辑资料");
        getBaseHeadView().showBackButton(v -> finish());
        // Starts the upload service and binds it through connection; the binding is released in
        // onDestroy.
        OssUploadsService.start(this, ApiUrls.UPLOAD_URL, connection, 1);
        findViewById(R.id.edit_avatar).setOnClickListener(v -> PhotoPickerHelper.pickPhotos(this, PICK_AVATAR, 1, PhotoPickerHelper.Mode.SINGLE_IMG));
        findViewById(R.id.edit_birthday).setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // DatePicker months are zero-based, hence the +1, and the format pads month and day to
            // two digits, so month index 0 is written as 01. The dialog opens on today's date, not
            // on the birthday already shown.
            new DatePickerDialog(this, (picker, year, month, day) -> ((TextView) findViewById(R.id.edit_birthday))
                    .setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.edit_save).setOnClickListener(v -> save());
        EventBus.getDefault().register(this);
        // Fills the form from the stored user right away; the event argument is unused, so null is
        // fine here.
        onUserInfoLoadSuccessFully(null);
        // Starts a fresh load, whose result arrives as UserInfoLoadedEvent and refills the form.
        UserInfoLoadService.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoLoadSuccessFully(UserInfoLoadedEvent event) {
        UserBean user = AccountRepository.getUser();
        // With no stored user the form is left as it is.
        if (user == null) {
            return;
        }
        ImageLoader.loadImageOrPlaceholder(this, user.avatar == null ? null : user.avatar.url, (ImageView) findViewById(R.id.edit_avatar), R.drawable.default_avatar);
        ((EditText) findViewById(R.id.edit_nickname)).setText(user.nickname);
        ((RadioGroup) findViewById(R.id.edit_gender)).check("female".equals(user.gender) ? R.id.edit_female : R.id.edit_male);
        ((TextView) findViewById(R.id.edit_birthday)).setText(user.birthday);
        ((EditText) findViewById(R.id.edit_qq)).setText(user.qq);
        ((EditText) findViewById(R.id.edit_brief)).setText(user.brief);
    }

    private void save() {
        UserEditBean bean = new UserEditBean();
        bean.avatar = avatar;
        bean.nickname = ((EditText) findViewById(R.id.edit_nickname)).getText().toString();
        // Any selection other than the female button, including none, is saved as "male".
        bean.gender = ((RadioGroup) findViewById(R.id.edit_gender)).getCheckedRadioButtonId() == R.id.edit_female ? "female" : "male";
        bean.birthday = ((TextView) findViewById(R.id.edit_birthday)).getText().toString();
        bean.qq = ((EditText) findViewById(R.id.edit_qq)).getText().toString();
        bean.brief = ((EditText) findViewById(R.id.edit_brief)).getText().toString();
        // The loading message is dismissed in onComplete.
        showLoadingMessage("保存中");
        userRepository.editUserInfo(bean, new ResponseCallback<CommonSuccessBean>() {
            @Override
            public void onSuccess(CommonSuccessBean result) {
                ToastHelper.show("保存成功", UserEditActivity.this);
                // Reloading user info lets every listener of UserInfoLoadedEvent show the saved
                // values.
                UserInfoLoadService.start(UserEditActivity.this);
                finish();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.show(error.getInfo(), UserEditActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads only when the picker returned OK and the service is already bound; otherwise the
        // picked photo is dropped.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && uploadService != null) {
            uploadService.startUpload(PhotoPickerHelper.getPickedPaths(this, data), new OssUploadsService.UploadListener() {
                @Override
                public void onFinal(List<OssUploadBean.ImageBean> imageBeans) {
                }

                @Override
                public void onSuccess(int position, OssUploadBean.ImageBean image) {
                    // runOnUiThread posts to the main thread when called from another thread and
                    // runs the action at once when already on it, so the avatar view is always
                    // touched on the main thread.
                    avatar = image.id;
                    runOnUiThread(() -> ImageLoader.loadImageOrPlaceholder(UserEditActivity.this, image.url, (ImageView) findViewById(R.id.edit_avatar), R.drawable.default_avatar));
                }

                @Override
                public void onFail(int position, String message) {
                    runOnUiThread(() -> ToastHelper.show(message, UserEditActivity.this));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the binding made by OssUploadsService.start.
        unbindService(connection);
        userRepository.onDestroy();
    }
}
