/*
 * Hosts five bottom tabs (home, categories, show-orders, cart and me) as fragments inside
 * main_container, with a RadioGroup as the tab bar. Every change of tab goes through showTab,
 * which creates a tab's fragment on first use and after that only hides and shows fragments, so
 * each tab keeps its state. EventBus events switch tabs or end the session. checkVersion asks for
 * the latest version once on create and may show an update dialog.
 */
package cn.evmerix.zhongpinnew.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.http.callback.ResponseCallback
import app.model.IntHolder
import app.model.MainPageEvent
import app.model.MainStickyEvent
import app.model.RegisterSuccessEvent
import app.model.ShowOrderEvent
import app.model.UserStatusEvent
import app.stub.TokenStub
import cn.evmerix.base.base.BaseActivity
import cn.evmerix.data.data.bean.index.UpdateBean
import cn.evmerix.data.data.provider.index.IndexRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.dialog.VersionUpdateDialog
import cn.evmerix.zhongpinnew.ui.classify.ClassifyFragment
import cn.evmerix.zhongpinnew.ui.index.IndexFragment
import cn.evmerix.zhongpinnew.ui.order.HomeShowOrderIndexFragment
import cn.evmerix.zhongpinnew.ui.shoppingCart.fragment.ShoppingCartFragment
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity
import cn.evmerix.zhongpinnew.ui.user.UserFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the bottom tabs home, categories, show-orders, cart and me, and the update
 * check on start.
 */
class MainActivity : BaseActivity() {
    /**
     * Set only when the show-order tab is first created; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _homeShowOrderIndexFragment: HomeShowOrderIndexFragment
    lateinit var mVersionUpdateDialog: VersionUpdateDialog
    private val indexRepository = IndexRepository()
    /**
     * The index in this array is the tab position used by showTab, tabs and createTab, from 0 for
     * home to 4 for me.
     */
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_classify, R.id.tab_show_order, R.id.tab_cart, R.id.tab_user)
    private val tabs = arrayOfNulls<Fragment>(tabIds.size)
    /**
     * -1 means no tab is shown yet, so on the first call getOrNull finds nothing to hide.
     */
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<RadioGroup>(R.id.main_tabs).setOnCheckedChangeListener { _, checkedId ->
            showTab(tabIds.indexOf(checkedId))
        }
        // Home is shown directly on create, before any event can arrive.
        showTab(0)
        // A pending sticky MainStickyEvent is delivered as soon as register runs, after home is
        // already shown.
        EventBus.getDefault().register(this)
        checkVersion()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        indexRepository.onDestroy()
        super.onDestroy()
    }

    /** Shows the tab at the position, making its screen the first time. */
    fun showTab(position: Int) {
        // Negative positions, such as -1 from indexOf for an unknown id, are ignored, as is the
        // tab already shown. Positions must stay below tabIds.size.
        if (position < 0 || position == current) {
            return
        }
        // Checking the button keeps the bar in step when the tab is chosen from code, for example
        // from an event; after a tap it is already checked.
        findViewById<RadioButton>(tabIds[position]).isChecked = true
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding the previous tab instead of removing it keeps its fragment alive for the next
        // switch back.
        tabs.getOrNull(current)?.let { transaction.hide(it) }
        val tab = tabs[position] ?: createTab(position).also {
            tabs[position] = it
            transaction.add(R.id.main_container, it)
        }
        // commitNow runs the transaction at once. The state-loss variant lets it run even after
        // the activity's state was saved, as when an event arrives in the background.
        transaction.show(tab).commitNowAllowingStateLoss()
        current = position
    }

    private fun createTab(position: Int): Fragment = when (position) {
        0 -> IndexFragment()
        1 -> ClassifyFragment.newInstance(1)
        2 -> HomeShowOrderIndexFragment().also { _homeShowOrderIndexFragment = it }
        3 -> ShoppingCartFragment()
        else -> UserFragment()
    }

    private fun checkVersion() {
        indexRepository.upDateVersion(object : ResponseCallback<UpdateBean> {
            override fun onSuccess(bean: UpdateBean?) {
                val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
                // No dialog is shown when the reply is null, when is_check is 1, or when the
                // server version equals the app's version name with everything from the first
                // hyphen removed; for example, a name "x-y" compares as "x".
                if (bean == null || bean.is_check == 1 || bean.version == versionName.substringBefore("-")) {
                    return
                }
                mVersionUpdateDialog = VersionUpdateDialog()
                mVersionUpdateDialog.setUpdateTitle(bean.title ?: "")
                mVersionUpdateDialog.setUpdateContent(bean.remark ?: "")
                // A forced update (is_force_update 1) turns the cancel button into exit and makes
                // the dialog not cancelable from outside.
                mVersionUpdateDialog.setForceUpdate(bean.is_force_update == 1)
                mVersionUpdateDialog.setOutsideCancelable(bean.is_force_update != 1)
                mVersionUpdateDialog.setOnListener(object : VersionUpdateDialog.OnListener {
                    override fun onExit() {
                        finish()
                    }

                    override fun onUpdate() {
                        // An empty download URL makes the update button do nothing beyond the
                        // dialog's own handling.
                        if (!TextUtils.isEmpty(bean.download_url)) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.download_url)))
                        }
                    }

                    override fun onCancel() {
                    }
                })
                mVersionUpdateDialog.showDialog(supportFragmentManager)
            }

            override fun onComplete() {
            }

            override fun onError(error: ApiErrorBean?) {
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: IntHolder) {
        // value is the tab position, from 0 to 4.
        showTab(holder.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showOrder(event: ShowOrderEvent) {
        showTab(2)
    }

    /** The server ended the session: the user is logged out and asked to log in again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(stub: TokenStub) {
        // Drops any sticky copy, so it is not delivered again to later registrations.
        EventBus.getDefault().removeStickyEvent(stub)
        // Only a logged-in user is logged out, so a stub that arrives while logged out does
        // nothing. The UserStatusEvent posted here also reaches onEven below, which switches this
        // screen to home.
        if (AccountRepository.isLogin()) {
            AccountRepository.clearUseData()
            EventBus.getDefault().post(UserStatusEvent())
            LoginActivity.Companion.start(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterSucess(event: RegisterSuccessEvent) {
        // A newly registered user lands on the me tab.
        showTab(4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: MainStickyEvent) {
        // Removing the event keeps it from reaching a later registration again.
        EventBus.getDefault().removeStickyEvent(event)
        showTab(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEven(event: UserStatusEvent) {
        showTab(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEven(event: MainPageEvent) {
        showTab(0)
    }
}
