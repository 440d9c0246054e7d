/*
 * Shows the "me" tab: the stored user's avatar, display name and points, plus entry views that
 * open the user's screens. Every entry except settings goes through AppUtils.ensureLogin first and
 * opens only when it returns true. show() draws from AccountRepository alone. refresh() draws the
 * stored data, then, when logged in, fetches the user from the server, saves it and draws again.
 * UserInfoLoadedEvent triggers show(), and UserStatusEvent triggers a full refresh(). The fragment
 * registers with the EventBus in onCreate and unregisters in onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.glide.ImageLoader
import app.http.callback.ResponseCallback
import app.model.UserInfoLoadedEvent
import app.model.UserStatusEvent
import app.util.AppUtils
import cn.evmerix.base.base.BaseFragment
import cn.evmerix.data.data.bean.user.UserBean
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.user.item.integralOrder.IntegralOrderActivity
import cn.evmerix.zhongpinnew.ui.user.item.integralOrder.MyLiveOrderActivity
import cn.evmerix.zhongpinnew.ui.user.item.order.MyOrderActivity
import cn.evmerix.zhongpinnew.ui.user.message.MessageCenterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The me tab: the user's avatar, name and points, and the entries to what is theirs; logged out,
 * each leads to login.
 */
class UserFragment : BaseFragment() {
    private val userRepository = UserRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user, container, false)
        // Maps each entry view id to the screen it opens; each id must be in fragment_user,
        // because the click listener is set on the found view directly.
        val entries = mapOf<Int, () -> Unit>(
                R.id.user_head to { UserEditActivity.start(requireContext()) },
                R.id.user_edit to { UserEditActivity.start(requireContext()) },
                R.id.user_orders to { MyOrderActivity.launcher.start(requireContext(), "item") },
                R.id.user_won to { IntegralOrderActivity.launcher.start(requireContext()) },
                R.id.user_live to { MyLiveOrderActivity.launcher.start(requireContext()) },
                R.id.user_draws to { MyDrawActivity.Companion().start(requireContext()) },
                R.id.user_coupons to { MyCouponActivity.start(requireContext()) },
                R.id.user_addresses to { AddressManagerActivity.launcher.start(requireActivity(), 0) },
                R.id.user_invite to { AccountActivity.Companion().start(requireContext()) },
                R.id.user_account to { AccountDetailActivity.launcher.start(requireContext()) },
                R.id.user_messages to { MessageCenterActivity.launch(requireContext()) },
                R.id.user_settings to { SettingActivity.start(requireContext()) })
        for ((id, open) in entries) {
            view.findViewById<View>(id).setOnClickListener {
                // Settings is the only entry that opens without the login check.
                if (id == R.id.user_settings || AppUtils.ensureLogin(requireContext())) {
                    open()
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called only here, once the view exists, because show() draws into the fragment's view.
        refresh()
    }

    /** Shows the stored user at once, then the server's. */
    private fun refresh() {
        show()
        if (AccountRepository.isLogin()) {
            userRepository.getUserInfo(object : ResponseCallback<UserBean> {
                override fun onSuccess(user: UserBean?) {
                    // The user is saved before show() because show() reads from the repository,
                    // not from the response.
                    AccountRepository.saveUser(user)
                    show()
                }

                override fun onError(error: ApiErrorBean?) {
                }

                override fun onComplete() {
                }
            })
        }
    }

    private fun show() {
        // A response or event can arrive after the view is destroyed; show() then does nothing.
        val view = view ?: return
        // When logged out, the stored user is ignored even if one is saved.
        val user = if (AccountRepository.isLogin()) AccountRepository.getUser() else null
        ImageLoader.loadImageOrPlaceholder(requireContext(), user?.avatar?.url, view.findViewById<ImageView>(R.id.user_avatar), R.drawable.default_avatar)
        // Logged out, the name reads 登录/注册 and the points text is empty.
        view.findViewById<TextView>(R.id.user_name).text = user?.getDisplayName() ?: "登录/注册"
        view.findViewById<TextView>(R.id.user_point).text = if (user == null) "" else "积分 ${user.point}"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoLoadSuccess(event: UserInfoLoadedEvent) {
        // Re-reads the stored user only, without a network request.
        show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoLoadSuccess(event: UserStatusEvent) {
        // Login state changed, so the server data is fetched again when logged in.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        userRepository.onDestroy()
    }
}
