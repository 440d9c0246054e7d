/*
 * Binds the fragment's mLayoutOrdinaryGoodsView field to a mutable property reference, so callers
 * holding it read and write the View through the fragment's class-level getter and setter.
 */
package app.ui.classify.fieldrefs

import android.view.View
import cn.evmerix.zhongpinnew.ui.classify.ClassifyGoodFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

class OrdinaryGoodsLayoutProperty(fragment: ClassifyGoodFragment) :
    MutablePropertyReference0Impl(fragment, ClassifyGoodFragment::class.java, "mLayoutOrdinaryGoodsView", "getMLayoutOrdinaryGoodsView()Landroid/view/View;", 0) {
    override fun get(): Any? = ClassifyGoodFragment.getLayoutOrdinaryGoodsView(receiver as ClassifyGoodFragment)
    /**
     * Accepts null; any non-View value throws on the cast.
     */
    override fun set(value: Any?) { ClassifyGoodFragment.setLayoutOrdinaryGoodsView(receiver as ClassifyGoodFragment, value as View?) }
}
