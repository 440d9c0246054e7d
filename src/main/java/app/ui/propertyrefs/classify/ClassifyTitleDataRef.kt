package app.ui.propertyrefs.classify

import cn.evmerix.zhongpinnew.adapter.classify.ClassifyTypeTitleAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mData` property.
 */
class ClassifyTitleDataRef(receiver: ClassifyTypeTitleAdapter) : MutablePropertyReference0Impl(receiver, ClassifyTypeTitleAdapter::class.java, "mData", "getMData()Ljava/util/ArrayList;", 0) {
    /**
     * Returns the adapter's own list instance, so changes made through it reach the adapter.
     */
    override fun get(): Any? {
        return (receiver as ClassifyTypeTitleAdapter).mData
    }

    /**
     * Nothing is checked at this point; a wrongly typed value fails inside the assignment or when
     * elements are read, not at the call site.
     */
    override fun set(value: Any?) {
        (receiver as ClassifyTypeTitleAdapter).mData = castValue(value)
    }

    // Unchecked cast; the list's element type is taken from the target property.
    @Suppress("UNCHECKED_CAST")
    private fun <T> castValue(value: Any?): T = value as T
}
