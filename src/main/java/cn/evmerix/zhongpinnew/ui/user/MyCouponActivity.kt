package cn.evmerix.zhongpinnew.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.zhongpinnew.R

/**
 * The user's coupons.
 */
class MyCouponActivity : BaseHeadActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_empty)
        getBaseHeadView().setTitle("我的优惠券")
        getBaseHeadView().showBackButton { finish() }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCouponActivity::class.java))
        }
    }
}
