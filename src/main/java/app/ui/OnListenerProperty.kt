/*
 * Wraps the mOnListener callback of one given VersionUpdateDialog as a mutable property reference,
 * so get and set read and replace that listener.
 */
package app.ui

import cn.evmerix.zhongpinnew.dialog.VersionUpdateDialog

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnListenerProperty(dialog: VersionUpdateDialog) :
        MutablePropertyReference0Impl(
                dialog,
                VersionUpdateDialog::class.java,
                "mOnListener",
                "getMOnListener()Lcn/evmerix/zhongpinnew/dialog/VersionUpdateDialog\$OnListener;",
                0) {
    /**
     * receiver is the dialog passed to the constructor, so the cast holds.
     */
    override fun get(): Any? = (receiver as VersionUpdateDialog).mOnListener
    /**
     * The non-null cast throws for null, so the listener cannot be cleared here.
     */
    override fun set(value: Any?) {
        (receiver as VersionUpdateDialog).mOnListener = value as VersionUpdateDialog.OnListener
    }

}
