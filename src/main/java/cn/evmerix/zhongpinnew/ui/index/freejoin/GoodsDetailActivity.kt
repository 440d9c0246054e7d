package cn.evmerix.zhongpinnew.ui.index.freejoin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.zhongpinnew.R

/**
 * Goods detail, opened with the goods id.
 */
class GoodsDetailActivity : BaseHeadActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_empty)
        getBaseHeadView().setTitle("商品详情")
        getBaseHeadView().showBackButton { finish() }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id))
        }
    }
}
