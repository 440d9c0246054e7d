/*
 * Bound, writable property reference to IntegralDrawActivity's mCurrentFragment that routes get
 * and set through the activity's static current-fragment accessors.
 */
package app.ui.integral.property

import cn.evmerix.base.base.BaseFragment
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawActivity:[mCurrentFragment] 可变属性引用 */
class CurrentFragmentProperty(activity: IntegralDrawActivity) : MutablePropertyReference0Impl(activity, IntegralDrawActivity::class.java,"mCurrentFragment", "getMCurrentFragment()Lcn/evmerix/base/base/BaseFragment;", 0) {

    override fun get(): Any? {
        // Casts the receiver back to the activity given to the constructor.
        return IntegralDrawActivity.getCurrentFragment(receiver as IntegralDrawActivity)
    }

    override fun set(value : Any?) {
        // The value is typed as BaseFragment, so any fragment of that type, or null, can be
        // stored.
        IntegralDrawActivity.setCurrentFragment(receiver as IntegralDrawActivity, value as BaseFragment?)
    }

}
