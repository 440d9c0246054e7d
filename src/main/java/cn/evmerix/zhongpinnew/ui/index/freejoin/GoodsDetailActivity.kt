package cn.evmerix.zhongpinnew.ui.index.freejoin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.zhongpinnew.R

/**
 * Goods detail, opened with the goods id, and the draw or the kind of goods where known.
 */
class GoodsDetailActivity : BaseHeadActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_empty)
        getBaseHeadView().setTitle("商品详情")
        getBaseHeadView().showBackButton { finish() }
    }

    companion object {
        fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id))
        }

        fun start(context: Context, id: Int, drawId: Int) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id).putExtra("drawId", drawId))
        }

        fun start(context: Context, id: Int, type: GoodsType) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id).putExtra("goodsType", type))
        }
    }
}
