/*
 * Binds a page of draw purchase records into rows that each hold a single ItemWinnerBuyRecordView.
 * onCreateItemViewHolder builds that view, and onBindItemViewHolder fills it through bindRecord
 * and then attaches click handlers through bindListeners. The status field decides which time a
 * row shows, waited or participation, and the adapter's owner sets it. Click handlers read
 * dataList again when tapped, so they use the record at that moment.
 */
package cn.evmerix.zhongpinnew.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import app.util.ToastHelper
import cn.evmerix.data.data.bean.order.IntegralOrderBean
import app.url.UrlConfig
import cn.evmerix.zhongpinnew.WebViewActivity
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.view.ItemWinnerBuyRecordView

/**
 * Lists the user's purchase records of draws.
 */
class WinnerBuyRecordAdapter(val context: Context, recyclerView: RecyclerView) :
    RecyclerLoadMoreBaseAdapter<IntegralOrderBean>(context, recyclerView) {

    var userId: Int = 0
    /**
     * Chooses the time shown: STATUS_WAITED shows the draw's waited_at, any other value shows the
     * record's created_at, and the value is also passed on to the view.
     */
    var status = STATUS_NORMAL

    companion object {
        const val STATUS_NORMAL = 1
        const val STATUS_WAITED = 2
    }

    /**
     * The cast is valid because onCreateItemViewHolder below only ever creates this adapter's
     * ViewHolder.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindItemViewHolder(holder, position)
        val viewHolder = holder as ViewHolder
        viewHolder.bindRecord(position)
        viewHolder.bindListeners(position)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemWinnerBuyRecordView(context))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recordView: ItemWinnerBuyRecordView = itemView as ItemWinnerBuyRecordView

        /**
         * When a record has no draw, this method sets nothing on the row.
         */
        fun bindRecord(position: Int) {
            val orderBean = dataList[position]
            if (orderBean.draw != null) {
                // A missing goods item yields an empty title name and an empty image URL instead
                // of a null.
                recordView.setTitle(orderBean.draw.item?.name ?: "", orderBean.draw.index)
                recordView.setGoodsImg(orderBean.draw.item?.image?.url ?: "")
                recordView.setParticipate(orderBean.users_count)
                // Without a winner, the view gets its default text in place of the lucky number
                // and nickname.
                if (orderBean.draw.winner != null) {
                    recordView.setCode(orderBean.draw.winner.lucky_num)
                    recordView.setWinner(orderBean.draw.winner.info.nickname)
                } else {
                    recordView.setDefaultTxt()
                }
                // waited_at is in seconds, the view expects milliseconds
                if (status == STATUS_WAITED)
                    recordView.setWaitedTime(orderBean.draw.waited_at * 1000, status)
                else
                    recordView.setParticiTime(orderBean.created_at, status)
            }
        }

        /**
         * The lambdas keep the bind-time position and look up dataList on each click.
         */
        fun bindListeners(position: Int) {
            // Opens the number list page, built from the draw id and the record's user_id; tapping
            // does nothing when the draw is absent.
            recordView.setItsNumClickListener {
                if (dataList[position].draw != null) WebViewActivity.start(context, "拼购号码", "", UrlConfig.urls.drawNumbersForUserUrl(dataList[position].draw.id.toString(),
                    dataList[position].user_id.toString()), true)
            }

            recordView.setOnClickListener {
                // A record can come without its draw, or a draw without its goods item; then a
                // toast appears instead of the detail page.
                if (dataList[position].draw?.item != null) {
                    val id = dataList[position].draw.item.id
                    // Passes both the goods item id and the draw id to the detail page.
                    GoodsDetailActivity.start(context, dataList[position].draw.item.id, dataList[position].draw.id)
                } else {
                    ToastHelper.show("商品不存在或已下架", context)
                }
            }
        }
    }
}
