/*
 * Shows a paged, sortable goods list for one second-level category and lets the user add items to
 * a points cart. The fragment's arguments set up its state. Then init builds the repositories,
 * picks one of two list modes by type, resets the sort and runs firstLoad. Every load, first or
 * later, goes through GoodsRepository.getCommonGoodsList with the shared fields drawType,
 * secondItemTypeId, sortField and sortOrder, plus the base class's page counters and callbacks.
 * The sort RadioGroups in the stub-inflated headers feed back into onCheckedChanged, which
 * rewrites those sort fields and reloads from the first page.
 */
package cn.evmerix.zhongpinnew.ui.classify

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.util.ToastHelper
import app.http.callback.ListCallback
import app.http.callback.ResponseCallback
import app.common.toast
import app.model.CartChangedEvent
import app.model.IntegralCartEvent
import app.util.AppUtils

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.CommonSuccessBean
import cn.evmerix.data.data.bean.goods.GoodsBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.data.provider.shoppingCart.ShoppingCartRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.adapter.classify.GoodsListAdapter
import cn.evmerix.zhongpinnew.adapter.freejoin.GoodsDrawClassifyListAdapter
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType
import cn.evmerix.zhongpinnew.view.SelectedRadioButton

import org.greenrobot.eventbus.EventBus

import kotlinx.android.synthetic.main.fragment_classify_good.*

class ClassifyGoodFragment : BaseListLoadMoreFragment<GoodsBean>(), RadioGroup.OnCheckedChangeListener {

    companion object {
        private val TAG = "ClassifyGoodFragment"
        private val DEFAULT_COLUMNS = 3

        /**
         * Stores the arguments under the keys that onViewCreated reads back. Type 1 selects the
         * ordinary goods list and type 2 the draw goods list.
         */
        fun newInstance(secondItemTypeId: Int, type: Int, second_item_type_value: String, isHome : Boolean): ClassifyGoodFragment {
            val fragment = ClassifyGoodFragment()
            val bundle = Bundle()
            bundle.putInt("second_item_type_id", secondItemTypeId)
            bundle.putInt("type", type)
            bundle.putString("goodsTypeValue", second_item_type_value)
            bundle.putBoolean("isHome", isHome)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getLayoutFeedJoinClassifyGoods(fragment: ClassifyGoodFragment) = fragment.layoutFeedJoinClassifyGoods

        @JvmStatic
        fun setLayoutFeedJoinClassifyGoods(fragment: ClassifyGoodFragment, view: View?) {
            fragment.layoutFeedJoinClassifyGoods = view!!
        }

        @JvmStatic
        fun getRgJoinSelectType(fragment: ClassifyGoodFragment) = fragment.rgJoinSelectType

        @JvmStatic
        fun setRgJoinSelectType(fragment: ClassifyGoodFragment, group: RadioGroup?) {
            fragment.rgJoinSelectType = group!!
        }

        @JvmStatic
        fun getLayoutOrdinaryGoodsView(fragment: ClassifyGoodFragment) = fragment.layoutOrdinaryGoodsView

        @JvmStatic
        fun setLayoutOrdinaryGoodsView(fragment: ClassifyGoodFragment, view: View?) {
            fragment.layoutOrdinaryGoodsView = view!!
        }

        @JvmStatic
        fun getRgSelectType(fragment: ClassifyGoodFragment) = fragment.rgSelectType

        @JvmStatic
        fun setRgSelectType(fragment: ClassifyGoodFragment, group: RadioGroup?) {
            fragment.rgSelectType = group!!
        }
    }

    private lateinit var shoppingCartRepository : ShoppingCartRepository
    private lateinit var goodsListAdapter: GoodsListAdapter

    private lateinit var goodsDrawClassifyListAdapter: GoodsDrawClassifyListAdapter
    private lateinit var goodsRepository : GoodsRepository

    private lateinit var layoutOrdinaryGoodsView : View

    private lateinit var layoutFeedJoinClassifyGoods : View

    /**
     * 普通商品选择排序规则
     */
    private lateinit var rgSelectType : RadioGroup

    /**
     * 抽奖商品排序规则
     */
    private lateinit var rgJoinSelectType : RadioGroup

    private var isHome: Boolean = false

    private var secondItemTypeId = 0

    // Decides the list mode in init. Any value other than 1 or 2 sets no adapter and no header,
    // and leaves drawType as "common_draw".
    private var type = 1
    private var sortField: String = ""
    private var sortOrder: String = ""
    private var goodsTypeValue: String = ""
    // Sent to the server as the goods category filter. addGoodsList replaces it with "" and
    // addFeedJoinList with "all".
    private var drawType = "common_draw"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is handed to the base class's wrapContentView, and that call's
        // result becomes the fragment's root view.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_classify_good, container, false)
        return wrapContentView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        shoppingCartRepository.onDestroy()
        goodsRepository.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before init, so the list mode and category are known before the first request is
        // built. Missing keys fall back to 0, "" and false.
        arguments?.let {
            this.type = it.getInt("type")
            this.goodsTypeValue = it.getString("goodsTypeValue", "")
            this.secondItemTypeId = it.getInt("second_item_type_id", 0)
            this.isHome = it.getBoolean("isHome", false)
        }
        init()
    }

    override fun loadMore() {
        super.loadMore()
        // Requests the next page with the same filters and sort as the first load, but reports to
        // the base class's load-more callback.
        goodsRepository.getCommonGoodsList(mPage, mRows, drawType, secondItemTypeId, sortField, sortOrder, mLoadMoreResponseCallback)
    }

    private fun init() {
        // Pull-to-refresh is turned off. A reload happens only through firstLoad, which runs at
        // startup, on a category change or on a sort change.
        setRefreshEnabled(false)
        shoppingCartRepository = ShoppingCartRepository()
        goodsRepository = GoodsRepository()
        ry_goods.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        when (type) {
            1 -> {
                addGoodsList()
            }
            2 -> {
                addFeedJoinList()
            }
        }
        // reset has to come after the header is inflated, because it only acts on sort groups that
        // are already initialized.
        reset()
        firstLoad()
    }

    override fun firstLoad() {
        super.firstLoad()
        // Uses the first-load callback, so the base class treats the result as page one rather
        // than appending it.
        goodsRepository.getCommonGoodsList(mPage, mRows, drawType, secondItemTypeId, sortField, sortOrder, mFirstLoadResponseCallback)
    }

    private fun addGoodsList() {
        // An empty drawType asks for ordinary goods, which are bought with money; GoodsType.MONEY
        // below sets the adapter to match.
        drawType = ""
        goodsListAdapter = GoodsListAdapter(mContext, ry_goods)
        ry_goods.adapter = goodsListAdapter
        goodsListAdapter.setGoodsType(GoodsType.MONEY)
        // A ViewStub can be inflated only once. Afterwards it is replaced in the hierarchy, so a
        // second findViewById for the stub would fail. The guard keeps the inflated header and its
        // listener from being created twice in one view; a recreated view has its stub again.
        if (!this::layoutOrdinaryGoodsView.isInitialized || requireView().findViewById<View>(R.id.layout_ordinary_goods_head) != null) {
            layoutOrdinaryGoodsView = requireView().findViewById<ViewStub>(R.id.layout_ordinary_goods_head).inflate()
            rgSelectType = layoutOrdinaryGoodsView.findViewById(R.id.rg_select_type)
            rgSelectType.setOnCheckedChangeListener(this)
        }
        goodsListAdapter.setOnBuyListener(object : GoodsListAdapter.OnBuyListener {
            override fun onBuy(goodsListBean: GoodsBean) {
                // Opens the detail screen only if ensureLogin reports a logged-in user.
                if (AppUtils.ensureLogin(activity)) {
                    GoodsDetailActivity.start(mContext, goodsListBean.id)
                }
            }
        })
        goodsListAdapter.setOnAddCartListener { postAddCar(it) }
        setLoadMoreAdapter(goodsListAdapter)
    }

    private fun addFeedJoinList() {
        drawType = "all"
        goodsDrawClassifyListAdapter = GoodsDrawClassifyListAdapter(mContext, ry_goods)
        ry_goods.adapter = goodsDrawClassifyListAdapter
        // The draw header uses the same one-time stub inflation as the ordinary header, keyed on
        // its own stub id.
        if (!this::layoutFeedJoinClassifyGoods.isInitialized || requireView().findViewById<View>(R.id.layout_feed_join_classify_goods) != null) {
            layoutFeedJoinClassifyGoods = requireView().findViewById<ViewStub>(R.id.layout_feed_join_classify_goods).inflate()
            rgJoinSelectType = layoutFeedJoinClassifyGoods.findViewById(R.id.rg_Join_select_type)
            rgJoinSelectType.setOnCheckedChangeListener(this)
        }
        goodsDrawClassifyListAdapter.setOnListener(object : GoodsDrawClassifyListAdapter.OnDrawItemListener {
            override fun onItemClick(item: GoodsBean, position: Int) {
                joinPointShoppingCart(item)
            }
        })
        setLoadMoreAdapter(goodsDrawClassifyListAdapter)
        // Replaces the base list callback for draw mode. The draw header is shown only once a page
        // comes back with at least one item, and this code only ever makes it visible. Completion
        // and errors are ignored here.
        setListCallback(object : ListCallback<GoodsBean> {
            override fun onListSuccess(list: List<GoodsBean>?, isFirstPage: Boolean) {
                if ((list?.size ?: 0) > 0) {
                    layoutFeedJoinClassifyGoods.visibility = View.VISIBLE
                }
            }

            override fun onComplete() {

            }

            override fun onError(bean: ApiErrorBean?) {

            }

        })
    }

    // Public entry for switching category from outside. It needs the view and repositories set up
    // by onViewCreated, since reset and firstLoad use them.
    fun setItemTypeId(secondItemTypeId: Int) {
        this.secondItemTypeId = secondItemTypeId
        reset()
        firstLoad()
    }


    // Puts the selected button back to its default and sets the matching sortField. If both groups
    // existed, the draw group's "waiting" would win because it runs last.
    private fun reset() {
        if (this::rgSelectType.isInitialized) {
            // Setting isChecked here goes through the RadioGroup, so onCheckedChanged can fire for
            // rb_new as well.
            this.requireView().findViewById<RadioButton>(R.id.rb_new).isChecked = true
            sortField = "created_at"
        }
        if (this::rgJoinSelectType.isInitialized) {
            this.requireView().findViewById<RadioButton>(R.id.rb_being_fought).isChecked = true
            sortField = "waiting"
        }
    }

    private fun postAddCar(bean: GoodsBean) {
        if (AppUtils.ensureLogin(activity)) {
            val user = AccountRepository.getUser()
            // The points check runs only when the user is logged in. For example, an item costing
            // 500 points against a balance of 300 shows the shortfall toast and returns without a
            // request, while equal values pass.
            if (bean.point > user.point) {
                ToastHelper.show("您的积分不足", activity)
                return
            }
        }
        // The loading indicator is dismissed in onComplete, not in the success or error branches.
        showLoading()
        this.shoppingCartRepository.addShoppingCartScore(bean.id, 1, object : ResponseCallback<CommonSuccessBean> {
            override fun onComplete() {
                dismissProgress()
            }

            override fun onSuccess(bean: CommonSuccessBean?) {
                // On success, both cart listeners are told through EventBus: the general cart and
                // the points cart.
                EventBus.getDefault().post(
                    CartChangedEvent()
                )
                EventBus.getDefault().post(
                    IntegralCartEvent()
                )
                ToastHelper.show(R.string.add_car_hide, activity)
            }

            override fun onError(response: ApiErrorBean) {
                ToastHelper.show(response.info, activity)
            }

        })
    }

    private fun joinPointShoppingCart(bean: GoodsBean?) {
        // Unlike postAddCar, the whole request sits inside the login check, and no points balance
        // is compared here.
        if (AppUtils.ensureLogin(mContext)) {
            showLoadingMessage("正在处理")
            shoppingCartRepository.addShoppingCartScore(bean?.id ?: 0, 1, object : ResponseCallback<CommonSuccessBean> {
                override fun onComplete() {
                    dismissProgress()
                }

                override fun onSuccess(bean: CommonSuccessBean?) {
                    // Only IntegralCartEvent is posted here, so only points-cart listeners hear
                    // about draw items.
                    this@ClassifyGoodFragment.toast("已加入购物车")
                    EventBus.getDefault().post(
                        IntegralCartEvent()
                    )
                }

                override fun onError(bean: ApiErrorBean?) {
                    // A null error body produces no toast; the progress indicator is still
                    // dismissed by onComplete.
                    bean?.let {
                        this@ClassifyGoodFragment.toast(it.info)
                    }
                }

            })
        }
    }


    // One handler serves both sort groups, telling the choice apart only by checked button id.
    // Each plain choice clears sortOrder and reloads from the first page.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        Log.d("onCheckedChanged ", "" + checkedId)
        when (checkedId) {
            R.id.rb_new -> {
                sortField = "created_at"
                sortOrder = ""
                firstLoad()
            }
            R.id.rb_sentiment -> {
                sortField = "pv"
                sortOrder = ""
                firstLoad()
            }
            R.id.rb_price -> {
                // Choosing price does not load at once; it registers a listener on the
                // SelectedRadioButton and waits for a direction. Sort 1 loads with "desc" and sort
                // 2 with "asc", while any other value changes sortField to "price" but triggers no
                // load.
                val rbPrice = group?.findViewById<RadioButton>(R.id.rb_price) as SelectedRadioButton
                rbPrice.setSelectedStateListener(object : SelectedRadioButton.SortListener {
                    override fun onSortChanged(sort: Int) {
                        sortField = "price"
                        if (sort == 1) {
                            sortOrder = "desc"
                            firstLoad()
                        } else if (sort == 2) {
                            sortOrder = "asc"
                            firstLoad()
                        }

                    }
                })
            }
            // This is the draw list's default sort, the same one that reset applies.
            R.id.rb_being_fought -> {
                sortField = "waiting"
                sortOrder = ""
                firstLoad()
            }

        }
    }

}
