/*
 * Gives the fragment's mRgJoinSelectType RadioGroup a bound mutable property object, whose get and
 * set forward to ClassifyGoodFragment's class-level accessors for that field.
 */
package app.ui.classify.fieldrefs

import android.widget.RadioGroup
import cn.evmerix.zhongpinnew.ui.classify.ClassifyGoodFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

class JoinSelectTypeGroupProperty(fragment: ClassifyGoodFragment) :
    MutablePropertyReference0Impl(fragment, ClassifyGoodFragment::class.java, "mRgJoinSelectType", "getMRgJoinSelectType()Landroid/widget/RadioGroup;", 0) {
    override fun get(): Any? = ClassifyGoodFragment.getRgJoinSelectType(receiver as ClassifyGoodFragment)
    /**
     * Null passes through; a value that is not a RadioGroup fails the cast.
     */
    override fun set(value: Any?) { ClassifyGoodFragment.setRgJoinSelectType(receiver as ClassifyGoodFragment, value as RadioGroup?) }
}
