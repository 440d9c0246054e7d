/*
 * Pages through the user's palm-life prizes, with the "tab" argument turned into a status filter.
 * Rows show the item image and name, whether the prize is received, and a receive button for every
 * prize not marked received. The button opens ReceiveConfirmationActivity with the order id and
 * type 5. Any Counter on the EventBus reloads from the first page. Registration is made in
 * onCreate and undone in onDestroy, which also releases the repository.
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
import app.http.callback.ListCallback
import app.model.Counter
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.order.LiveOrderBean
import cn.evmerix.data.data.provider.order.OrderRepository
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.order.submit.ReceiveConfirmationActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The user's palm-life prizes: 0 all, 1 to receive, 2 received; a prize to receive is claimed with
 * an address.
 */
class MyLiveOrderListFragment : BaseListLoadMoreFragment<LiveOrderBean>() {
    private val orderRepository = OrderRepository()
    /**
     * Tab 1 gives "unreceived" and tab 2 gives "received"; tab 0, a missing argument or any other
     * value sends a null status.
     */
    private val status get() = when (requireArguments().getInt("tab")) {
        1 -> "unreceived"
        2 -> "received"
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return listContent(inflater, container) { recyclerView -> LiveOrderAdapter(recyclerView) }
    }

    override fun firstLoad() {
        super.firstLoad()
        load(getFirstLoadCallback())
    }

    override fun loadMore() {
        super.loadMore()
        load(getLoadMoreCallback())
    }

    private fun load(callback: ListCallback<LiveOrderBean>) {
        // The status is worked out again for each page, so the first page and later pages use the
        // same filter.
        orderRepository.getLiveOrderList(status, getPageNumber(), getPageSize(), callback)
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

    private inner class LiveOrderAdapter(recyclerView: RecyclerView) : RecyclerLoadMoreBaseAdapter<LiveOrderBean>(requireContext(), recyclerView) {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prize, parent, false)) {}
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val order = dataList[position]
            val view = holder.itemView
            ImageLoader.loadImageOrPlaceholder(context, order.item?.image?.url, view.findViewById<ImageView>(R.id.prize_image), R.drawable.default_square_image)
            view.findViewById<TextView>(R.id.prize_title).text = order.item?.name ?: ""
            // Any status other than "received", null included, counts as to receive.
            view.findViewById<TextView>(R.id.prize_info).text = if (order.status == "received") "已领取" else "待领取"
            val receive = view.findViewById<TextView>(R.id.prize_receive)
            // Set on every bind so that recycled rows show the right state.
            receive.visibility = if (order.status == "received") View.GONE else View.VISIBLE
            receive.setOnClickListener { ReceiveConfirmationActivity.start(context, order.id, 5) }
        }
    }

    companion object {
        fun newInstance(tab: Int): MyLiveOrderListFragment {
            val fragment = MyLiveOrderListFragment()
            fragment.arguments = Bundle().apply { putInt("tab", tab) }
            return fragment
        }
    }
}
