/*
 * Lists the goods that give points. onCreate sets up the header, a linear RecyclerView with
 * GetIntegralAdapter and a disabled refresh layout. It then makes one GoodsRepository request,
 * whose success replaces the adapter's goods and redraws the list. There is no paging, and an
 * error shows the server's info as a toast.
 */
package cn.evmerix.zhongpinnew.ui.classify.integral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.toast
import app.http.callback.ListCallback
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.goods.IntegralGoodsBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.adapter.classify.GetIntegralAdapter

/**
 * The goods that give points when bought.
 */
class GetIntegralActivity : BaseHeadActivity() {
    private val goodsRepository = GoodsRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_show_order)
        getBaseHeadView().setTitle("获取积分")
        getBaseHeadView().showBackButton { finish() }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = GetIntegralAdapter(this)
        list.adapter = adapter
        // Pull-to-refresh is switched off; the list is loaded only once, in this method.
        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        goodsRepository.getIntegralGoodsList(object : ListCallback<IntegralGoodsBean> {
            // hasMore is ignored, so only what this single request returns is shown.
            override fun onListSuccess(data: List<IntegralGoodsBean>?, hasMore: Boolean) {
                // A null list becomes empty, which clears the adapter.
                adapter.goods = data ?: listOf()
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: ApiErrorBean?) {
                toast(error?.info ?: "")
            }

            override fun onComplete() {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The repository is released after the base class's onDestroy.
        goodsRepository.onDestroy()
    }

    companion object {
        /**
         * Opens the screen without any extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GetIntegralActivity::class.java))
        }
    }
}
