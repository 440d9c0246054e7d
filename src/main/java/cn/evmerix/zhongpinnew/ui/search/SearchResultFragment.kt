/*
 * Lists search results through the base load-more fragment: each SearchEvent from the bus stores
 * its keyword and restarts paging with firstLoad. Both firstLoad and loadMore send the stored
 * keyword with the base class's page number, page size and callbacks. Buying checks login and
 * opens the points purchase screen; adding to the cart checks login, adds one unit and posts cart
 * events. The bus registration from onCreate is undone in onDestroy, which also calls onDestroy on
 * both repositories.
 */
package cn.evmerix.zhongpinnew.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.toast
import app.http.callback.ResponseCallback
import app.model.CartChangedEvent
import app.model.IntegralCartEvent
import app.model.SearchEvent
import app.util.AppUtils
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.CommonSuccessBean
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.adapter.classify.GoodsListAdapter
import cn.evmerix.zhongpinnew.ui.classify.integral.IntegralBuyGoodsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The goods matching the searched keyword, page by page; their buttons add to the points cart or
 * join at once, as the home feed's do.
 */
class SearchResultFragment : BaseListLoadMoreFragment<GoodsBean>() {
    private val goodsRepository = GoodsRepository()
    private val cartRepository = ShoppingCartRepository()
    /**
     * Empty until the first SearchEvent; each new event replaces it.
     */
    private var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_goods_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_goodsList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = GoodsListAdapter(requireContext(), recyclerView)
        adapter.setOnBuyListener(object : GoodsListAdapter.OnBuyListener {
            override fun onBuy(goodsListBean: GoodsBean) {
                // When ensureLogin returns false, the purchase screen is not opened.
                if (AppUtils.ensureLogin(requireContext())) {
                    IntegralBuyGoodsActivity.launch(requireContext(), goodsListBean)
                }
            }
        })
        adapter.setOnAddCartListener { addToPointsCart(it) }
        recyclerView.adapter = adapter
        setLoadMoreAdapter(adapter)
        setSwipeRefreshLayout(view.findViewById(R.id.sr_refresh))
        return wrapContentView(view)
    }

    private fun addToPointsCart(goods: GoodsBean) {
        if (!AppUtils.ensureLogin(requireContext())) {
            return
        }
        // Each tap adds a quantity of 1; on success both cart events are posted, so listeners of
        // either one can reload, and a toast confirms the add.
        cartRepository.addShoppingCartScore(goods.id, 1, object : ResponseCallback<CommonSuccessBean> {
            override fun onSuccess(bean: CommonSuccessBean?) {
                EventBus.getDefault().post(CartChangedEvent())
                EventBus.getDefault().post(IntegralCartEvent())
                toast(getString(R.string.add_car_hide))
            }

            override fun onError(error: ApiErrorBean) {
                toast(error.info)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * No thread mode is given, so the event arrives on the posting thread, which is the main
     * thread when SearchActivity posts it.
     */
    @Subscribe
    fun onEvent(event: SearchEvent) {
        keyword = event.keyword
        // A new keyword restarts from the first page rather than appending.
        firstLoad()
    }

    override fun firstLoad() {
        super.firstLoad()
        // firstLoad and loadMore send the same keyword and the same two empty strings and differ
        // only in the callback, so later pages stay within the same search.
        goodsRepository.getSearchGoodsList(getPageNumber(), getPageSize(), keyword, "", "", getFirstLoadCallback())
    }

    override fun loadMore() {
        super.loadMore()
        goodsRepository.getSearchGoodsList(getPageNumber(), getPageSize(), keyword, "", "", getLoadMoreCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        goodsRepository.onDestroy()
        cartRepository.onDestroy()
    }
}
