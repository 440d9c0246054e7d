package cn.evmerix.zhongpinnew.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchEvent
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.adapter.classify.GoodsListAdapter
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The goods matching the searched keyword, page by page.
 */
class SearchResultFragment : BaseListLoadMoreFragment<GoodsBean>() {
    private val goodsRepository = GoodsRepository()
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
                GoodsDetailActivity.start(requireContext(), goodsListBean.id)
            }
        })
        recyclerView.adapter = adapter
        setLoadMoreAdapter(adapter)
        setSwipeRefreshLayout(view.findViewById(R.id.sr_refresh))
        return wrapContentView(view)
    }

    @Subscribe
    fun onEvent(event: SearchEvent) {
        keyword = event.keyword
        firstLoad()
    }

    override fun firstLoad() {
        super.firstLoad()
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
    }
}
