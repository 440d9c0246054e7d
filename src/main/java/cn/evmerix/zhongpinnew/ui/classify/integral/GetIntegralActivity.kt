package cn.evmerix.zhongpinnew.ui.classify.integral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.zhongpinnew.R

/**
 * The goods that give points when bought.
 */
class GetIntegralActivity : BaseHeadActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_empty)
        getBaseHeadView().setTitle("获取积分")
        getBaseHeadView().showBackButton { finish() }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GetIntegralActivity::class.java))
        }
    }
}
