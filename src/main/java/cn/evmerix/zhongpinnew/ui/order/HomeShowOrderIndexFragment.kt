package cn.evmerix.zhongpinnew.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.evmerix.base.base.BaseFragment

/**
 * The main screen's show-order tab.
 */
class HomeShowOrderIndexFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }
}
