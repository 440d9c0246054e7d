/*
 * Wraps one View field of ClassifyGoodFragment as a mutable reflective property whose reads and
 * writes go through the fragment's class-level accessors.
 */
package app.ui.classify.fieldrefs

import android.view.View
import cn.evmerix.zhongpinnew.ui.classify.ClassifyGoodFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to ClassifyGoodFragment's mLayoutFeedJoinClassifyGoods, bound to one fragment instance.
class FeedJoinLayoutProperty(fragment: ClassifyGoodFragment) :
    MutablePropertyReference0Impl(fragment, ClassifyGoodFragment::class.java, "mLayoutFeedJoinClassifyGoods", "getMLayoutFeedJoinClassifyGoods()Landroid/view/View;", 0) {
    /**
     * Casts the receiver back to the fragment passed at construction.
     */
    override fun get(): Any? = ClassifyGoodFragment.getLayoutFeedJoinClassifyGoods(receiver as ClassifyGoodFragment)
    /**
     * Null is stored as is; a non-View value fails the cast.
     */
    override fun set(value: Any?) { ClassifyGoodFragment.setLayoutFeedJoinClassifyGoods(receiver as ClassifyGoodFragment, value as View?) }
}
