/*
 * Binds a get/set handle to one BaseGoodsIndexAdapter's mGoodsType. The get method reads the
 * property from the stored adapter, and set writes a value cast to GoodsType.
 */
package app.ui.propertyrefs.index

import cn.evmerix.zhongpinnew.adapter.index.BaseGoodsIndexAdapter
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the adapter's `mGoodsType` property.
 */
class IndexGoodsTypeRef(receiver: BaseGoodsIndexAdapter) : MutablePropertyReference0Impl(receiver, BaseGoodsIndexAdapter::class.java, "mGoodsType", "getMGoodsType()Lcn/evmerix/zhongpinnew/ui/index/freejoin/GoodsType;", 0) {
    override fun get(): Any? {
        return (receiver as BaseGoodsIndexAdapter).mGoodsType
    }

    /**
     * A null or non-GoodsType value throws from the cast, so mGoodsType is not changed.
     */
    override fun set(value: Any?) {
        (receiver as BaseGoodsIndexAdapter).mGoodsType = value as GoodsType
    }
}
