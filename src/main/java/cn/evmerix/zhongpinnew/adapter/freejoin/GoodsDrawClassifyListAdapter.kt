/*
 * Binds each GoodsBean into a fresh ItemHotRecommendView, filling title, price, draw progress when
 * present and image. A row tap opens the detail with the goods id alone. The cart button is always
 * wired, and mOnListener is read only when it is tapped, so a listener set after binding still
 * gets the tap; with none set, the tap is ignored.
 */
package cn.evmerix.zhongpinnew.adapter.freejoin

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.view.ItemHotRecommendView

/**
 * A page of group-buy goods of a category: tapping a row opens its detail, its cart button joins
 * the draw through the listener.
 */
class GoodsDrawClassifyListAdapter(context: Context, recyclerView: RecyclerView) : RecyclerLoadMoreBaseAdapter<GoodsBean>(context, recyclerView) {
    var mOnListener: OnListener? = null

    fun setOnListener(listener: OnListener) {
        mOnListener = listener
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(ItemHotRecommendView(context)) {}
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ItemHotRecommendView
        val bean = dataList[position]
        view.setGoodsTitle(bean.name)
        view.setGoodsPrice(bean.price)
        bean.promotion_draw?.let { view.setDrawProgress(it.users_count, it.need_count) }
        view.setGoodsImg(bean.image?.url ?: "")
        view.setOnClickListener { GoodsDetailActivity.start(context, bean.id) }
        // The tapped item is passed along with the position the row had when it was bound.
        view.setShoppingCartBtnClickListener { mOnListener?.onItemClick(bean, position) }
    }

    interface OnListener {
        fun onItemClick(item: GoodsBean, position: Int)
    }

    /** ClassifyGoodFragment's name for the same listener. */
    interface OnDrawItemListener : OnListener
}
