/*
 * Fills each row from its bean. For the status ongoing, when the draw time is still ahead, it also
 * starts a CountDownTimer that ticks once a second into the row and posts a Counter on the default
 * EventBus when it ends. Each holder keeps its own timer, so rebinding a recycled row cancels the
 * old timer first. countDownList tracks every started timer so that cancelTimers can stop them all
 * at once.
 */
package cn.evmerix.zhongpinnew.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setCountDownTime
import app.model.Counter
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter
import cn.evmerix.data.data.bean.integralDraw.IntegralDrawInfoBean
import cn.evmerix.zhongpinnew.view.ItemDrawOrderView
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

/**
 * My points draws in one state; an ongoing draw counts down to its draw time, and when it is drawn
 * the lists refresh.
 */
class MyDrawOrderAdapter(context: Context, rv: RecyclerView, private val status: String) : RecyclerLoadMoreBaseAdapter<IntegralDrawInfoBean>(context, rv) {
    var countDownList = Vector<CountDownTimer>()
    var mListener: ItemDrawOrderView.OnListener? = null
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemDrawOrderView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList[position]
        val viewHolder = holder as ViewHolder
        viewHolder.view.setData(bean, status, mListener)
        // Without this cancel, a recycled holder would keep the timer of the row it showed before
        // and write that row's countdown into the new one.
        viewHolder.countDownTimer?.let {
            it.cancel()
            countDownList.remove(it)
        }
        // A null draw_time counts as 0, which gives a negative value and no timer. The time is
        // parsed in the device's time zone. Example: a draw 90 seconds ahead gives left 90000, so
        // the timer ticks about 90 times.
        val left = (bean.draw_time?.let { dateFormat.parse(it)?.time } ?: 0L) - System.currentTimeMillis()
        if (status == "ongoing" && left > 0) {
            val timer = object : CountDownTimer(left, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewHolder.view.setCountDownTime(millisUntilFinished)
                }

                override fun onFinish() {
                    // Only the event is posted here; the refresh is left to whoever subscribes to
                    // Counter.
                    EventBus.getDefault().post(Counter())
                }
            }
            viewHolder.countDownTimer = timer
            // start returns the timer itself, so the list holds the same object the holder keeps,
            // and either one can cancel it.
            countDownList.add(timer.start())
        }
    }

    fun cancelTimers() {
        for (timer in countDownList) {
            timer.cancel()
        }
        countDownList.clear()
    }

    inner class ViewHolder(val view: ItemDrawOrderView) : RecyclerView.ViewHolder(view) {
        var countDownTimer: CountDownTimer? = null
    }
}
