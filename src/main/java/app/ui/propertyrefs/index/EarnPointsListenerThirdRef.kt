/*
 * Exposes one EarnPointsAdapter's mOnListener as a bound mutable reference. The get method returns
 * the live listener, and set replaces it after a cast.
 */
package app.ui.propertyrefs.index

import cn.evmerix.zhongpinnew.adapter.index.EarnPointsAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mOnListener` property.
 */
class EarnPointsListenerThirdRef(receiver: EarnPointsAdapter) : MutablePropertyReference0Impl(receiver, EarnPointsAdapter::class.java, "mOnListener", "getMOnListener()Lcn/evmerix/zhongpinnew/adapter/index/EarnPointsAdapter\$OnListener;", 0) {
    override fun get(): Any? {
        return (receiver as EarnPointsAdapter).mOnListener
    }

    /**
     * Null or a value of another type throws from the cast, so the stored listener is unchanged.
     */
    override fun set(value: Any?) {
        (receiver as EarnPointsAdapter).mOnListener = value as EarnPointsAdapter.OnListener
    }
}
