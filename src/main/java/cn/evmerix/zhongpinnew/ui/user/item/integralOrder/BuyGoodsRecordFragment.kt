/*
 * Pages through the user's group-buy shares, choosing the request from the "tab" argument: 0
 * running draws, 1 announced draws, anything else the "won" list. Each row shows the draw's item
 * image, issue number and name, the share's participant count and lucky code. A receive button
 * appears only for a winning share with no trade_item, and it opens ReceiveConfirmationActivity
 * with the draw id and type 1. Any Counter on the EventBus reloads from the first page.
 */
package cn.evmerix.zhongpinnew.ui.user.item.integralOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import app.model.Counter
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.order.IntegralOrderBean
import cn.evmerix.data.data.provider.order.OrderRepository
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.order.submit.ReceiveConfirmationActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user's group-buy shares: 0 draws still running, 1 draws announced, 2 draws won (whose prize
 * can be claimed).
 */
class BuyGoodsRecordFragment : BaseListLoadMoreFragment<IntegralOrderBean>() {
    private val orderRepository = OrderRepository()
    /**
     * Read from the arguments on each access; Bundle.getInt gives 0 when the key is absent.
     */
    private val tab get() = requireArguments().getInt("tab")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return listContent(inflater, container) { recyclerView -> ShareAdapter(recyclerView) }
    }

    override fun firstLoad() {
        super.firstLoad()
        load(getFirstLoadCallback())
    }

    override fun loadMore() {
        super.loadMore()
        load(getLoadMoreCallback())
    }

    private fun load(callback: app.http.callback.ListCallback<IntegralOrderBean>) {
        // Any tab other than 0 or 1 loads the "won" list.
        when (tab) {
            0 -> orderRepository.getIntegralOrderIngList(getPageNumber(), getPageSize(), callback)
            1 -> orderRepository.getIntegralOrderIngPublicList(getPageNumber(), getPageSize(), callback)
            else -> orderRepository.getIntegralOrderList("won", getPageNumber(), getPageSize(), callback)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(counter: Counter) {
        firstLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        orderRepository.onDestroy()
    }

    /**
     * An inner class, so that it can reach the fragment's requireContext.
     */
    private inner class ShareAdapter(recyclerView: RecyclerView) : RecyclerLoadMoreBaseAdapter<IntegralOrderBean>(requireContext(), recyclerView) {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prize, parent, false)) {}
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val share = dataList[position]
            val view = holder.itemView
            val draw = share.draw
            ImageLoader.loadImageOrPlaceholder(context, draw?.item?.image?.url, view.findViewById<ImageView>(R.id.prize_image), R.drawable.default_square_image)
            // Issue 12 with item name X gives （第12期）X; a missing draw shows issue 0 and an empty
            // name.
            view.findViewById<TextView>(R.id.prize_title).text = "（第${draw?.index ?: 0}期）${draw?.item?.name ?: ""}"
            view.findViewById<TextView>(R.id.prize_info).text = "参与${share.users_count}人次  幸运码${share.lucky_num}"
            val receive = view.findViewById<TextView>(R.id.prize_receive)
            // Visibility is set on every bind so that a recycled row does not keep the previous
            // share's button.
            receive.visibility = if (share.is_winner == 1 && share.trade_item == null) View.VISIBLE else View.GONE
            // With no draw the id sent is 0.
            receive.setOnClickListener { ReceiveConfirmationActivity.start(context, draw?.id ?: 0, 1) }
        }
    }

    companion object {
        fun newInstance(tab: Int): BuyGoodsRecordFragment {
            val fragment = BuyGoodsRecordFragment()
            fragment.arguments = Bundle().apply { putInt("tab", tab) }
            return fragment
        }
    }
}
