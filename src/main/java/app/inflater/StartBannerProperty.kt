/*
 * Wraps SplashActivity.mStartBannerBean of one given activity as a mutable property reference, so
 * get and set read and replace that field.
 */
package app.inflater

import cn.evmerix.data.data.bean.index.StartBannerBean
import cn.evmerix.zhongpinnew.ui.SplashActivity

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartBannerProperty(activity: SplashActivity) :
        MutablePropertyReference0Impl(
                activity,
                SplashActivity::class.java,
                "mStartBannerBean",
                "getMStartBannerBean()Lcn/evmerix/data/data/bean/index/StartBannerBean;",
                0) {
    /**
     * Can return null when the field holds no banner.
     */
    override fun get(): Any? = (receiver as SplashActivity).mStartBannerBean

    /**
     * The cast is to a nullable type, so null is accepted and clears the banner.
     */
    override fun set(value: Any?) {
        (receiver as SplashActivity).mStartBannerBean = value as StartBannerBean?
    }
}
