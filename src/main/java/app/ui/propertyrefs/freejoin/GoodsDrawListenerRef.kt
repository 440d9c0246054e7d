/*
 * Exposes one GoodsDrawClassifyListAdapter's mOnListener through Kotlin's bound mutable
 * property-reference base class, which stores the adapter. The name and getter descriptor passed
 * up describe the property to Kotlin reflection.
 */
package app.ui.propertyrefs.freejoin

import cn.evmerix.zhongpinnew.adapter.freejoin.GoodsDrawClassifyListAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mOnListener` property.
 */
class GoodsDrawListenerRef(receiver: GoodsDrawClassifyListAdapter) : MutablePropertyReference0Impl(receiver, GoodsDrawClassifyListAdapter::class.java, "mOnListener", "getMOnListener()Lcn/evmerix/zhongpinnew/adapter/freejoin/GoodsDrawClassifyListAdapter\$OnListener;", 0) {
    override fun get(): Any? {
        return (receiver as GoodsDrawClassifyListAdapter).mOnListener
    }

    /**
     * The cast requires a non-null GoodsDrawClassifyListAdapter.OnListener; anything else throws,
     * and the existing listener is kept.
     */
    override fun set(value: Any?) {
        (receiver as GoodsDrawClassifyListAdapter).mOnListener = value as GoodsDrawClassifyListAdapter.OnListener
    }
}
