/*
 * Implements a bound mutable property reference to the mOnListener field of a
 * CreditsExchangeDialog. get and set cast the receiver back to the dialog and read or write that
 * field.
 */
package app.credits.exchange

import cn.evmerix.utilslibrary.dialog.CreditsExchangeDialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnListenerProperty(dialog: CreditsExchangeDialog) : MutablePropertyReference0Impl(dialog, CreditsExchangeDialog::class.java, "mOnListener", "getMOnListener()Lcn/evmerix/utilslibrary/dialog/CreditsExchangeDialog\$OnListener;",
        0) {
    override fun get(): Any? {
        return (receiver as CreditsExchangeDialog).mOnListener
    }

    /**
     * Passing a value that is not an OnListener or null throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CreditsExchangeDialog).mOnListener = value as CreditsExchangeDialog.OnListener?
    }

}
