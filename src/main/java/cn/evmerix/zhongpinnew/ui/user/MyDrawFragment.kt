/*
 * Pages through the user's draw orders for the status stored under the "status" argument, fetched
 * from OrderRepository with the base class's page number and size. firstLoad and loadMore share
 * load and differ only in the callback the base class hands over. The adapter gets the same
 * status, and its receive listener opens ReceiveConfirmationActivity for a draw with the
 * point-draw type. Any Counter posted on the EventBus reloads from the first page. Registration
 * happens in onCreate and is undone in onDestroy, which also stops the adapter's timers.
 */
package cn.evmerix.zhongpinnew.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.http.callback.ListCallback
import app.model.Counter
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean
import cn.evmerix.data.data.provider.order.OrderRepository
import cn.evmerix.zhongpinnew.adapter.MyDrawOrderAdapter
import cn.evmerix.zhongpinnew.ui.order.submit.ReceiveConfirmationActivity
import cn.evmerix.zhongpinnew.view.ItemDrawOrderView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * My points draws in one state ("ongoing", "unclaimed", "unshipped", "shipped"); a won prize is
 * received with an address.
 */
class MyDrawFragment : BaseListLoadMoreFragment<IntegralDrawInfoBean>() {
    private val orderRepository = OrderRepository()
    private var adapter: MyDrawOrderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return listContent(inflater, container) { recyclerView ->
            MyDrawOrderAdapter(requireContext(), recyclerView, requireArguments().getString("status")!!).also {
                it.mListener = object : ItemDrawOrderView.OnListener {
                    override fun onReceive(bean: IntegralDrawInfoBean) {
                        ReceiveConfirmationActivity.start(requireContext(), bean.id, ReceiveConfirmationActivity.TYPE_POINT_DRAW)
                    }
                }
                // The adapter is kept so that onDestroy can cancel its timers.
                adapter = it
            }
        }
    }

    override fun firstLoad() {
        super.firstLoad()
        load(getFirstLoadCallback())
    }

    override fun loadMore() {
        super.loadMore()
        load(getLoadMoreCallback())
    }

    private fun load(callback: ListCallback<IntegralDrawInfoBean>) {
        // The status is read from the arguments on every request, so the first page and later
        // pages use the same filter.
        orderRepository.drawOrderList(getPageNumber(), getPageSize(), requireArguments().getString("status"), callback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(counter: Counter) {
        firstLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The adapter is null if no view was ever created, and the safe call then skips the
        // timers.
        adapter?.cancelTimers()
        orderRepository.onDestroy()
    }

    companion object {
        fun newInstance(status: String): MyDrawFragment {
            val fragment = MyDrawFragment()
            fragment.arguments = Bundle().apply { putString("status", status) }
            return fragment
        }
    }
}
