package cn.evmerix.zhongpinnew.adapter.index

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType

/**
 * A page of goods of one GoodsType, which their rows open the detail as.
 */
abstract class BaseGoodsIndexAdapter(context: Context, recyclerView: RecyclerView) : RecyclerLoadMoreBaseAdapter<GoodsBean>(context, recyclerView) {
    /**
     * Defaults to MONEY. GoodsListAdapter reads it when a row is tapped.
     */
    var mGoodsType: GoodsType = GoodsType.MONEY

    fun setGoodsType(type: GoodsType) {
        mGoodsType = type
    }
}
