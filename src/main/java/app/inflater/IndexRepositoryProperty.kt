/*
 * Wraps SplashActivity.mIndexRepository of one given activity as a mutable property reference, so
 * get and set read and replace that repository field directly.
 */
package app.inflater

import cn.evmerix.data.data.provider.index.IndexRepository
import cn.evmerix.zhongpinnew.ui.SplashActivity

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IndexRepositoryProperty(activity: SplashActivity) :
        MutablePropertyReference0Impl(
                activity,
                SplashActivity::class.java,
                "mIndexRepository",
                "getMIndexRepository()Lcn/evmerix/data/data/provider/index/IndexRepository;",
                0) {
    /**
     * receiver is the SplashActivity given to the constructor, so the cast holds.
     */
    override fun get(): Any? = (receiver as SplashActivity).mIndexRepository

    /**
     * Null is rejected: the cast to the non-nullable IndexRepository throws.
     */
    override fun set(value: Any?) {
        (receiver as SplashActivity).mIndexRepository = value as IndexRepository
    }
}
