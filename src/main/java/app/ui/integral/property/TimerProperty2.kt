/*
 * Bound, writable property reference to the timer field of an IntegralDrawCountdownFragment, with
 * requireTimer used for reads and assignTimer for writes.
 */
package app.ui.integral.property

import android.os.CountDownTimer
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawCountdownFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawCountdownFragment:[timer] 可变属性引用 */
class TimerProperty2(fragment: IntegralDrawCountdownFragment) : MutablePropertyReference0Impl(fragment, IntegralDrawCountdownFragment::class.java,"timer", "getTimer()Landroid/os/CountDownTimer;", 0) {

    override fun get(): Any? {
        // The receiver is the fragment given to the constructor.
        return IntegralDrawCountdownFragment.requireTimer(receiver as IntegralDrawCountdownFragment)
    }

    override fun set(value : Any?) {
        // Null passes the cast. A non-CountDownTimer value throws ClassCastException before
        // assignTimer runs.
        IntegralDrawCountdownFragment.assignTimer(receiver as IntegralDrawCountdownFragment, value as CountDownTimer?)
    }

}
