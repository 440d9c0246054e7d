/*
 * Wraps MainActivity.mVersionUpdateDialog of one given activity as a mutable property reference,
 * so get and set read and replace that dialog field directly.
 */
package app.inflater

import cn.evmerix.zhongpinnew.dialog.VersionUpdateDialog
import cn.evmerix.zhongpinnew.ui.MainActivity

import kotlin.jvm.internal.MutablePropertyReference0Impl

class VersionUpdateDialogProperty(activity: MainActivity) :
        MutablePropertyReference0Impl(
                activity,
                MainActivity::class.java,
                "mVersionUpdateDialog",
                "getMVersionUpdateDialog()Lcn/evmerix/zhongpinnew/dialog/VersionUpdateDialog;",
                0) {
    /**
     * receiver is the MainActivity given to the constructor.
     */
    override fun get(): Any? = (receiver as MainActivity).mVersionUpdateDialog
    /**
     * Throws if value is null or not a VersionUpdateDialog, since the cast target is non-nullable.
     */
    override fun set(value: Any?) {
        (receiver as MainActivity).mVersionUpdateDialog = value as VersionUpdateDialog
    }
}
