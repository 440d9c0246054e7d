/*
 * Shows a command string, copies it to the clipboard when the copy button is tapped, and then
 * closes. setCommand returns the dialog so that calls can be chained before show.
 */
package cn.evmerix.zhongpinnew.dialog

import android.view.Window
import androidx.fragment.app.FragmentManager
import app.credits.exchange.ViewHolder
import app.util.AppUtils
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog
import cn.evmerix.zhongpinnew.R

/**
 * Shows a Taobao command to copy and paste into the Taobao app.
 */
class TaoCommandDialog : BaseNiceDialog() {
    /**
     * Read only in bindView, so set it before showing. A null command is shown and copied as an
     * empty string.
     */
    private var command: String? = null

    init {
        setMargin(40)
        setWidth(-1)
    }

    fun setCommand(command: String?): TaoCommandDialog {
        this.command = command
        return this
    }

    fun show(manager: FragmentManager) {
        showDialog(manager)
    }

    override fun getLayoutId() = R.layout.dialog_tao_command

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog, window: Window) {
    }

    override fun bindView(holder: ViewHolder, dialog: BaseNiceDialog) {
        holder.setText(R.id.tv_command, command ?: "")
        holder.setOnClick(R.id.btn_copy) {
            AppUtils.copyToClipboard(command ?: "", requireContext())
            dismiss()
        }
    }
}
