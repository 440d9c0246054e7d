/*
 * Bound, writable property reference to GoodsIndexActivity's mGoodsFragment that reads and writes
 * the field through the activity's static getGoodsFragment and setGoodsFragment accessors.
 */
package app.ui.index.property

import cn.evmerix.zhongpinnew.ui.index.GoodsFragment
import cn.evmerix.zhongpinnew.ui.index.GoodsIndexActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** index.GoodsIndexActivity:[mGoodsFragment] 可变属性引用 */
class GoodsFragmentProperty(activity: GoodsIndexActivity) : MutablePropertyReference0Impl(activity, GoodsIndexActivity::class.java,"mGoodsFragment", "getMGoodsFragment()Lcn/evmerix/zhongpinnew/ui/index/GoodsFragment;", 0) {

    override fun get(): Any? {
        // The receiver is the activity passed to the constructor, so this cast matches.
        return GoodsIndexActivity.getGoodsFragment(receiver as GoodsIndexActivity)
    }

    override fun set(value : Any?) {
        // A null value passes the cast, and a value of any other type throws ClassCastException
        // before the activity is touched.
        GoodsIndexActivity.setGoodsFragment(receiver as GoodsIndexActivity, value as GoodsFragment?)
    }

}
