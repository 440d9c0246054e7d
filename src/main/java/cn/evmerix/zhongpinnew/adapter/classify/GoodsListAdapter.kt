/*
 * Every row is a new ItemHotRecommendView, filled on each bind from its GoodsBean with title,
 * price, draw progress when promotion_draw is present, and the image URL or an empty string. A row
 * tap opens the detail with the goods id and mGoodsType from BaseGoodsIndexAdapter. The two
 * buttons get click listeners only when the matching listener is set.
 */
package cn.evmerix.zhongpinnew.adapter.classify

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.zhongpinnew.adapter.index.BaseGoodsIndexAdapter
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.view.ItemHotRecommendView

/**
 * A page of goods rows: tapping a row opens its detail; 加入拼购车 goes to the add-cart listener and
 * 立即参与 to the buy listener, each shown once its listener is set.
 */
class GoodsListAdapter(context: Context, recyclerView: RecyclerView) : BaseGoodsIndexAdapter(context, recyclerView) {
    private var mOnBuyListener: OnBuyListener? = null
    private var mOnAddCartListener: OnAddCartListener? = null

    fun setOnBuyListener(listener: OnBuyListener) {
        mOnBuyListener = listener
    }

    fun setOnAddCartListener(listener: OnAddCartListener) {
        mOnAddCartListener = listener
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
        view.setOnClickListener { GoodsDetailActivity.start(context, bean.id, mGoodsType) }
        // The listeners are read at bind time, so one set later reaches a row only once that row
        // is bound again; a missing listener passes null for that button.
        view.setShoppingCartBtnClickListener(mOnAddCartListener?.let { listener -> View.OnClickListener { listener.onAddCart(bean) } })
        view.setParticipateBtnClickListener(mOnBuyListener?.let { listener -> View.OnClickListener { listener.onBuy(bean) } })
    }

    interface OnBuyListener {
        fun onBuy(goodsListBean: GoodsBean)
    }

    /**
     * As a fun interface, OnAddCartListener accepts a Kotlin lambda, while the plain OnBuyListener
     * needs an object expression.
     */
    fun interface OnAddCartListener {
        fun onAddCart(goods: GoodsBean)
    }
}
