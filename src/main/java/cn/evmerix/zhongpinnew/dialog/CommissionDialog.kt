/*
 * Shows a dialog with a code image, loaded from the URL in mCode, and a link text from mLink. The
 * chained setters must run before convertView, because convertView reads those fields once while
 * building the view. Saving downloads the image again as a bitmap and inserts it into the media
 * store. It then runs a MediaScannerConnection whose callbacks scan the path, post a toast to the
 * main thread and disconnect. Sharing is passed on to an optional Listener.
 */
package cn.evmerix.zhongpinnew.dialog

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.evmerix.base.view.SquareImageView
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog
import app.credits.exchange.ViewHolder
import cn.evmerix.zhongpinnew.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class CommissionDialog : BaseNiceDialog() {
    private var listener: Listener? = null
    private var mLink: String? = null
    private var mCode: String? = null

    /**
     * Returns this so it can be chained with setLink and setListener.
     */
    fun setCode(code: String): CommissionDialog {
        this.mCode = code
        return this
    }

    fun setLink(s: String): CommissionDialog {
        this.mLink = s
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_commission
    }

    override fun bindView(holder: ViewHolder?, dialog: BaseNiceDialog?) {

    }

    /**
     * Each view lookup may yield null, so every later use is null-safe and a missing view is
     * simply skipped.
     */
    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?, window: Window?) {
        val sqImg = holder?.findView<android.view.View>(R.id.sq_code) as SquareImageView?
        val tvUrl = holder?.findView<android.view.View>(R.id.tv_url) as TextView?
        val imgClose = holder?.findView<android.view.View>(R.id.iv_close) as ImageView?
        val txtSave = holder?.findView<android.view.View>(R.id.tv_save_image) as TextView?
        val txtShare = holder?.findView<android.view.View>(R.id.tv_share) as TextView?

        txtSave?.setOnClickListener {
            // Full quality, with no disk cache, so each save downloads the image again.
            Glide.with(this@CommissionDialog)
                .asBitmap()
                .load(mCode)
                .apply(RequestOptions().encodeQuality(100).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        // The name comes from the current milliseconds, such as 12345.jpeg. Its
                        // path is used as the media store title and as the scan target.
                        val file = File(context?.externalCacheDir, System.currentTimeMillis().toString() + ".jpeg")
                        // A null result means the insert failed: a failure toast appears and the
                        // scanner is never started.
                        if (MediaStore.Images.Media.insertImage(context?.contentResolver, resource, file.absolutePath, "description") == null) {
                            Toast.makeText(context, "图片保存失败", Toast.LENGTH_LONG).show()
                            return
                        }

                        // Declared before it is built so the client callbacks below can refer to
                        // the connection.
                        var connection: MediaScannerConnection? = null
                        val context = context

                        connection = MediaScannerConnection(
                            this@CommissionDialog.context,
                            object : MediaScannerConnection.MediaScannerConnectionClient {
                                // This callback may come off the main thread, so the toast and the
                                // disconnect are posted to the main looper.
                                override fun onScanCompleted(path: String?, uri: Uri?) {
                                    Handler(Looper.getMainLooper()).post { // 必须在UI线程上运行的任务，如：更新UI
                                        Toast.makeText(context, "图片已经保存到相册", Toast.LENGTH_LONG).show()
                                        connection?.disconnect()
                                    }
                                }

                                // The scan can only be requested once connect() on the last line
                                // has completed.
                                override fun onMediaScannerConnected() {
                                    connection?.scanFile(file.path, "image/jpeg")
                                }
                            })

                        connection.connect()
                    }
                })
        }

        // Without a listener, the share button does nothing.
        txtShare?.setOnClickListener {
            if (listener != null) {
                listener?.onShareClick(this@CommissionDialog)
            }
        }

        // The image is only loaded while the dialog is attached to an activity and mCode is
        // non-empty; a failed load shows the default square image.
        if (!TextUtils.isEmpty(mCode) && sqImg != null) {
            activity?.let {
                Glide.with(it).load(mCode)
                    .apply(RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                    .error(R.drawable.default_square_image)
                    .into(sqImg)
            }
        }
        tvUrl?.setText(mLink)
        imgClose?.setOnClickListener { dialog?.dismiss() }
    }

    fun setListener(listener: Listener): CommissionDialog {
        this.listener = listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the dialog itself, so the handler can dismiss it after sharing.
     */
    interface Listener {
        fun onShareClick(dialog: BaseNiceDialog)
    }
}
