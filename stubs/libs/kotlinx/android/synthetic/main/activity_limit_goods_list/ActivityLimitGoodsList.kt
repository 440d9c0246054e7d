// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.activity_limit_goods_list (the plugin is not part of this build).
package kotlinx.android.synthetic.main.activity_limit_goods_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.evmerix.zhongpinnew.R

/**
 * Not cached, unlike the plugin.
 */
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
