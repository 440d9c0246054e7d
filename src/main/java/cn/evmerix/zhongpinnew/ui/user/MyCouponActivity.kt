/*
 * Shows the user's coupons in three pager tabs. Each page is a CouponFragment built from one type
 * key, and its tab is labelled from the matching entry in titles. One count request then rewrites
 * every tab label as title plus count. A null response counts as 0 for each tab, and an error
 * leaves the plain titles in place.
 */
package cn.evmerix.zhongpinnew.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.http.callback.ResponseCallback
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.user.CouponTotalNumberBean
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import com.google.android.material.tabs.TabLayout

/**
 * The user's coupons in three tabs, usable, unusable and used, each titled with its count.
 */
class MyCouponActivity : BaseHeadActivity() {
    private val userRepository = UserRepository()
    /**
     * types and titles are parallel arrays indexed by page position: types[i] goes to the fragment
     * and titles[i] labels its tab, so both must keep the same length and order.
     */
    private val types = arrayOf("can", "no_can", "used")
    private val titles = arrayOf("可使用", "不可用", "已使用")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_order)
        getBaseHeadView().setTitle("我的优惠券")
        getBaseHeadView().showBackButton { finish() }
        val pager = findViewById<ViewPager>(R.id.integralOrderViewPager)
        // With this behaviour only the visible page is moved to resumed; neighbouring pages that
        // are kept alive stay started.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = types.size
            override fun getItem(position: Int): Fragment = CouponFragment.companion.newInstance(types[position])
            override fun getPageTitle(position: Int) = titles[position]
        }
        val tabs = findViewById<TabLayout>(R.id.integralOrderTabLayout)
        // The tabs are built here from getPageTitle, which has to happen before the count callback
        // so that getTabAt finds them.
        tabs.setupWithViewPager(pager)
        userRepository.getCouponListTotalNumber(object : ResponseCallback<CouponTotalNumberBean> {
            override fun onSuccess(counts: CouponTotalNumberBean?) {
                // The order follows types: can=2, no_can=0, used=5 gives the labels 可使用(2),
                // 不可用(0), 已使用(5).
                val numbers = intArrayOf(counts?.can ?: 0, counts?.no_can ?: 0, counts?.used ?: 0)
                for (i in types.indices) {
                    tabs.getTabAt(i)?.text = "${titles[i]}(${numbers[i]})"
                }
            }

            override fun onError(error: ApiErrorBean?) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the repository created with this activity.
        userRepository.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCouponActivity::class.java))
        }
    }
}
