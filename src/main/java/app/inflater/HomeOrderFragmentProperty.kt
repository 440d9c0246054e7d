/*
 * Wraps MainActivity._homeShowOrderIndexFragment of one given activity as a mutable property
 * reference, so get and set read and replace that fragment field directly.
 */
package app.inflater

import cn.evmerix.zhongpinnew.ui.MainActivity
import cn.evmerix.zhongpinnew.ui.order.HomeShowOrderIndexFragment

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeOrderFragmentProperty(activity: MainActivity) :
        MutablePropertyReference0Impl(
                activity,
                MainActivity::class.java,
                "_homeShowOrderIndexFragment",
                "get_homeShowOrderIndexFragment()Lcn/evmerix/zhongpinnew/ui/order/HomeShowOrderIndexFragment;",
                0) {
    /**
     * The cast holds because receiver is the MainActivity passed in.
     */
    override fun get(): Any? = (receiver as MainActivity)._homeShowOrderIndexFragment
    /**
     * Throws if value is null or not a HomeShowOrderIndexFragment, since the cast is non-nullable.
     */
    override fun set(value: Any?) {
        (receiver as MainActivity)._homeShowOrderIndexFragment = value as HomeShowOrderIndexFragment
    }
}
