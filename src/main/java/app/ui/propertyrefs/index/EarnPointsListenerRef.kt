/*
 * Gives get and set access to a single EarnPointsAdapter's mOnListener. The adapter is held by the
 * Kotlin property-reference base class and cast back on every call.
 */
package app.ui.propertyrefs.index

import cn.evmerix.zhongpinnew.adapter.index.EarnPointsAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mOnListener` property.
 */
class EarnPointsListenerRef(receiver: EarnPointsAdapter) : MutablePropertyReference0Impl(receiver, EarnPointsAdapter::class.java, "mOnListener", "getMOnListener()Lcn/evmerix/zhongpinnew/adapter/index/EarnPointsAdapter\$OnListener;", 0) {
    override fun get(): Any? {
        return (receiver as EarnPointsAdapter).mOnListener
    }

    /**
     * The non-null cast rejects null and any non-OnListener value with an exception before the
     * write.
     */
    override fun set(value: Any?) {
        (receiver as EarnPointsAdapter).mOnListener = value as EarnPointsAdapter.OnListener
    }
}
