/*
 * Shows one goods. loadGoods fetches it by the id and drawId extras. showGoods fills the banner,
 * the price data, the draw progress and the winner, picks a display style, then starts the
 * show-order and description requests for the loaded id. The goods field stays null until the
 * first success, and the cart and buy buttons read it, so taps before then do nothing. Four
 * EventBus subscriptions each rerun loadGoods. Adding to the cart and buying both require login
 * first and branch on whether the goods has a promotion_draw.
 */
package cn.evmerix.zhongpinnew.ui.index.freejoin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.banner.listener.BannerPageListener
import app.common.toast
import app.goods.detail.ui.initTransparentToolbar
import app.goods.detail.ui.setBanner
import app.goods.detail.ui.setBannerIndex
import app.goods.detail.ui.setGoodsData
import app.goods.detail.ui.setMaquee
import app.goods.detail.ui.setWinner
import app.goods.detail.ui.showStyle
import app.http.callback.ListCallback
import app.http.callback.ResponseCallback
import app.model.AnnouncementEvent
import app.model.CartChangedEvent
import app.model.GoodsCartEvent
import app.model.Counter
import app.model.GoodsDetailEvent
import app.model.GoodsRefreshEvent
import app.model.IntegralCartEvent
import app.util.AppUtils
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.CommonSuccessBean
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.data.data.bean.goods.GoodsDescriptionBean
import cn.evmerix.data.data.bean.index.ShareGoodsBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.data.provider.order.OrderRepository
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.classify.integral.IntegralBuyGoodsActivity
import cn.evmerix.zhongpinnew.ui.order.submit.OrderMoneyPaySubmitActivity
import kotlinx.android.synthetic.main.activity_goods_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Goods detail, opened with the goods id, and the draw or the kind of goods where known: images,
 * price and points, the draw's progress or winner, the goods' show-orders and description; add to
 * the cart or buy.
 */
class GoodsDetailActivity : BaseHeadActivity() {
    private val goodsRepository = GoodsRepository()
    private val orderRepository = OrderRepository()
    private val cartRepository = ShoppingCartRepository()
    /**
     * Null until a load succeeds; every later load sets it again.
     */
    private var goods: GoodsBean? = null
    /**
     * Only the three-argument start sets this extra. Otherwise it stays null and typeOf decides
     * the style.
     */
    private var goodsType: GoodsType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_detail)
        // The base header is hidden; the layout's own transparent toolbar and goodsBack button
        // take its place.
        hideHead()
        goodsType = intent.getSerializableExtra("goodsType") as GoodsType?
        initTransparentToolbar()
        goodsBack.setOnClickListener { finish() }
        joinShoppingCartBtn.setOnClickListener { goods?.let { addToCart(it) } }
        buyBtn.setOnClickListener { goods?.let { buy(it) } }
        EventBus.getDefault().register(this)
        loadGoods()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        goodsRepository.onDestroy()
        orderRepository.onDestroy()
        cartRepository.onDestroy()
    }

    private fun loadGoods() {
        showLoading()
        // A missing id or drawId extra is sent as 0.
        goodsRepository.getGoodsDetail(intent.getIntExtra("id", 0), intent.getIntExtra("drawId", 0), object : ResponseCallback<GoodsBean> {
            override fun onSuccess(bean: GoodsBean?) {
                // A null body leaves the screen unchanged.
                bean?.let { showGoods(it) }
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(error: ApiErrorBean?) {
                toast(error?.info ?: "")
            }
        })
    }

    private fun showGoods(bean: GoodsBean) {
        goods = bean
        titleView.text = bean.name
        // Uses the urls of images when that list exists, otherwise the single image url, otherwise
        // an empty banner.
        val images = ArrayList(bean.images?.map { it.url } ?: listOfNotNull(bean.image?.url))
        setBanner(images, object : BannerPageListener {
            override fun onPageSelected(index: Int) {
                // Pages are 0-based and the counter is 1-based: selecting index 2 of three images
                // shows 3 of 3.
                setBannerIndex(index + 1, images.size)
            }
        })
        setBannerIndex(1, images.size)
        val draw = bean.promotion_draw
        setGoodsData(draw != null, false, draw?.index, bean.name, bean.price, bean.point, draw?.point, null)
        setMaquee(null, false)
        if (draw != null) {
            // With need_count 50 and users_count 30, the bar is three-fifths full and the text
            // reads 已参与 30/50.
            drawProgress.max = draw.need_count
            drawProgress.progress = draw.users_count
            drawProgressText.text = "已参与 ${draw.users_count}/${draw.need_count}"
            // The winner block is filled only when both winner and its info are present.
            draw.winner?.info?.let { setWinner(it.avatar?.url, it.nickname, draw.winner.ip, draw.winner.users_count, draw.winner.lucky_num, draw.waited_at) }
        }
        // An explicit goodsType from the intent wins over the one derived from the data.
        showStyle(goodsType ?: typeOf(bean))
        loadShowOrders(bean.id)
        loadDescription(bean.id)
    }

    /** The kind of goods as its draw state tells it, where the opener did not say. */
    private fun typeOf(bean: GoodsBean): GoodsType {
        // Goods without a draw are FREE_SEND only when v2_type is free_send, otherwise MONEY. With
        // a draw, the status decides: for example, closed without a winner gives CULING, and any
        // status not listed, null included, gives PREPARE.
        val draw = bean.promotion_draw ?: return if ("free_send" == bean.v2_type) GoodsType.FREE_SEND else GoodsType.MONEY
        return when (draw.status) {
            "waiting" -> GoodsType.WAIT_COUNTDOWN_TIME
            "waited", "closed" -> if (draw.winner != null) GoodsType.ANNOUNCE else GoodsType.CULING
            else -> GoodsType.PREPARE
        }
    }

    private fun loadShowOrders(itemId: Int) {
        // Requests the first page of three show-orders for this goods. Errors are ignored and
        // leave the section as it was.
        orderRepository.goodShareList(itemId, 1, 3, object : ListCallback<ShareGoodsBean> {
            override fun onListSuccess(list: List<ShareGoodsBean>?, hasMore: Boolean) {
                // Cleared first, so a reload replaces the rows instead of adding to them.
                showOrderList.removeAllViews()
                list?.forEach { share ->
                    val row = layoutInflater.inflate(R.layout.item_goods_show_order, showOrderList, false) as TextView
                    // Each row reads name：content, with empty text for a missing user or content.
                    row.text = "${share.user?.getDisplayName() ?: ""}：${share.content ?: ""}"
                    showOrderList.addView(row)
                }
                // A null or empty list hides the whole show-order section.
                layout_goods_detail_item.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun onComplete() {
            }

            override fun onError(error: ApiErrorBean?) {
            }
        })
    }

    private fun loadDescription(itemId: Int) {
        goodsRepository.getGoodsDetailDescription(itemId, object : ResponseCallback<GoodsDescriptionBean> {
            override fun onSuccess(bean: GoodsDescriptionBean?) {
                // Renders the description HTML with no base URL; a null body or field loads an
                // empty page.
                goodsContent.loadDataWithBaseURL(null, bean?.mobile ?: "", "text/html", "utf-8", null)
            }

            override fun onComplete() {
            }

            override fun onError(error: ApiErrorBean?) {
            }
        })
    }

    /** Group-buy goods go to the points cart, the others to the cash cart. */
    private fun addToCart(bean: GoodsBean) {
        if (!AppUtils.ensureLogin(this)) {
            return
        }
        showLoading()
        val callback = object : ResponseCallback<CommonSuccessBean> {
            override fun onSuccess(result: CommonSuccessBean?) {
                EventBus.getDefault().post(CartChangedEvent())
                // Posts the general cart-changed event, then the event for the cart the goods went
                // to.
                EventBus.getDefault().post(if (bean.promotion_draw != null) IntegralCartEvent() else GoodsCartEvent())
                toast(getString(R.string.add_car_hide))
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(error: ApiErrorBean?) {
                toast(error?.info ?: "")
            }
        }
        // The quantity is always 1, and the callback above serves both carts.
        if (bean.promotion_draw != null) {
            cartRepository.addShoppingCartScore(bean.id, 1, callback)
        } else {
            cartRepository.addShoppingCart(bean.id, 1, callback)
        }
    }

    /** Group-buy shares go to their points checkout, other goods to the cash checkout of one goods. */
    private fun buy(bean: GoodsBean) {
        // When ensureLogin returns false, nothing else happens here.
        if (!AppUtils.ensureLogin(this)) {
            return
        }
        if (bean.promotion_draw != null) {
            IntegralBuyGoodsActivity.launch(this, bean)
        } else {
            OrderMoneyPaySubmitActivity.launchWithId(this, bean.id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: AnnouncementEvent) {
        // Each subscribed event reloads the goods, and with it the show-orders and the
        // description.
        loadGoods()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecive(counter: Counter) {
        loadGoods()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GoodsDetailEvent) {
        loadGoods()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GoodsRefreshEvent) {
        loadGoods()
    }

    companion object {
        /**
         * Every start requires the id. drawId and goodsType are optional, and no overload sets
         * both.
         */
        fun start(context: Context, id: Int) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id))
        }

        fun start(context: Context, id: Int, drawId: Int) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id).putExtra("drawId", drawId))
        }

        fun start(context: Context, id: Int, type: GoodsType) {
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("id", id).putExtra("goodsType", type))
        }
    }
}
