// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.activity_goods_detail (the plugin is not part of this build).
package kotlinx.android.synthetic.main.activity_goods_detail

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.evmerix.zhongpinnew.R

/**
 * Each accessor in this stub calls findViewById on every read, unlike the Kotlin Android
 * Extensions plugin, which caches each view in a per-activity map after its first lookup. This
 * stub also defines these names only on Activity, while the plugin offers the same names on
 * Fragment as well.
 */
val Activity.nestedScrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.nestedScrollView)
val Activity.goodsToolbar: View get() = findViewById(R.id.goodsToolbar)
val Activity.titleView: TextView get() = findViewById(R.id.titleView)
val Activity.bg_background: ImageView get() = findViewById(R.id.bg_background)
val Activity.goodsBannerView: cn.evmerix.view.banner.BannerView get() = findViewById(R.id.goodsBannerView)
val Activity.tv_page_index: TextView get() = findViewById(R.id.tv_page_index)
val Activity.goodsDetailTitle: TextView get() = findViewById(R.id.goodsDetailTitle)
val Activity.goodsPrice: TextView get() = findViewById(R.id.goodsPrice)
val Activity.goodsTipsView: TextView get() = findViewById(R.id.goodsTipsView)
val Activity.tv_old_price: TextView get() = findViewById(R.id.tv_old_price)
val Activity.needPoint: TextView get() = findViewById(R.id.needPoint)
val Activity.tvGoodsMarquee: TextView get() = findViewById(R.id.tvGoodsMarquee)
val Activity.btnViewPhone: View get() = findViewById(R.id.btnViewPhone)
val Activity.avatarView: ImageView get() = findViewById(R.id.avatarView)
val Activity.winnerName: TextView get() = findViewById(R.id.winnerName)
val Activity.currentBuyNum: TextView get() = findViewById(R.id.currentBuyNum)
val Activity.code: TextView get() = findViewById(R.id.code)
val Activity.time: TextView get() = findViewById(R.id.time)
val Activity.layout_goods_detail_countdown: View get() = findViewById(R.id.layout_goods_detail_countdown)
val Activity.layout_goods_detail_winner: View get() = findViewById(R.id.layout_goods_detail_winner)
val Activity.layout_goods_detail_progress: View get() = findViewById(R.id.layout_goods_detail_progress)
val Activity.countDownView: View get() = findViewById(R.id.countDownView)
val Activity.tips: TextView get() = findViewById(R.id.tips)
val Activity.layout_winning_time: View get() = findViewById(R.id.layout_winning_time)
val Activity.tv_winning_time: View get() = findViewById(R.id.tv_winning_time)
val Activity.layout_goods_detail_course: View get() = findViewById(R.id.layout_goods_detail_course)
val Activity.layout_goods_detail_item: View get() = findViewById(R.id.layout_goods_detail_item)
val Activity.buyBtn: View get() = findViewById(R.id.buyBtn)
val Activity.calDetailView: View get() = findViewById(R.id.calDetailView)
val Activity.tipsView: View get() = findViewById(R.id.tipsView)
val Activity.layout_good_detail_free_join: View get() = findViewById(R.id.layout_good_detail_free_join)
val Activity.layout_goods_detail_price: View get() = findViewById(R.id.layout_goods_detail_price)
val Activity.joinShoppingCartBtn: View get() = findViewById(R.id.joinShoppingCartBtn)
val Activity.goodsBack: View get() = findViewById(R.id.goodsBack)
val Activity.drawProgress: ProgressBar get() = findViewById(R.id.drawProgress)
val Activity.drawProgressText: TextView get() = findViewById(R.id.drawProgressText)
val Activity.showOrderList: LinearLayout get() = findViewById(R.id.showOrderList)
val Activity.goodsContent: WebView get() = findViewById(R.id.goodsContent)
