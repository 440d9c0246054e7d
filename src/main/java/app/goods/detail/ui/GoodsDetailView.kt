/*
 * Extension functions on GoodsDetailActivity that fill in and style the goods detail screen,
 * reaching its views through synthetic layout references. One installs a scroll listener that
 * fades the toolbar in and a dark overlay out as the page scrolls. Others load the banner and its
 * page counter, the title and price block, the marquee and the winner card. showStyle switches
 * section visibility by GoodsType. No function keeps state of its own; each writes straight into
 * the activity's views.
 */
package app.goods.detail.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.common.getScreenWidth
import app.common.setOverduePrice
import app.util.AndroidUtil
import app.util.DateUtil
import app.util.statusbar.SpanUtils
import app.util.MoneyFormatter

import cn.evmerix.utilslibrary.photo.PhotoPickerHelper
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType

import app.banner.listener.BannerClickListener
import app.banner.listener.BannerPageListener
import app.dimen.DpUtils

import kotlinx.android.synthetic.main.activity_goods_detail.*

import java.util.ArrayList

fun GoodsDetailActivity.initTransparentToolbar() {
    nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
        // distance is the scroll offset measured against one third of the screen width. On a 1080
        // px wide screen, scrollY 180 gives 0.5, and scrollY 360 or more gives 1 or more, the
        // point of full opacity.
        override fun onScrollChange(
            view: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            //设置toolbar在滑动一定高度后逐渐显示
            //设置高度比
            val distance = (scrollY / this@initTransparentToolbar.getScreenWidth().toFloat() * 3)

            // A new overlay drawable in the 60 percent black resource colour is built on every
            // callback, so its alpha always follows the current offset rather than an earlier
            // state.
            val drawable = ColorDrawable()
            drawable.color = ContextCompat.getColor(this@initTransparentToolbar, R.color.black_percent_60)

            // i maps distance onto the 0..255 alpha range. At distance 0.5, i is 127, so the
            // toolbar and title get alpha 127 and the overlay gets 128. The overlay therefore
            // fades out as the toolbar appears.
            val i = (distance * 255).toInt()
            if (distance <= 1) {
                goodsToolbar.setBackgroundColor(Color.argb(i, 255, 80, 0))
                titleView.setTextColor(Color.argb(i, 255, 255, 255))
                drawable.alpha = 255 - i

            } else {
                // Past one third of the screen width the values are pinned, because i would
                // otherwise exceed 255.
                goodsToolbar.setBackgroundColor(Color.argb(255, 255, 80, 0))
                titleView.setTextColor(Color.argb(255, 255, 255, 255))
                drawable.alpha = 0
            }

            bg_background.setImageDrawable(drawable)
        }
    })
}


fun GoodsDetailActivity.setBanner(arrayList: ArrayList<String> = ArrayList()) {
    // The height equals the screen width, so the banner is square. Tapping a page previews the
    // same URL list, starting at the tapped position.
    goodsBannerView.setBannerHeight(getScreenWidth())
    goodsBannerView.reloadBanner(arrayList, R.drawable.default_banner_image)
    goodsBannerView.setBannerClickListener(object : BannerClickListener {
        override fun onBannerClick(position: Int) {
            PhotoPickerHelper.previewPhotos(this@setBanner, arrayList, position)
        }

    })
}

fun GoodsDetailActivity.setBanner(arrayList: ArrayList<String> = ArrayList(), listener: BannerPageListener) {
    // Unlike the overload above, this one uses a fixed 414 dp height instead of the screen width
    // and passes page changes to the given listener.
    goodsBannerView.setBannerHeight(AndroidUtil.dpToPx(414f, this).toInt())
    goodsBannerView.setupBannerWithListener(arrayList, R.drawable.default_banner_image, listener)
    goodsBannerView.setBannerClickListener(object : BannerClickListener {
        override fun onBannerClick(position: Int) {
            PhotoPickerHelper.previewPhotos(this@setBanner, arrayList, position)
        }
    })
}

fun GoodsDetailActivity.setBannerIndex(index: Int, total:Int) {
    // For index 2 and total 5 the text reads 2/5.
    var pageIndex = "$index/$total"
    // the styled result is not used; the plain index text is shown
    SpanUtils.applyTextSize(pageIndex, DpUtils.toPixels(35f), 0, 1)
    tv_page_index.text = pageIndex
}

@SuppressLint("SetTextI18n")
fun GoodsDetailActivity.setGoodsData(isRenQi: Boolean, isContract: Boolean, currentCount: Int?, goodsTitle: String?, newPrice: Double?,
                                     oldPrice: Int? = 0, needPointCount: Int? = 0, virtualCredit: String? ) {

    if (isRenQi) {
        // With count 12 the title becomes （第12期） followed by goodsTitle. A null count leaves the
        // plain title.
        goodsDetailTitle.text = currentCount?.let { "（第${it}期）" + goodsTitle }?: goodsTitle
    } else {
        goodsDetailTitle.text = goodsTitle.toString()
    }

    // A null price is shown as 0.00. The span range 0..1 resizes only the leading currency sign,
    // to 12 sp.
    var price: CharSequence = SpanUtils.applyTextSize("￥${MoneyFormatter.format(newPrice?: 0.00)}", AndroidUtil.spToPx(12f, this).toInt(), 0, 1)
    goodsPrice.text = price
    // The tip shows oldPrice as the points earned; null or omitted means 0.
    goodsTipsView.text = "(直接购买可获得${oldPrice?:0}积分)"

    // Only contract goods show tv_old_price, and it is filled from newPrice, not oldPrice.
    if (isContract) {
        tv_old_price.visibility = View.VISIBLE
        tv_old_price.setOverduePrice(newPrice ?: 0.00)
    } else {
        tv_old_price.visibility = View.GONE
    }
    needPoint.text = "${needPointCount.toString()}积分/人次"
}

fun GoodsDetailActivity.setMaquee(marquee: String?, marqueeVisibility: Boolean?) {
    // Null and false both take the else branch, which shows fixed invitation text and hides the
    // phone button.
    if (marqueeVisibility == true) {
        tvGoodsMarquee.gravity = Gravity.CENTER_VERTICAL
        tvGoodsMarquee.text = marquee
        btnViewPhone.visibility = View.VISIBLE
    } else {
        tvGoodsMarquee.gravity = Gravity.CENTER
        tvGoodsMarquee.text = "想要这样的好运气吗？快来参与吧！"
        btnViewPhone.visibility = View.GONE
    }
}

@SuppressLint("SetTextI18n")
fun GoodsDetailActivity.setWinner(avatar: String?, memberName: String?, ip: String?, cartCount: Int?, luckyCode: String?, createTime: Long? = 0) {
    // The default sign drawable is passed as the fallback image for the avatar.
    app.glide.ImageLoader.loadImageOrPlaceholder(this, avatar, avatarView, R.drawable.ic_mine_sign_default)
    winnerName.text = "获得者：" + memberName +" （ip：" + ip + "）"
    currentBuyNum.text = "本期购买：" + cartCount
    code.text = "幸运码：" + luckyCode
    // createTime is treated as seconds and multiplied by 1000 to get milliseconds; null is
    // formatted as 0.
    time.text = "获得时间：${DateUtil.formatDotYmdHm(if (createTime != null) createTime * 1000 else 0L)}"
}

fun GoodsDetailActivity.showStyle(type: GoodsType) {
    // Each branch sets only the views it lists, and any view not named keeps its previous
    // visibility. The screen therefore depends on earlier calls: for example, WAIT_COUNTDOWN
    // leaves countDownView hidden if WAIT_COUNTDOWN_TIME ran before it.
    when(type){
        GoodsType.PREPARE -> {
            layout_goods_detail_countdown.visibility = View.GONE
            layout_goods_detail_winner.visibility = View.GONE
            layout_goods_detail_progress.visibility = View.VISIBLE
            needPoint.visibility = View.VISIBLE
        }

        GoodsType.WAIT_COUNTDOWN -> {
            layout_goods_detail_progress.visibility = View.GONE
            layout_goods_detail_winner.visibility = View.GONE
            layout_goods_detail_countdown.visibility = View.VISIBLE
        }

        GoodsType.WAIT_COUNTDOWN_TIME -> {
            layout_goods_detail_progress.visibility = View.GONE
            layout_goods_detail_winner.visibility = View.GONE
            layout_goods_detail_countdown.visibility = View.VISIBLE
            countDownView.visibility = View.GONE
            tips.text = "等待开奖"
        }

        GoodsType.ANNOUNCE -> {
            layout_goods_detail_progress.visibility = View.GONE
            layout_goods_detail_countdown.visibility = View.GONE
            layout_goods_detail_winner.visibility = View.VISIBLE
            needPoint.visibility=View.VISIBLE
            layout_winning_time.visibility=View.GONE
        }

        GoodsType.MONEY -> {
            layout_goods_detail_winner.visibility = View.GONE
            layout_goods_detail_countdown.visibility = View.GONE
            layout_goods_detail_progress.visibility = View.GONE
            needPoint.visibility=View.GONE
            layout_goods_detail_course.visibility = View.GONE
            layout_goods_detail_item.visibility = View.GONE
            // The cast assumes buyBtn sits directly in a LinearLayout. Its params are changed and
            // assigned back so that the new weight of 3.6 takes effect.
            var layoutParams: LinearLayout.LayoutParams = buyBtn.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 3.6f
            buyBtn.layoutParams = layoutParams
            goodsTipsView.visibility = View.VISIBLE

        }

        GoodsType.CULING -> {
            layout_goods_detail_winner.visibility = View.GONE
            // The countdown container is shown, but tips, countDownView and calDetailView are
            // hidden while tipsView is made visible.
            layout_goods_detail_countdown.visibility = View.VISIBLE
            layout_goods_detail_progress.visibility = View.GONE
            tips.visibility = View.GONE
            countDownView.visibility = View.GONE
            calDetailView.visibility = View.GONE
            tipsView.visibility = View.VISIBLE
        }

        GoodsType.HYALINE_DRAW -> {
            // HYALINE_DRAW and COMMOM_DRAW set the winning time rows in opposite ways, and neither
            // touches the countdown or winner sections.
            layout_goods_detail_progress.visibility = View.VISIBLE
            layout_winning_time.visibility = View.VISIBLE
            tv_winning_time.visibility = View.VISIBLE
            needPoint.visibility = View.VISIBLE
            calDetailView.visibility = View.GONE

        }

        GoodsType.COMMOM_DRAW -> {
            layout_winning_time.visibility = View.GONE
            tv_winning_time.visibility = View.GONE
            needPoint.visibility = View.VISIBLE

        }

        //免费送
        GoodsType.FREE_SEND -> {
            // FREE_SEND swaps the price block for the free join block. The two cases below swap
            // them back and set identical views to each other.
            layout_good_detail_free_join.visibility = View.VISIBLE
            layout_goods_detail_price.visibility = View.GONE
            joinShoppingCartBtn.visibility = View.GONE
            layout_goods_detail_course.visibility = View.GONE
            layout_goods_detail_item.visibility = View.GONE
            needPoint.visibility = View.GONE
        }
        //契约运费9.9商品
        GoodsType.CONTRACT_FREIGHT_9_9 -> {
            layout_goods_detail_price.visibility = View.VISIBLE
            layout_good_detail_free_join.visibility = View.GONE
            layout_goods_detail_course.visibility = View.GONE
            layout_goods_detail_item.visibility = View.GONE
            goodsTipsView.visibility = View.VISIBLE
            needPoint.visibility = View.GONE
        }
        //每日上新
        GoodsType.DAILY_PRODUCT -> {
            layout_goods_detail_price.visibility = View.VISIBLE
            layout_good_detail_free_join.visibility = View.GONE
            layout_goods_detail_course.visibility = View.GONE
            layout_goods_detail_item.visibility = View.GONE
            goodsTipsView.visibility = View.VISIBLE
            needPoint.visibility = View.GONE
        }


    }
}
