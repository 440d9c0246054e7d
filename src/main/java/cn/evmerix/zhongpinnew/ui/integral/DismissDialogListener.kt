/*
 * Dialog action listener that closes the dialog it belongs to, and does nothing else.
 */
package cn.evmerix.zhongpinnew.ui.integral

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class DismissDialogListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
    }
}
