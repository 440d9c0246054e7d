/*
 * Bound mutable property over the fragment's mRgSelectType RadioGroup; each get or set casts the
 * stored receiver to ClassifyGoodFragment and calls its class-level accessor.
 */
package app.ui.classify.fieldrefs

import android.widget.RadioGroup
import cn.evmerix.zhongpinnew.ui.classify.ClassifyGoodFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SelectTypeGroupProperty(fragment: ClassifyGoodFragment) :
    MutablePropertyReference0Impl(fragment, ClassifyGoodFragment::class.java, "mRgSelectType", "getMRgSelectType()Landroid/widget/RadioGroup;", 0) {
    override fun get(): Any? = ClassifyGoodFragment.getRgSelectType(receiver as ClassifyGoodFragment)
    /**
     * A non-RadioGroup value fails the cast; null is forwarded.
     */
    override fun set(value: Any?) { ClassifyGoodFragment.setRgSelectType(receiver as ClassifyGoodFragment, value as RadioGroup?) }
}
