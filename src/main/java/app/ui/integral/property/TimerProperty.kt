/*
 * Bound, writable property reference to IntegralDrawCountdownFragment's timer that reads through
 * requireTimer and writes through assignTimer.
 */
package app.ui.integral.property

import android.os.CountDownTimer
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawCountdownFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawCountdownFragment:[timer] 可变属性引用 */
class TimerProperty(fragment: IntegralDrawCountdownFragment) : MutablePropertyReference0Impl(fragment, IntegralDrawCountdownFragment::class.java,"timer", "getTimer()Landroid/os/CountDownTimer;", 0) {

    override fun get(): Any? {
        // Reads the timer of the fragment bound at construction.
        return IntegralDrawCountdownFragment.requireTimer(receiver as IntegralDrawCountdownFragment)
    }

    override fun set(value : Any?) {
        // Accepts a CountDownTimer or null. Any other type throws ClassCastException.
        IntegralDrawCountdownFragment.assignTimer(receiver as IntegralDrawCountdownFragment, value as CountDownTimer?)
    }

}
