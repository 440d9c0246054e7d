/*
 * Picks a region one level at a time, starting with the children of parent id 0. Each tap appends
 * the region to a RegionPath and then either finishes with the path as JSON under "bean" and
 * RESULT_OK, or loads the tapped region's children into the same list. The level limit comes from
 * the "level" extra and defaults to 3. regions holds the list currently shown, so a tapped
 * position maps straight into it.
 */
package cn.evmerix.zhongpinnew.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.common.toast
import app.http.callback.ListCallback
import app.user.model.RegionPath
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.GsonUtil
import cn.evmerix.data.data.bean.user.RegionBean
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R

/**
 * Picks a region level by level (province, city, district…); the path chosen goes back as the
 * JSON extra "bean" once the given number of levels, or a region without children, is picked.
 */
class RegionActivity : BaseHeadActivity() {
    private val userRepository = UserRepository()
    private val path = RegionPath()
    /**
     * Mirrors the adapter's order; it must be replaced together with the adapter, or a click
     * position would index the wrong region.
     */
    private var regions: List<RegionBean> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region)
        getBaseHeadView().setTitle("选择地区")
        getBaseHeadView().showBackButton { finish() }
        findViewById<ListView>(R.id.regionList).setOnItemClickListener { _, _, position, _ -> pick(regions[position]) }
        load(0)
    }

    private fun pick(region: RegionBean) {
        path.addRegion(region)
        // With level 2, picking a province and then a city gives a path size of 2, which is at
        // least 2, so the activity finishes. A region whose has_children is false ends the picking
        // at any depth. Without the extra, three picks are needed.
        if (path.regionBeans.size >= intent.getIntExtra("level", 3) || !region.has_children) {
            setResult(Activity.RESULT_OK, Intent().putExtra("bean", GsonUtil.toJson(path)))
            finish()
        } else {
            load(region.id)
        }
    }

    private fun load(parentId: Int) {
        userRepository.getRegion(parentId, object : ListCallback<RegionBean> {
            override fun onListSuccess(list: List<RegionBean>?, hasMore: Boolean) {
                // A null list shows as an empty list.
                regions = list ?: emptyList()
                findViewById<ListView>(R.id.regionList).adapter =
                    ArrayAdapter(this@RegionActivity, android.R.layout.simple_list_item_1, regions.map { it.name })
            }

            override fun onError(error: ApiErrorBean?) {
                // The toast shows the server's message, or empty text when the error or its info
                // is null.
                toast(error?.info ?: "")
            }

            override fun onComplete() {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        userRepository.onDestroy()
    }

    companion object {
        /**
         * The caller receives the chosen path in onActivityResult under this requestCode.
         */
        fun launch(activity: Activity, level: Int, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, RegionActivity::class.java).putExtra("level", level), requestCode)
        }
    }
}
