/*
 * Binds a get/set handle to one ViewHolder's countDownTimer. The Kotlin base class stores the
 * holder, and every read and write casts it back.
 */
package app.ui.propertyrefs

import android.os.CountDownTimer
import cn.evmerix.zhongpinnew.adapter.MyDrawOrderAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the view holder's `countDownTimer` property.
 */
class DrawOrderHolderTimerCopyRef(receiver: MyDrawOrderAdapter.ViewHolder) : MutablePropertyReference0Impl(receiver, MyDrawOrderAdapter.ViewHolder::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
    override fun get(): Any? {
        return (receiver as MyDrawOrderAdapter.ViewHolder).countDownTimer
    }

    /**
     * A null value fails the non-null cast and throws before anything is written.
     */
    override fun set(value: Any?) {
        (receiver as MyDrawOrderAdapter.ViewHolder).countDownTimer = value as CountDownTimer
    }
}
