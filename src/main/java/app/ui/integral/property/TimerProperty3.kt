/*
 * Bound, writable property reference to IntegralDrawCountdownFragment's timer that delegates reads
 * to requireTimer and writes to assignTimer.
 */
package app.ui.integral.property

import android.os.CountDownTimer
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawCountdownFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawCountdownFragment:[timer] 可变属性引用 */
class TimerProperty3(fragment: IntegralDrawCountdownFragment) : MutablePropertyReference0Impl(fragment, IntegralDrawCountdownFragment::class.java,"timer", "getTimer()Landroid/os/CountDownTimer;", 0) {

    override fun get(): Any? {
        // Casts the receiver back to the bound fragment and reads its timer.
        return IntegralDrawCountdownFragment.requireTimer(receiver as IntegralDrawCountdownFragment)
    }

    override fun set(value : Any?) {
        // A CountDownTimer or null is stored. Any other value fails the cast.
        IntegralDrawCountdownFragment.assignTimer(receiver as IntegralDrawCountdownFragment, value as CountDownTimer?)
    }

}
