package app.ui.propertyrefs.freejoin

import cn.evmerix.zhongpinnew.adapter.freejoin.FreeJoinHorizontalGoodsAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mBean` property.
 */
class FreeJoinBeanRef(receiver: FreeJoinHorizontalGoodsAdapter) : MutablePropertyReference0Impl(receiver, FreeJoinHorizontalGoodsAdapter::class.java, "mBean", "getMBean()Ljava/util/ArrayList;", 0) {
    /**
     * Returns the adapter's own list instance, so changes made through it reach the adapter.
     */
    override fun get(): Any? {
        return (receiver as FreeJoinHorizontalGoodsAdapter).mBean
    }

    /**
     * Nothing is checked at this point; a wrongly typed value fails inside the assignment or when
     * elements are read, not at the call site.
     */
    override fun set(value: Any?) {
        (receiver as FreeJoinHorizontalGoodsAdapter).mBean = castValue(value)
    }

    // Unchecked cast; the list's element type is taken from the target property.
    @Suppress("UNCHECKED_CAST")
    private fun <T> castValue(value: Any?): T = value as T
}
