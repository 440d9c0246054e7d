/*
 * Binds a get/set handle to one GoodsListAdapter's mGoodsType. The get method returns the live
 * value from the stored adapter, and set writes a value cast to GoodsType.
 */
package app.ui.propertyrefs.classify

import cn.evmerix.zhongpinnew.adapter.classify.GoodsListAdapter
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mGoodsType` property.
 */
class ClassifyGoodsTypeRef(receiver: GoodsListAdapter) : MutablePropertyReference0Impl(receiver, GoodsListAdapter::class.java, "mGoodsType", "getMGoodsType()Lcn/evmerix/zhongpinnew/ui/index/freejoin/GoodsType;", 0) {
    override fun get(): Any? {
        return (receiver as GoodsListAdapter).mGoodsType
    }

    /**
     * Null or a non-GoodsType value throws from the cast before the adapter field is touched.
     */
    override fun set(value: Any?) {
        (receiver as GoodsListAdapter).mGoodsType = value as GoodsType
    }
}
