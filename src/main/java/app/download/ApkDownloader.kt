/*
 * Queues an APK download through the system DownloadManager and can cancel it. attachActivity must
 * run first: it keeps the activity and loads the DownloadManager and package name that
 * startDownload needs, because startDownload reads lateinit fields that throw if never set.
 * startDownload stores the queue id, which cancelDownload and the status query then use.
 */
package app.download

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.lang.ref.WeakReference

class ApkDownloader {
    /**
     * Queue id returned by enqueue; 0 means nothing has been queued yet, which the status query
     * checks before asking.
     */
    private var downloadId = 0L
    /**
     * Stem of the saved file name, so a package named com.x is saved as com.x.apk.
     */
    private var packageName = ""

    private lateinit var mDownloadApkManager: ApkDownloader
    private lateinit var mDownloadManager: DownloadManager

    /**
     * Held weakly so this object does not keep the activity alive; get() can return null once the
     * activity is collected.
     */
    private lateinit var weakReference: WeakReference<Activity>

    // Reads progress and status of the current download; the values are not used further
    private fun checkDownloadStatus() {
        // Slot 0 gets bytes so far, slot 1 the total size, slot 2 the status code.
        val result = IntArray(3)
        if (downloadId != 0L) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val c = mDownloadManager.query(query)
            if (c != null) {
                if (c.moveToFirst()) {
                    result[0] = c.getInt(
                            c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    result[1] = c.getInt(
                            c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    result[2] = c.getInt(
                            c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                }
            }
        }
    }

    fun cancelDownload() {
        // Does nothing when attachActivity has never run.
        if (::mDownloadManager.isInitialized)
            mDownloadManager.remove(downloadId)
    }

    fun startDownload(apkUrl: String) {
        val request = DownloadManager.Request(Uri.parse(apkUrl))
        //能见度
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        //设置下载路径和下载的文件名，这里采用默认的存储路径
        request.setDestinationInExternalFilesDir(weakReference.get(),
                Environment.DIRECTORY_DOWNLOADS,
                String.format("%s.apk", packageName))
        //获取下载队列id
        downloadId = mDownloadManager.enqueue(request)
    }


    fun attachActivity(content: Activity) {
        weakReference = WeakReference(content)
        if (!::mDownloadApkManager.isInitialized) {
            mDownloadApkManager = ApkDownloader()
        }
        // If the activity has already been collected, the null result fails the non-null cast and
        // this throws.
        mDownloadManager = weakReference.get()?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        packageName = weakReference.get()?.packageName ?: ""
    }
}
