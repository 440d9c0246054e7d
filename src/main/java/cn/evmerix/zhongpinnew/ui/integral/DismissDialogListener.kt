package cn.evmerix.zhongpinnew.ui.integral

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import d.k.a.p.f.d_2

class DismissDialogListener : d_2.b_2 {
    /**
     * The shared handler for buttons that only close the dialog, such as "cancel".
     */
    override fun a(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
    }
}
