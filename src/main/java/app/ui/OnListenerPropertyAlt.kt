/*
 * Binds the mOnListener field of one VersionUpdateDialog as a settable property reference; get
 * returns the current callback and set replaces it.
 */
package app.ui

import cn.evmerix.zhongpinnew.dialog.VersionUpdateDialog

import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnListenerPropertyAlt(dialog: VersionUpdateDialog) :
        MutablePropertyReference0Impl(
                dialog,
                VersionUpdateDialog::class.java,
                "mOnListener",
                "getMOnListener()Lcn/evmerix/zhongpinnew/dialog/VersionUpdateDialog\$OnListener;",
                0) {
    /**
     * The constructor only takes a VersionUpdateDialog, so receiver always casts.
     */
    override fun get(): Any? = (receiver as VersionUpdateDialog).mOnListener
    /**
     * Null or any value that is not an OnListener fails this cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as VersionUpdateDialog).mOnListener = value as VersionUpdateDialog.OnListener
    }
}
