// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.fragment_integral_draw_count_down (the plugin is not part of this build).
package kotlinx.android.synthetic.main.fragment_integral_draw_count_down

import androidx.fragment.app.Fragment
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.view.itemIntegralDrawView.ItemIntegralDrawBottomView
import cn.evmerix.zhongpinnew.view.itemIntegralDrawView.ItemIntegralDrawProductView

/**
 * Throws without a view, where the plugin gives null.
 */
val Fragment.itemIntegralBottomView: ItemIntegralDrawBottomView get() = requireView().findViewById(R.id.itemIntegralBottomView)
val Fragment.itemProductView: ItemIntegralDrawProductView get() = requireView().findViewById(R.id.itemProductView)
