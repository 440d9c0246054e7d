/*
 * Bound, writable property reference to IntegralDrawActivity's mIntegralDrawCountdownFragment,
 * with every read and write delegated to the activity's static getCountdownFragment and
 * setCountdownFragment.
 */
package app.ui.integral.property

import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawActivity
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawCountdownFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawActivity:[mIntegralDrawCountdownFragment] 可变属性引用 */
class CountdownFragmentProperty(activity: IntegralDrawActivity) : MutablePropertyReference0Impl(activity, IntegralDrawActivity::class.java,"mIntegralDrawCountdownFragment", "getMIntegralDrawCountdownFragment()Lcn/evmerix/zhongpinnew/ui/integral/IntegralDrawCountdownFragment;", 0) {

    override fun get(): Any? {
        // Reads the field from the activity bound at construction.
        return IntegralDrawActivity.getCountdownFragment(receiver as IntegralDrawActivity)
    }

    override fun set(value : Any?) {
        // Null is accepted. Anything that is not an IntegralDrawCountdownFragment fails the cast
        // with ClassCastException, so the setter is never reached.
        IntegralDrawActivity.setCountdownFragment(receiver as IntegralDrawActivity, value as IntegralDrawCountdownFragment?)
    }

}
