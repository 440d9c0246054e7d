/*
 * Binds a get/set handle to one MyDrawOrderAdapter's countDownList. The Kotlin base class keeps
 * the adapter passed in, and each call casts it back to MyDrawOrderAdapter.
 */
package app.ui.propertyrefs

import android.os.CountDownTimer
import cn.evmerix.zhongpinnew.adapter.MyDrawOrderAdapter
import java.util.Vector
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `countDownList` property.
 */
class DrawOrderCountDownListRef(receiver: MyDrawOrderAdapter) : MutablePropertyReference0Impl(receiver, MyDrawOrderAdapter::class.java, "countDownList", "getCountDownList()Ljava/util/Vector;", 0) {
    /**
     * Reads the adapter's current value on every call; this object caches nothing.
     */
    override fun get(): Any? {
        return (receiver as MyDrawOrderAdapter).countDownList
    }

    override fun set(value: Any?) {
        // Only the Vector class is checked at run time, not its element type. A null or non-Vector
        // value throws before the field is written.
        @Suppress("UNCHECKED_CAST")
        (receiver as MyDrawOrderAdapter).countDownList = value as Vector<CountDownTimer>
    }
}
