/*
 * Shows the detail of a points draw and lets the user join it. onViewCreated reads drawId from the
 * arguments and calls getDrawInfo. On success that call stores the bean, then fills the product
 * view, the bottom view and the countdown. A click on the bottom view compares the user's points
 * with the cost, then either shows the "not enough points" dialog or calls join, which reloads the
 * detail. When the countdown ends it reloads and posts an IntegralDrawEvent. The companion
 * accessors let other code read or replace the private timer and bean.
 */
package cn.evmerix.zhongpinnew.ui.integral

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.toast
import app.http.callback.ResponseCallback
import app.model.IntegralDrawEvent
import app.util.AppUtils
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.index.EarnPointsActivity
import cn.evmerix.zhongpinnew.view.itemIntegralDrawView.ItemIntegralDrawBottomView
import cn.evmerix.zhongpinnew.view.itemIntegralDrawView.ItemIntegralDrawProductView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_integral_draw_count_down.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 积分抽奖-正在参与&等待开奖
 */
class IntegralDrawCountdownFragment : BaseListLoadMoreFragment<Any>() {

    /**
     * Only one countdown runs at a time. startCountDown cancels the old one before it starts a new
     * one, and onDestroyView cancels the current one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Created in onViewCreated, so calling setId or getDrawInfo before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goodsRepository: GoodsRepository

    /** 日期格式 */
    private val dateFormatDatetimeSecond = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /** 抽奖id */
    private var drawId = 0

    /** 商品信息 */
    private var integralDrawInfoBean: IntegralDrawInfoBean? = null

    /**
     * 初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Model/Repository
        goodsRepository = GoodsRepository()
        //ID
        drawId = arguments?.getInt("drawId") ?: 0
        //监听
        initLister()
        //获取数据
        getDrawInfo(drawId)
    }

    /**
     * 销毁
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //计时器
        timer?.cancel()
        // Runs after the timer is cancelled, so onFinish cannot start another detail request on a
        // destroyed repository.
        goodsRepository.onDestroy()
    }

    /**
     * 初始化
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return wrapContentView(inflater.inflate(R.layout.fragment_integral_draw_count_down, container, false))
    }

    /**
     * 监听
     */
    private fun initLister() {
        itemIntegralBottomView.setOnItemClickListener(object : ItemIntegralDrawBottomView.OnItemClickListener {
            override fun onItemClick() {
                if (AppUtils.ensureLogin(mContext)) {
                    //验证积分
                    val user = AccountRepository.getUser()
                    // Nothing happens until a detail with a non-null point has loaded. For
                    // example, a user with 50 points and a cost of 100 gets the dialog, while 100
                    // points and a cost of 100 joins.
                    integralDrawInfoBean?.point?.let {
                        if (user.point < integralDrawInfoBean!!.point) {
                            showDialog()
                        } else {
                            //参与
                            join(drawId)
                        }
                    }
                }
            }
        })
    }

    /**
     * 参与抽奖
     */
    private fun join(id: Int) {
        // The detail is reloaded on success and on failure alike, so the bottom view follows the
        // server's state. From the click handler, id always equals drawId.
        goodsRepository.joinIntegralDraw(id, object : ResponseCallback<Any?> {
            override fun onComplete() {
            }

            override fun onError(bean: ApiErrorBean?) {
                //刷新
                getDrawInfo(id)
            }

            override fun onSuccess(bean: Any?) {
                toast("参与成功")
                getDrawInfo(drawId)
            }
        })
    }

    /**
     * 显示Dialog
     */
    private fun showDialog() {
        //QMUIDialog
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        builder.setTitle("温馨提示")
        builder.setMessage("积分不足")
        builder.addAction("取消", DismissDialogListener())
        // Dismisses the dialog first, then opens the screen for earning points.
        builder.addAction("赚积分", object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog?.dismiss()
                //赚积分界面
                AppUtils.openActivity(mContext, EarnPointsActivity::class.java)
            }
        })
        // Builds the dialog and then displays it, so both calls are needed.
        builder.create()
        builder.show()
    }

    /**
     * 获取抽奖详情数据
     */
    private fun getDrawInfo(id: Int) {
        // The loader is hidden in onComplete, not in onSuccess, so it also goes away after an
        // error.
        getLoadingView().showLoading()
        //请求
        goodsRepository.getIntegralDrawDetails(id, object : ResponseCallback<IntegralDrawInfoBean> {
            // The bean is stored before the views are filled, so the next click checks points
            // against the cost just loaded.
            override fun onSuccess(data: IntegralDrawInfoBean) {
                //记录
                integralDrawInfoBean = data
                //填充数据
                startCountDown(data)
                //填充产品信息
                fillProductView(data)
                //更新底部状态
                updateBottomView(data)
            }

            override fun onError(bean: ApiErrorBean?) {
                // When there is no error bean or no info, the toast text is empty.
                toast(bean?.info ?: "")
            }

            override fun onComplete() {
                getLoadingView().hideLoading()
            }
        })
    }

    /**
     * 填充产品信息
     */
    private fun fillProductView(bean: IntegralDrawInfoBean?) {
        // Missing item fields fall back to null, 0 or 0.0 instead of keeping older values.
        itemProductView.setImg(bean?.item?.image?.url)
        itemProductView.setIntegral(bean?.point ?: 0)
        itemProductView.setMoney(bean?.item?.price ?: 0.0)
        itemProductView.setName(bean?.item?.name)
    }

    /**
     * 更新底部view
     */
    private fun updateBottomView(bean: IntegralDrawInfoBean?) {
        //初始化
        itemIntegralBottomView.setCode(bean?.user?.code)
        // Type 3 means about to begin, 2 means underway and joined, and 1 means underway and not
        // joined. For "over" or any other status, the type set earlier is left unchanged.
        itemIntegralBottomView.setTime(bean?.draw_time)
        //根据状态是否参与
        when (bean?.status) {
            "about_to_begin" -> {//即将开始
                itemIntegralBottomView.setType(3)
            }
            "underway" -> {//进行中
                if(bean?.user != null){//已参与
                    itemIntegralBottomView.setType(2)
                }else{//未参与
                    itemIntegralBottomView.setType(1)
                }
            }
            "over" -> {//已结束
            }
        }
    }


    /**
     * 开始倒计时
     * @Param bean 	状态 (about_to_begin: 即将开始的, underway: 进行中，over: 已结束)
     */
    private fun startCountDown(bean: IntegralDrawInfoBean?) {
        //类型
        when (bean?.status) {
            "about_to_begin" -> {//即将开始
                itemProductView.setUnderway(false)
                itemProductView.setJoinWaitingTime(bean?.draw_time)
            }
            "underway" -> {//进行中
                itemProductView.setUnderway(true)
            }
            "over" -> {//已结束

            }
        }
        //开奖时间
        val dateOut = dateFormatDatetimeSecond.parse(bean?.draw_time)
        //开奖时间-当前时间
        val time =dateOut.time - System.currentTimeMillis()
        //判断
        if(time < 1000){
            // With less than a second left, or a time already past, no new timer starts and any
            // running one is kept. For example, a draw_time 500 ms ahead gives time = 500 and
            // returns here.
            return
        }
        //取消旧的时间
        timer?.cancel()
        //开始
        timer = object : CountDownTimer(time, 1000) {
            // Fires about once per second with the remaining milliseconds. formatTime turns that
            // value into hours, minutes and seconds.
            override fun onTick(millisUntilFinished: Long) {
                formatTime(millisUntilFinished)
            }

            // The null check covers the case where timer has already been set to null through
            // assignTimer.
            override fun onFinish() {
                //Null
                if (timer == null) return
                //刷新界面
                getDrawInfo(drawId)
                //发送事件
                EventBus.getDefault().post(IntegralDrawEvent())
                //关闭Timer
                timer?.cancel()
            }
        }.start()
    }

    /**
     * 格式化时间
     */
    fun formatTime(i: Long) {
        //剩余毫秒
        var residue = i

        //天处理之后的剩余
        residue %= 1000 * 24 * 60 * 60

        //小时（含整天）
        val hour = i / (60 * 60 * 1000)
        //小时处理之后的剩余
        residue %= 1000 * 60 * 60

        //分钟
        val minute = residue / (60 * 1000)
        //分钟处理之后的剩余
        residue %= 1000 * 60

        //秒
        val second = residue / (1000)
        //秒处理之后的剩余
        residue %= 1000

        //毫秒
        val millisecond = residue / 10

        // Worked example: i = 93,784,000 (1 day 2 h 3 min 4 s). hour = 93,784,000 / 3,600,000 =
        // 26. The residue goes to 7,384,000, then 184,000, so minute = 3. The residue then goes to
        // 4,000, so second = 4. The view shows "26", "03", "04".
        var hStr = "00"
        var mStr = "00"
        var sStr = "00"
        var msStr = "00"

        //时
        if (hour != 0L) {
            // Values under 10 get a leading zero, and zero stays "00". Whole days count as hours,
            // so 30 hours left show "30".
            hStr = if (hour < 10) {
                "0$hour"
            } else {
                "$hour"
            }
        }

        //分
        if (minute != 0L) {
            // Minutes and seconds use the same padding as hours. For example, 7 becomes "07", 45
            // stays "45", and 0 keeps the default "00".
            mStr = if (minute < 10) {
                "0$minute"
            } else {
                "$minute"
            }
        }

        //秒
        if (second != 0L) {
            sStr = if (second < 10) {
                "0$second"
            } else {
                "$second"
            }
        }

        //毫秒
        if (millisecond != 0L) {
            msStr = if (millisecond < 10) {
                "0$millisecond"
            } else {
                "$millisecond"
            }
        }

        //更新界面
        itemProductView.setCountdown(hStr, mStr, sStr)
    }

    /**
     * Switches to another draw and reloads it. The "drawId" argument is not updated, so a view
     * that is created again starts from the original id.
     */
    fun setId(id: Int) {
        drawId = id
        getDrawInfo(drawId)
    }

    companion object {
        /**
         * Puts drawId in the arguments under "drawId", where onViewCreated reads it. If the
         * argument is missing, onViewCreated uses 0.
         */
        fun newInstance(drawId: Int): IntegralDrawCountdownFragment {
            val fragment = IntegralDrawCountdownFragment()
            val args = Bundle()
            args.putInt("drawId", drawId)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun requireTimer(fragment: IntegralDrawCountdownFragment) = fragment.timer

        /**
         * Replaces the field without cancelling the timer it held, so that timer keeps ticking
         * unless its owner cancels it.
         */
        @JvmStatic
        fun assignTimer(fragment: IntegralDrawCountdownFragment, timer: CountDownTimer?) {
            fragment.timer = timer
        }

        @JvmStatic
        fun requireIntegralDrawInfoBean(fragment: IntegralDrawCountdownFragment) = fragment.integralDrawInfoBean

        /**
         * The bean set here is the one the next bottom-view click uses for the points check.
         */
        @JvmStatic
        fun assignIntegralDrawInfoBean(fragment: IntegralDrawCountdownFragment, bean: IntegralDrawInfoBean?) {
            fragment.integralDrawInfoBean = bean
        }
    }
}
