/*
 * Extension helpers for Fragments, activities, TextViews and two custom item views. They read
 * EditText text, string arrays and screen size, style the status bar and the refresh indicator,
 * and show toasts. A group of time helpers turn a millisecond count into two-digit fields by
 * taking a remainder and then dividing. The money helpers format through MoneyFormatter and then
 * size, bold or strike through the text. Screen size comes from MyApplication.screenInfo; the
 * other helpers use only their arguments and receiver.
 */
package app.common

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.AndroidUtil
import app.util.ToastHelper
import app.util.statusbar.SpanUtils
import app.util.statusbar.StatusBarUtil
import app.util.MoneyFormatter
import cn.evmerix.libOss.R
import cn.evmerix.zhongpinnew.MyApplication
import cn.evmerix.zhongpinnew.view.ItemDrawOrderView
import cn.evmerix.zhongpinnew.view.ItemLatestAnnouncementView

fun Fragment.getEditString(editText: EditText): String = editText.text.toString()

fun FragmentActivity.getEditString(editText: EditText): String = editText.getText().toString()

/**
 * The size comes from the app-wide screen info, not from the receiver, so every Fragment and
 * activity gets the same value.
 */
fun FragmentActivity.getScreenHeight() = MyApplication.screenInfo.height

fun Fragment.getScreenWidth() = MyApplication.screenInfo.width

fun FragmentActivity.getScreenWidth() = MyApplication.screenInfo.width

fun Fragment.getStringArray(@ArrayRes arrayStringID: Int): Array<String> = resources.getStringArray(arrayStringID)

fun FragmentActivity.getStringArray(@ArrayRes arrayStringID: Int): Array<String> = resources.getStringArray(arrayStringID)

fun Fragment.initStatusBar(view: View) {

    // The translucent primary-colour tint, at alpha 1f, is applied only while an activity is
    // attached. The cast below does not check for null, so calling this on a detached fragment
    // throws.
    activity?.let {
        StatusBarUtil
                .setTranslucentActivity(it, ContextCompat.getColor(activity as Context, R.color.colorPrimary), 1f)
    }
    StatusBarUtil.fitViewToStatusBar(activity as Context, view)
}

/**
 * Takes the minutes, seconds and hundredths of a second from the remainders of the clock. For
 * example, 3,723,450 ms gives 2, 3 and 45, which returns "02:03:45". Each field is zero-padded to
 * two digits, so 0 gives "00" and 7 gives "07".
 */
fun View.time(clock:Long):String {
    val endHour = (clock % 86400000 / 3600000)
    val endMinute =  (clock % 3600000 / 60000)
    val endSecond = (clock % 60000 / 1000)
    val endCentiSecond = (clock % 1000 / 10)
    // The result has three fields in the order minute:second:centisecond, so whole hours do not
    // appear in it.
    return String.format("%s:%s:%s",
            if (endMinute == 0L) "00" else if (endMinute < 10) "0$endMinute" else "$endMinute",
            if (endSecond== 0L) "00" else if (endSecond < 10) "0$endSecond" else "$endSecond",
            if (endCentiSecond == 0L) "00" else if (endCentiSecond < 10) "0$endCentiSecond" else "$endCentiSecond")
}
fun View.timeMillisSecond(clock:Long): String {
    // Taking the remainder by 60000 and then by 1000 is the same as taking it by 1000 alone. For
    // example, 12,345 ms gives 34, which returns "34".
    val endCentiSecond = (clock % 60000 % 1000 / 10)
    return if (endCentiSecond == 0L) "00" else if (endCentiSecond < 10) "0$endCentiSecond" else "$endCentiSecond"
}
fun View.timeSeconds(clock:Long): String {
    val endSecond = (clock % 60000 / 1000)
    return if (endSecond == 0L) "00" else if (endSecond < 10) "0$endSecond" else "$endSecond"
}
fun View.timeMinutes(clock:Long): String {
    val endMinute =  (clock % 3600000 / 60000)
    return if (endMinute == 0L) "00" else if (endMinute < 10) "0$endMinute" else "$endMinute"
}
/**
 * Gives an activity the same minute:second:centisecond formatting that time() gives a View.
 */
fun FragmentActivity.formatTime(clock:Long):String {
    val endMinute =  (clock % 3600000 / 60000)
    val endSecond = (clock % 60000 / 1000)
    val endCentiSecond = (clock % 1000 / 10)
    return String.format("%s:%s:%s",
            if (endMinute == 0L) "00" else if (endMinute < 10) "0$endMinute" else "$endMinute",
            if (endSecond== 0L) "00" else if (endSecond < 10) "0$endSecond" else "$endSecond",
            if (endCentiSecond == 0L) "00" else if (endCentiSecond < 10) "0$endCentiSecond" else "$endCentiSecond")
}
/**
 * Uses the same field formulas and the same three-field output as time().
 */
fun ItemLatestAnnouncementView.countDownTime(clock:Long):String{
    val endHour = (clock % 86400000 / 3600000)
    val endMinute =  (clock % 3600000 / 60000)
    val endSecond = (clock % 60000 / 1000)
    val endCentiSecond = (clock % 1000 / 10)
    // the hour text is built but not part of the returned string
    val endHourStr = if (endHour == 0L) "00" else if (endHour < 10) "0$endHour" else "$endHour"

   return String.format("%s:%s:%s",
            if (endMinute == 0L) "00" else if (endMinute < 10) "0$endMinute" else "$endMinute",
            if (endSecond== 0L) "00" else if (endSecond < 10) "0$endSecond" else "$endSecond",
            if (endCentiSecond == 0L) "00" else if (endCentiSecond < 10) "0$endCentiSecond" else "$endCentiSecond")
}

fun ItemDrawOrderView.setCountDownTime(mCountTime:Long){
    // Hours are taken modulo one day, so 90,000,000 ms (25 h) shows as "01".
    val hour = (mCountTime % 86400000 / 3600000)
    val minute =  (mCountTime % 3600000 / 60000)
    val second = (mCountTime % 60000 / 1000)
    val centiSecond = (mCountTime % 1000 / 10)

    val mHourStr = if (hour == 0L) "00" else if (hour < 10) "0$hour" else "$hour"
    val mMinuteStr = if (minute == 0L) "00" else if (minute < 10) "0$minute" else "$minute"
    val mSecondStr = if (second == 0L) "00" else if (second < 10) "0$second" else "$second"
    // the centisecond text is built but not shown
    val mCentiSecondStr = if (centiSecond == 0L) "00" else if (centiSecond < 10) "0$centiSecond" else "$centiSecond"
    // Passes the hour, minute and second texts to the view, in that order.
    setTime( mHourStr,mMinuteStr,mSecondStr)
}

fun TextView.setFormatMoney(money: Double,context: Context) {
    // The string starts with the yen sign and a space, so index 0 holds only the sign.
    val s = String.format("¥ %s", MoneyFormatter.format(money))
    val ssb = SpannableString(s)
    // Shrinks only the currency sign to 12sp. Its size in pixels depends on the font scale of the
    // given context.
    ssb.setSpan(AbsoluteSizeSpan((AndroidUtil.spToPx(12f, context)).toInt())
            , 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Bolds everything from index 1 on, which includes the space and the formatted amount.
    ssb.setSpan(StyleSpan(Typeface.BOLD), 1, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    text =ssb;
}

fun Fragment.setRefreshLayoutStyle(refreshLayout: SwipeRefreshLayout){

    // `activity as Context` throws when the fragment is detached, so call this only while it is
    // attached.
    refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity as Context, R.color.colorPrimary), Color.RED, Color.BLUE, Color.GREEN)
}
fun FragmentActivity.setRefreshLayoutStyle(refreshLayout: SwipeRefreshLayout){
    refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary), Color.RED, Color.BLUE, Color.GREEN)
}

fun TextView.setIntegral(value:Int,context: Context) {
    val s = String.format("%s积分", value)
    // Resizes only the digits to 16sp by leaving out the two-character suffix. For example, 150
    // gives "150积分", and the range 0 to 3 covers "150".
    val ssb = SpanUtils.applyTextSize(s,(AndroidUtil.spToPx(16f, context)).toInt(), 0,s.length-2)
    text = ssb
}

fun TextView.setMoney(ss: Double, context: Context) {
        // Sets plain text, so it replaces any spans earlier set on the view.
        text = String.format("原价¥%s", MoneyFormatter.format(ss))
}


fun Fragment.toast(content: String){
    ToastHelper.show(content,activity)
}
fun FragmentActivity.toast(content: String){
    ToastHelper.show(content,this)
}

/** A price no longer asked, struck through. */
fun TextView.setOverduePrice(price: Double) {
    text = "￥" + MoneyFormatter.format(price)
    // ORs the strike-through flag into the existing flags, so other paint flags are kept. The flag
    // stays set on the view after later text changes.
    paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
}
