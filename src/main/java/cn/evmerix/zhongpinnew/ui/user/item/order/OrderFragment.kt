/*
 * Pages through the user's orders of one type ("item" when the argument is missing) for the status
 * tab in the "tab" argument, passed unchanged to the repository. Each row's buttons depend on the
 * order status: cancel and pay while paying, confirm once shipped, review once confirmed, plus
 * delete and the detail in every state. Every cancel, confirm or delete goes through change(),
 * whose success posts OrderEvent. Every registered OrderFragment reloads from its first page when
 * the event arrives, so all status tabs follow a single action.
 */
package cn.evmerix.zhongpinnew.ui.user.item.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.toast
import app.http.callback.ResponseCallback
import app.model.OrderEvent
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.CommonSuccessBean
import cn.evmerix.data.data.bean.order.CreateOrderBean
import cn.evmerix.data.data.bean.order.OrderBean
import cn.evmerix.data.data.provider.order.OrderRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType
import cn.evmerix.zhongpinnew.ui.order.OrderDetailActivity
import cn.evmerix.zhongpinnew.ui.order.submit.WebConfirmPayActivity
import cn.evmerix.zhongpinnew.ui.user.SendSharePrizeActivity
import cn.evmerix.zhongpinnew.view.ItemOrderView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One status tab (0 all, 1 to pay, 2 to ship, 3 to receive, 4 done) of the user's orders of a type
 * ("item" or "free_send"), with what each state allows: cancel and pay, confirm receipt, delete,
 * review, and the detail.
 */
class OrderFragment : BaseListLoadMoreFragment<OrderBean>() {
    private val orderRepository = OrderRepository()
    private val tab get() = requireArguments().getInt("tab")
    /**
     * A missing "type" argument falls back to "item", and this value also picks the goods type for
     * payment.
     */
    private val type get() = requireArguments().getString("type") ?: "item"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return listContent(inflater, container) { recyclerView -> OrderListAdapter(recyclerView) }
    }

    override fun firstLoad() {
        super.firstLoad()
        orderRepository.getOrderList(getPageNumber(), getPageSize(), tab, type, getFirstLoadCallback())
    }

    override fun loadMore() {
        super.loadMore()
        orderRepository.getOrderList(getPageNumber(), getPageSize(), tab, type, getLoadMoreCallback())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: OrderEvent) {
        firstLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        orderRepository.onDestroy()
    }

    /** Sends an order change; the lists reload once the server took it. */
    private fun change(action: (ResponseCallback<CommonSuccessBean>) -> Unit) {
        showLoading()
        action(object : ResponseCallback<CommonSuccessBean> {
            override fun onSuccess(bean: CommonSuccessBean?) {
                EventBus.getDefault().post(OrderEvent())
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(error: ApiErrorBean?) {
                toast(error?.info ?: "")
            }
        })
    }

    private fun pay(order: OrderBean) {
        // Rebuilds the payment request from the existing order's sn and amounts. "item" orders pay
        // as MONEY, and any other type pays as FREE_SEND.
        val bean = CreateOrderBean()
        bean.sn = order.sn
        bean.price = order.price
        bean.item_price = order.item_price
        bean.shipping_fee = order.shipping_fee
        bean.gift_points = order.gift_points
        WebConfirmPayActivity.start(requireContext(), bean, if (type == "item") GoodsType.MONEY else GoodsType.FREE_SEND)
    }

    private fun review(order: OrderBean) {
        // Takes the first trade item only; the review button is wired only when trade_items is
        // non-empty.
        val item = order.trade_items[0]
        SendSharePrizeActivity.start(requireContext(), item.item_id, item.image, item.draw?.index ?: 0, item.name, item.price, order.sn, order.created_at)
    }

    private inner class OrderListAdapter(recyclerView: RecyclerView) : RecyclerLoadMoreBaseAdapter<OrderBean>(requireContext(), recyclerView) {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(ItemOrderView(context)) {}
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateItemViewHolder always builds an ItemOrderView.
            val view = holder.itemView as ItemOrderView
            val order = dataList[position]
            view.setOrderID(order.sn)
            view.setItemPrice(order.item_price)
            view.setGoods(order.trade_items, type)
            view.setPayPrice(order.price)
            view.setBtnViewDetail { OrderDetailActivity.Companion().start(context, order.sn, type) }
            // Delete is wired for every status.
            view.setDeleteOrderListener { change { orderRepository.deleteOrder(order.sn, it) } }
            // "paying", "payed", "shipped" and "confirmed" each get their own style, and any other
            // status, null included, shows as canceled.
            when (order.status) {
                "paying" -> {
                    view.showStyle(ItemOrderView.Type.WAIT_PAY)
                    view.setTopControlViewClickListener { change { orderRepository.cancelOrder(order.sn, it) } }
                    view.setBottomBtnClickListener { pay(order) }
                }
                "payed" -> view.showStyle(ItemOrderView.Type.WAIT_SENT)
                "shipped" -> {
                    view.showStyle(ItemOrderView.Type.WAIT_GET)
                    view.setBottomBtnClickListener { change { orderRepository.confirmOrder(order.sn, it) } }
                }
                "confirmed" -> {
                    view.showStyle(ItemOrderView.Type.FINISHED)
                    // Offered only for orders not yet reviewed that have items, so review() never
                    // indexes an empty list.
                    if (!order.is_evaluation && !order.trade_items.isNullOrEmpty()) {
                        val reviewButton = view.findViewById<TextView>(R.id.orderBtnView)
                        reviewButton.visibility = View.VISIBLE
                        reviewButton.text = "去晒单"
                        view.setBottomBtnClickListener { review(order) }
                    }
                }
                else -> view.showStyle(ItemOrderView.Type.CANCELED)
            }
        }
    }

    companion object {
        fun newInstance(tab: Int, type: String): OrderFragment {
            val fragment = OrderFragment()
            fragment.arguments = Bundle().apply {
                putInt("tab", tab)
                putString("type", type)
            }
            return fragment
        }
    }
}
