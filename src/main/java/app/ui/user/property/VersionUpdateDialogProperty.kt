/*
 * Bound, writable property reference to SettingActivity's mVersionUpdateDialog that reads through
 * requireVersionUpdateDialog and writes through resetVersionUpdateDialog.
 */
package app.ui.user.property

import cn.evmerix.zhongpinnew.dialog.VersionUpdateDialog
import cn.evmerix.zhongpinnew.ui.user.SettingActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** user.SettingActivity:[mVersionUpdateDialog] 可变属性引用 */
class VersionUpdateDialogProperty(activity: SettingActivity) : MutablePropertyReference0Impl(activity, SettingActivity::class.java,"mVersionUpdateDialog", "getMVersionUpdateDialog()Lcn/evmerix/zhongpinnew/dialog/VersionUpdateDialog;", 0) {

    override fun get(): Any? {
        // Reads through requireVersionUpdateDialog on the activity bound at construction.
        return SettingActivity.requireVersionUpdateDialog(receiver as SettingActivity)
    }

    override fun set(value : Any?) {
        // Null passes the cast. A value that is not a VersionUpdateDialog throws
        // ClassCastException before resetVersionUpdateDialog runs.
        SettingActivity.resetVersionUpdateDialog(receiver as SettingActivity, value as VersionUpdateDialog?)
    }

}
