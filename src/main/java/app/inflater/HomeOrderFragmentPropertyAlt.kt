/*
 * Binds the _homeShowOrderIndexFragment field of one MainActivity as a settable property
 * reference; get returns the field and set overwrites it.
 */
package app.inflater

import cn.evmerix.zhongpinnew.ui.MainActivity
import cn.evmerix.zhongpinnew.ui.order.HomeShowOrderIndexFragment

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeOrderFragmentPropertyAlt(activity: MainActivity) :
        MutablePropertyReference0Impl(
                activity,
                MainActivity::class.java,
                "_homeShowOrderIndexFragment",
                "get_homeShowOrderIndexFragment()Lcn/evmerix/zhongpinnew/ui/order/HomeShowOrderIndexFragment;",
                0) {
    /**
     * receiver is always the MainActivity given to the constructor.
     */
    override fun get(): Any? = (receiver as MainActivity)._homeShowOrderIndexFragment
    /**
     * A null or wrongly typed value fails the non-null cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as MainActivity)._homeShowOrderIndexFragment = value as HomeShowOrderIndexFragment
    }
}
