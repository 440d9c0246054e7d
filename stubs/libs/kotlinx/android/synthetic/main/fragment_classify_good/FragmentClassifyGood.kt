// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.fragment_classify_good (the plugin is not part of this build).
package kotlinx.android.synthetic.main.fragment_classify_good

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.evmerix.zhongpinnew.R

/**
 * Throws without a view, where the plugin gives null.
 */
val Fragment.ry_goods: RecyclerView get() = requireView().findViewById(R.id.ry_goods)
