/*
 * Exposes one MyDrawOrderAdapter's mListener as a settable bound reference. The name and JVM
 * getter descriptor passed to the base class describe the property to Kotlin reflection.
 */
package app.ui.propertyrefs

import cn.evmerix.zhongpinnew.adapter.MyDrawOrderAdapter
import cn.evmerix.zhongpinnew.view.ItemDrawOrderView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mListener` property.
 */
class DrawOrderListenerRef(receiver: MyDrawOrderAdapter) : MutablePropertyReference0Impl(receiver, MyDrawOrderAdapter::class.java, "mListener", "getMListener()Lcn/evmerix/zhongpinnew/view/ItemDrawOrderView\$OnListener;", 0) {
    override fun get(): Any? {
        return (receiver as MyDrawOrderAdapter).mListener
    }

    /**
     * The value must implement ItemDrawOrderView.OnListener. Null or another type throws a cast
     * error, and the listener stays as it was.
     */
    override fun set(value: Any?) {
        (receiver as MyDrawOrderAdapter).mListener = value as ItemDrawOrderView.OnListener
    }
}
