/*
 * Shows an update title and text with two buttons and reports each choice to an OnListener. With
 * forceUpdate, the cancel button reads "退出" and reports onExit, and the update button leaves the
 * dialog open. Without it, the cancel button reads "以后再说" and reports onCancel, and both buttons
 * close the dialog.
 */
package cn.evmerix.zhongpinnew.dialog

import android.view.Window
import android.widget.Button
import app.credits.exchange.ViewHolder
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog
import cn.evmerix.zhongpinnew.R

/**
 * Tells of a new version: update opens the download; a forced update offers only leaving the app.
 */
class VersionUpdateDialog : BaseNiceDialog() {
    var mOnListener: OnListener? = null
    private var title = ""
    private var content = ""
    /**
     * Title, content and forceUpdate are read in bindView, so their setters must run before the
     * dialog is shown.
     */
    private var forceUpdate = false

    init {
        setMargin(40)
        setWidth(-1)
    }

    fun setUpdateTitle(title: String) {
        this.title = title
    }

    fun setUpdateContent(content: String) {
        this.content = content
    }

    fun setForceUpdate(force: Boolean) {
        forceUpdate = force
    }

    fun setOutsideCancelable(cancelable: Boolean) {
        setDismissible(cancelable)
    }

    fun setOnListener(listener: OnListener) {
        mOnListener = listener
    }

    override fun getLayoutId() = R.layout.dialog_version_update

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog, window: Window) {
    }

    override fun bindView(holder: ViewHolder, dialog: BaseNiceDialog) {
        holder.setText(R.id.tv_update_title, title)
        holder.setText(R.id.tv_update_content, content)
        holder.findView<Button>(R.id.btn_update_cancel).text = if (forceUpdate) "退出" else "以后再说"
        holder.setOnClick(R.id.btn_update_cancel) {
            if (forceUpdate) {
                mOnListener?.onExit()
            } else {
                mOnListener?.onCancel()
            }
            // Both branches close the dialog here, even after onExit.
            dismiss()
        }
        holder.setOnClick(R.id.btn_update) {
            // The listener is called before the dismiss check. With no listener set, update in the
            // non-forced case only closes the dialog.
            mOnListener?.onUpdate()
            if (!forceUpdate) {
                dismiss()
            }
        }
    }

    interface OnListener {
        fun onExit()

        fun onUpdate()

        fun onCancel()
    }
}
