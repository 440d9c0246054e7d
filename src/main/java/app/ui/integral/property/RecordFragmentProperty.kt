/*
 * Bound, writable property reference to IntegralDrawActivity's recordFragment, delegating to the
 * activity's static getRecordFragment and setRecordFragment.
 */
package app.ui.integral.property

import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawActivity
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawRecordFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawActivity:[recordFragment] 可变属性引用 */
class RecordFragmentProperty(activity: IntegralDrawActivity) : MutablePropertyReference0Impl(activity, IntegralDrawActivity::class.java,"recordFragment", "getRecordFragment()Lcn/evmerix/zhongpinnew/ui/integral/IntegralDrawRecordFragment;", 0) {

    override fun get(): Any? {
        // The receiver is the activity passed in, so the cast matches.
        return IntegralDrawActivity.getRecordFragment(receiver as IntegralDrawActivity)
    }

    override fun set(value : Any?) {
        // Only an IntegralDrawRecordFragment or null gets through the cast. Any other value throws
        // ClassCastException.
        IntegralDrawActivity.setRecordFragment(receiver as IntegralDrawActivity, value as IntegralDrawRecordFragment?)
    }

}
