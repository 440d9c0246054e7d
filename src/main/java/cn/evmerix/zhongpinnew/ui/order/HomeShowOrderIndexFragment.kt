/*
 * Hosts the home feed's show-order list as a child fragment inside an empty container.
 */
package cn.evmerix.zhongpinnew.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.evmerix.base.base.BaseFragment
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.user.ShowOrderFragment

/**
 * The main screen's show-order tab: everyone's show-orders, in the server's order.
 */
class HomeShowOrderIndexFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_empty_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the list by itself, so a new list
        // is added only when the container is empty; otherwise two lists would stack on each
        // other.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            val list = ShowOrderFragment.factory.newInstanceWithSort(ShowOrderFragment.factory.homeType, "sort")
            childFragmentManager.beginTransaction().add(R.id.container, list).commit()
        }
    }
}
