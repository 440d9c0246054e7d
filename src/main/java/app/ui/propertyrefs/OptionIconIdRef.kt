/*
 * Binds a get/set handle to one OptionAdapter's iconId list. The adapter is kept by the base class
 * and cast back on each access.
 */
package app.ui.propertyrefs

import cn.evmerix.zhongpinnew.adapter.OptionAdapter
import java.util.ArrayList
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `iconId` property.
 */
class OptionIconIdRef(receiver: OptionAdapter) : MutablePropertyReference0Impl(receiver, OptionAdapter::class.java, "iconId", "getIconId()Ljava/util/ArrayList;", 0) {
    override fun get(): Any? {
        return (receiver as OptionAdapter).iconId
    }

    override fun set(value: Any?) {
        // Only ArrayList is checked at run time. A list holding non-Int items is accepted here and
        // throws later, when an item is used as an Int.
        @Suppress("UNCHECKED_CAST")
        (receiver as OptionAdapter).iconId = value as ArrayList<Int>
    }
}
