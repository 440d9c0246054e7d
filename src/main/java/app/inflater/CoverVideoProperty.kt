/*
 * Wraps SplashActivity.mCoverVideo as a mutable property reference bound to one activity, so
 * callers read and write that field through get and set.
 */
package app.inflater

import cn.evmerix.zhongpinnew.ui.SplashActivity
import cn.evmerix.zhongpinnew.view.videoVIew.SimpleCoverVideo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CoverVideoProperty(activity: SplashActivity) :
        MutablePropertyReference0Impl(
                activity,
                SplashActivity::class.java,
                "mCoverVideo",
                "getMCoverVideo()Lcn/evmerix/zhongpinnew/view/videoVIew/SimpleCoverVideo;",
                0) {
    /**
     * receiver is the activity given to the constructor, so this cast holds.
     */
    override fun get(): Any? = (receiver as SplashActivity).mCoverVideo
    /**
     * The non-null cast throws for null or any non-SimpleCoverVideo value.
     */
    override fun set(value: Any?) {
        (receiver as SplashActivity).mCoverVideo = value as SimpleCoverVideo
    }
}
