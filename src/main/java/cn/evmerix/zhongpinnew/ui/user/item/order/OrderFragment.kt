package cn.evmerix.zhongpinnew.ui.user.item.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.evmerix.base.base.BaseFragment
import cn.evmerix.zhongpinnew.R

/**
 * One status tab of the user's orders of a type ("item" or "free_send").
 */
class OrderFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_empty, container, false)

    companion object {
        fun newInstance(tab: Int, type: String): OrderFragment {
            val fragment = OrderFragment()
            fragment.arguments = Bundle().apply {
                putInt("tab", tab)
                putString("type", type)
            }
            return fragment
        }
    }
}
