/*
 * Bound, writable property reference to IntegralDrawCountdownFragment's mIntegralDrawInfoBean that
 * reads through the static requireIntegralDrawInfoBean and writes through
 * assignIntegralDrawInfoBean.
 */
package app.ui.integral.property

import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean
import cn.evmerix.zhongpinnew.ui.integral.IntegralDrawCountdownFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** integral.IntegralDrawCountdownFragment:[mIntegralDrawInfoBean] 可变属性引用 */
class InfoBeanProperty(fragment: IntegralDrawCountdownFragment) : MutablePropertyReference0Impl(fragment, IntegralDrawCountdownFragment::class.java,"mIntegralDrawInfoBean", "getMIntegralDrawInfoBean()Lcn/evmerix/data/data/bean/integralDraw/IntegralDrawInfoBean;", 0) {

    override fun get(): Any? {
        // Reads through requireIntegralDrawInfoBean on the fragment bound at construction.
        return IntegralDrawCountdownFragment.requireIntegralDrawInfoBean(receiver as IntegralDrawCountdownFragment)
    }

    override fun set(value : Any?) {
        // Null passes the cast. A value that is not an IntegralDrawInfoBean throws
        // ClassCastException before assignIntegralDrawInfoBean runs.
        IntegralDrawCountdownFragment.assignIntegralDrawInfoBean(receiver as IntegralDrawCountdownFragment, value as IntegralDrawInfoBean?)
    }

}
