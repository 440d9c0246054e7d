/*
 * Wraps SplashActivity.mTimer of one given activity as a mutable property reference, so get and
 * set read and replace the countdown timer.
 */
package app.inflater

import android.os.CountDownTimer

import cn.evmerix.zhongpinnew.ui.SplashActivity

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TimerProperty(activity: SplashActivity) :
        MutablePropertyReference0Impl(
                activity,
                SplashActivity::class.java,
                "mTimer",
                "getMTimer()Landroid/os/CountDownTimer;",
                0) {
    /**
     * receiver is the SplashActivity passed in, so this cast holds.
     */
    override fun get(): Any? = (receiver as SplashActivity).mTimer

    /**
     * The non-null cast throws for null, so this cannot clear the timer.
     */
    override fun set(value: Any?) {
        (receiver as SplashActivity).mTimer = value as CountDownTimer
    }
}
