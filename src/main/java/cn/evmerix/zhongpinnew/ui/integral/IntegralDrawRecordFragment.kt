/*
 * Lists points-draw results page by page: firstLoad and loadMore let the base list fragment
 * advance its paging, then load sends the current page number and size with the matching callback.
 * The mine argument, set only through newInstance, picks either the user's own records or all past
 * draws.
 */
package cn.evmerix.zhongpinnew.ui.integral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.http.callback.ListCallback
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean
import cn.evmerix.data.data.bean.integralDraw.IntegralLastDrawBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.zhongpinnew.adapter.IntegralDrawListAdapter

/**
 * Drawn points draws with their winners: all past sessions, or (mine) the sessions the user joined.
 */
class IntegralDrawRecordFragment : BaseListLoadMoreFragment<IntegralLastDrawBean>() {
    private val goodsRepository = GoodsRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return listContent(inflater, container) { recyclerView -> IntegralDrawListAdapter(requireContext(), recyclerView) }
    }

    /**
     * IntegralDrawActivity also calls this after a draw event to fetch the first page again.
     */
    override fun firstLoad() {
        super.firstLoad()
        load(getFirstLoadCallback())
    }

    override fun loadMore() {
        super.loadMore()
        load(getLoadMoreCallback())
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(callback: ListCallback<IntegralLastDrawBean>) {
        // requireArguments throws when the fragment was built without newInstance, because no
        // argument bundle is set then.
        if (requireArguments().getBoolean("mine")) {
            goodsRepository.integralDrawRecord(getPageNumber(), getPageSize(), callback as ListCallback<IntegralDrawInfoBean>)
        } else {
            goodsRepository.getLastIntegralDrawTime(getPageNumber(), getPageSize(), callback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        goodsRepository.onDestroy()
    }

    companion object {
        fun newInstance(mine: Boolean): IntegralDrawRecordFragment {
            val fragment = IntegralDrawRecordFragment()
            // If the mine key were absent, getBoolean would read false, which means the all-draws
            // list.
            fragment.arguments = Bundle().apply { putBoolean("mine", mine) }
            return fragment
        }
    }
}
