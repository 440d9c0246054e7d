/*
 * Binds SplashActivity.mCoverVideo of one given activity as a settable property reference whose
 * get and set go straight to that field.
 */
package app.inflater

import cn.evmerix.zhongpinnew.ui.SplashActivity
import cn.evmerix.zhongpinnew.view.videoVIew.SimpleCoverVideo

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CoverVideoPropertyAlt(activity: SplashActivity) :
        MutablePropertyReference0Impl(
                activity,
                SplashActivity::class.java,
                "mCoverVideo",
                "getMCoverVideo()Lcn/evmerix/zhongpinnew/view/videoVIew/SimpleCoverVideo;",
                0) {
    /**
     * The constructor only takes a SplashActivity, so receiver always casts.
     */
    override fun get(): Any? = (receiver as SplashActivity).mCoverVideo
    /**
     * Null is rejected here because the cast target is non-nullable.
     */
    override fun set(value: Any?) {
        (receiver as SplashActivity).mCoverVideo = value as SimpleCoverVideo
    }
}
