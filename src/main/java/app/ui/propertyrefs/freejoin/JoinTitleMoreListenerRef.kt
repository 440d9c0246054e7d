/*
 * Exposes one JoinCommonTitleAdapter's mOnMoreListener as a settable bound reference. The base
 * class holds the adapter, and get and set cast it back before touching the property.
 */
package app.ui.propertyrefs.freejoin

import cn.evmerix.zhongpinnew.adapter.freejoin.JoinCommonTitleAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mOnMoreListener` property.
 */
class JoinTitleMoreListenerRef(receiver: JoinCommonTitleAdapter) : MutablePropertyReference0Impl(receiver, JoinCommonTitleAdapter::class.java, "mOnMoreListener", "getMOnMoreListener()Lcn/evmerix/zhongpinnew/adapter/freejoin/JoinCommonTitleAdapter\$OnMoreListener;", 0) {
    override fun get(): Any? {
        return (receiver as JoinCommonTitleAdapter).mOnMoreListener
    }

    /**
     * A null or wrongly typed value fails the cast to OnMoreListener and throws, so the adapter
     * keeps its current listener.
     */
    override fun set(value: Any?) {
        (receiver as JoinCommonTitleAdapter).mOnMoreListener = value as JoinCommonTitleAdapter.OnMoreListener
    }
}
