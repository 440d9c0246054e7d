/*
 * Shows a paged list of limited-purchase goods and lets a logged-in user add one to the shopping
 * cart with points. Paging is driven by the base class: firstLoad and loadMore request the page
 * given by getPageNumber and getPageSize from GoodsRepository and pass the base class callbacks
 * along. The adapter's add button leads through a login and points check to
 * ShoppingCartRepository, and a success posts an EventBus event. Both repositories are released in
 * onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.ToastHelper
import app.http.callback.ListCallback
import app.http.callback.ResponseCallback
import app.common.toast
import app.model.CartChangedEvent
import app.util.AppUtils

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity
import cn.evmerix.data.data.bean.CommonSuccessBean
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.data.data.bean.user.UserBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.adapter.index.LimitGoodsListAdapter

import kotlinx.android.synthetic.main.activity_limit_goods_list.*

import org.greenrobot.eventbus.EventBus

class LimitGoodsListActivity : BaseListLoadMoreActivity<GoodsBean>() {
    val mShoppingCartRepository = ShoppingCartRepository()
    private val goodsRepository = GoodsRepository()
    /**
     * Assigned only in initRecyclerView, which onCreate calls before firstLoad, so any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: LimitGoodsListAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LimitGoodsListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_limit_goods_list)
        initHead()
        initRecyclerView()
        firstLoad()
    }

    private fun initHead() {
        // The back button simply finishes the activity.
        getBaseHeadView().showBackButton(View.OnClickListener { finish() })
        getBaseHeadView().setTitle("限购商品")
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .size(1)
                .build()
        )

        // bind adapter
        mAdapter = LimitGoodsListAdapter(this, recyclerView)
        recyclerView.adapter = mAdapter
        // Each add-to-cart tap in a row is forwarded with that row's GoodsBean, which may be null.
        mAdapter.setOnAddShoppingCarClickListener(object : LimitGoodsListAdapter.OnAddShoppingCarClickListener {
            override fun onAddShoppingCar(bean: GoodsBean?) {
                addShoppingCar(bean)
            }
        })
        // The same adapter is given to the base class, which uses it for paged loading.
        setLoadMoreAdapter(mAdapter)

        // The swipe layout is handed to the base class, which owns its refresh handling.
        setSwipeRefreshLayout(swipeRefreshLayout)
    }

    private fun addShoppingCar(bean: GoodsBean?) {
        // the points check only applies to a logged-in user
        if (AppUtils.ensureLogin(this)) {
            val user: UserBean? = AccountRepository.getUser()
            // A missing goods or user point value counts as 0. For example, goods costing 50 with
            // a user holding 30 gives 50 > 30, so the shortfall toast shows and nothing is sent.
            if ((bean?.point ?: 0) > (user?.point ?: 0)) {
                ToastHelper.show("您的积分不足", this)
                return
            }
        } else {
            return
        }
        showLoading()
        // Adds quantity 1 of the goods id, sending 0 when the bean is null. The loading indicator
        // shown just before is hidden in onComplete rather than in onSuccess or onError.
        mShoppingCartRepository.addShoppingCartScore(bean?.id ?: 0, 1, object : ResponseCallback<CommonSuccessBean> {
            override fun onSuccess(bean: CommonSuccessBean?) {
                ToastHelper.show("已加入购物车", this@LimitGoodsListActivity)
                // Subscribers to CartChangedEvent learn that the cart contents changed.
                EventBus.getDefault().post(CartChangedEvent())
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(bean: ApiErrorBean?) {
                // Shows the server's error detail, or an empty string when the error or its detail
                // is null.
                this@LimitGoodsListActivity.toast(bean?.detail ?: "")
            }
        })
    }

    /**
     * The base callback is cast to ListCallback<GoodsBean> so the repository can deliver goods
     * items to it.
     */
    override fun firstLoad() {
        super.firstLoad()
        // getData
        goodsRepository.getLimitGoodsList(getPageNumber(), getPageSize(), getFirstLoadCallback() as ListCallback<GoodsBean>)
    }

    /**
     * This works like firstLoad but passes the base class's load-more callback for the following
     * page.
     */
    override fun loadMore() {
        super.loadMore()
        goodsRepository.getLimitGoodsList(getPageNumber(), getPageSize(), getLoadMoreCallback() as ListCallback<GoodsBean>)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The repositories are released after the base class teardown, when no more requests are
        // issued from this screen.
        goodsRepository.onDestroy()
        mShoppingCartRepository.onDestroy()
    }

}
