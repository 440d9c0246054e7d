/*
 * Bound Android service that uploads local images, one OkHttp request per image, and reports each
 * result through an UploadListener. A client binds through start, which passes the post URL in the
 * intent; onBind stores it in ConfigHolder.postUrl for every request. startUpload resolves content
 * URIs to file paths, then each path is re-encoded as a JPEG temp file in the external cache, put
 * into a multipart form with signed params, and enqueued. Replies arrive asynchronously. The
 * counter, result list and paths are reset by each startUpload call, and unbinding cancels only
 * the most recently enqueued call.
 */
package cn.evmerix.libOss.oss;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ConfigHolder;
import app.storage.AppGlobals;
import app.storage.SignedParams;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.provider.user.AccountRepository;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 图片上传服务
 */

public class OssUploadsService extends Service {

    /**
     * Reset to 0 by every startUpload and raised under the service lock in onResponse.
     */
    public int mTotal;//标记上传图片的个数
    /**
     * Filled in arrival order, not input order, since replies can come back in any order.
     */
    public List<OssUploadBean.ImageBean> mImageBeans;
    /**
     * Paths of the current batch: postImages reads them by index, and their length is the batch
     * size.
     */
    public String[] mFilePaths;
    public UploadListener mListener;
    public final IBinder mIBinder = new OssUploadServiceBind();

    /**
     * Only the latest call is kept, because each attemptUpload overwrites it; onUnbind can cancel
     * just that one.
     */
    public Call call;

    /**
     * position is the index into the batch's path array. Network results arrive on OkHttp
     * background threads, while a failure to encode an image is reported on the thread that called
     * startUpload.
     */
    public interface UploadListener {
        void onFinal(List<OssUploadBean.ImageBean> imageBeans);

        void onSuccess(int position, OssUploadBean.ImageBean body);

        void onFail(int position, String erroMsg);
    }

    /**
     * The post URL goes in the intent extra. onBind copies it into ConfigHolder.postUrl, which every
     * upload request uses as its URL.
     */
    public static void start(Context context, String postUrl, ServiceConnection connection, int bindServiceFlag) {
        Intent intent = new Intent(context, OssUploadsService.class);
        intent.putExtra("postUrl", postUrl);
        context.bindService(intent, connection, bindServiceFlag);
    }

    /**
     * Queries the content resolver for the MediaStore DATA column and returns the path in the
     * first row; the finally block closes the cursor even when the query or read throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Static field, so if two clients bind with different URLs, uploads from either use
        // whichever URL was stored last.
        ConfigHolder.postUrl = intent.getStringExtra("postUrl");
        return mIBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // A cancelled enqueued call is reported by OkHttp through onFailure, so the listener
        // receives onFail for that position.
        if (call != null) {
            call.cancel();
        }

        return super.onUnbind(intent);
    }

    /**
     * Returned from onBind; getService hands clients this instance so they can call startUpload.
     */
    public class OssUploadServiceBind extends Binder {
        public OssUploadsService getService() {
            return OssUploadsService.this;
        }
    }

    /**
     * Strings starting with content are resolved through MediaStore; any other URI is passed on as
     * its string form, so a plain path string goes through unchanged.
     */
    public void startUpload(Context context, List<Uri> uris, UploadListener listener) {
        mImageBeans = new ArrayList<>(uris.size());

        String[] files = new String[uris.size()];

        for (int i = 0; i < uris.size(); i++) {
            if (uris.get(i).toString().startsWith("content")) {
                files[i] = getRealPathFromURI(context, uris.get(i));
            } else {
                files[i] = uris.get(i).toString();
            }
        }
        startUpload(files, listener);
    }

    /**
     * Every index is posted at once without waiting for earlier replies, so the requests run in
     * parallel. A null or empty array only resets state, and onFinal is then never called.
     */
    public void startUpload(String[] filePaths, UploadListener listener) {
        mTotal = 0;//清空数据
        mListener = listener;
        mImageBeans = new ArrayList<>();
        mFilePaths = filePaths;

        if (filePaths != null && filePaths.length > 0) {
            for (int i = 0; i < filePaths.length; i++) {
                postImages(i);
            }
        }
    }

    /**
     * Builds one multipart form for the file at position: the signed params with type=image as
     * text parts, then the JPEG as a part named files.
     */
    private void postImages(int position) {
        Map<String, String> formatMap = new SignedParams().builder().putString("type", "image").asMap();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String s : formatMap.keySet()) {
            builder.addFormDataPart(s, formatMap.get(s));
        }

        // 转成JPEG临时文件后上传
        File tempPic = new File(AppGlobals.context.getExternalCacheDir(), String.format("tempPic%s.jpg", position));
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(tempPic);
            // Decoding followed by compress at quality 100 turns any format BitmapFactory can read
            // into JPEG.
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePaths[position]);
            if (bitmap == null) {
                throw new IOException("无法读取图片：" + mFilePaths[position]);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

            // If the temp file is missing, the request is still sent, only without a files part.
            if (tempPic.exists()) {
                builder.addFormDataPart("files", tempPic.getName(), RequestBody.create(MediaType.parse("image/jpeg"), tempPic));
            }
        } catch (IOException e) {
            e.printStackTrace();
            mListener.onFail(position, e.getMessage());
            return;
        }

        // The batch size is passed along so the reply handler can tell when the last success has
        // arrived.
        attemptUpload(builder.build(), position, mFilePaths.length);
    }

    private void attemptUpload(RequestBody body, int position, int size) {
        // The Content-Type header is set here, but OkHttp sends the body's own multipart type,
        // taken from the RequestBody.
        Request request = new Request.Builder()
                .url(ConfigHolder.postUrl)
                .addHeader("User-Agent", "Android")
                .header("Content-Type", "text/html; charset=utf-8;")
                .post(body)
                .build();

        // A new client with 20-second connect, read and write timeouts is built for each request.
        call = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // A token query parameter is added only when AccountRepository reports a
                        // login; a userAgent header is also added, alongside the User-Agent set
                        // above.
                        HttpUrl.Builder headerBuild = chain.request().url().newBuilder();
                        if (AccountRepository.isLogin()) {
                            headerBuild.addQueryParameter("token", AccountRepository.getToken());
                        }

                        Request.Builder requestBuild = chain.request().newBuilder();
                        requestBuild.addHeader("userAgent", "Android");
                        requestBuild.url(headerBuild.build());

                        return chain.proceed(requestBuild.build());
                    }
                })
                .build()
                .newCall(request);
        call.enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        mListener.onFail(position, e.getMessage());
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        try {
                            // Any exception while reading or parsing the body lands in the catch
                            // below and is reported as onFail.
                            OssUploadBean imageUrl = GsonUtil.fromJson(response.body().string(), OssUploadBean.class);
                            // A non-empty code counts as failure and passes on the server's msg;
                            // success means the reply has no code.
                            if (!TextUtils.isEmpty(imageUrl.code)) {
                                mListener.onFail(position, imageUrl.msg);
                            } else {
                                // Only successes are counted. onFinal fires only when every file
                                // in the batch succeeds; any failure means it never fires. Replies
                                // arrive on several network threads, so they count one at a time.
                                synchronized (OssUploadsService.this) {
                                    mTotal++;
                                    // Only the first image of each reply is used; an empty or
                                    // missing list throws and is reported as onFail.
                                    mListener.onSuccess(position, imageUrl.images.get(0));
                                    mImageBeans.add(imageUrl.images.get(0));
                                    if (mTotal == size) {
                                        // 说明是最后一个上传完成，回调
                                        mListener.onFinal(mImageBeans);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mListener.onFail(position, e.getMessage());
                        }
                    }
                });
    }
}
