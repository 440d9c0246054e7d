/*
 * Runs the user settings screen: it registers itself as click listener for five views, opens an
 * about page, clears the cache, confirms logout and checks for an app update. onCreate must assign
 * the lateinit IndexRepository before any click can reach showUpdateDialog, then sets up the
 * toolbar, listeners and row texts. The update check fetches an UpdateBean, compares its version
 * with the installed version name and fills one reused VersionUpdateDialog. Logout clears account
 * data, posts a UserStatusEvent on the default EventBus and closes the screen.
 */
package cn.evmerix.zhongpinnew.ui.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.core.common.util.CommonUtil
import app.core.helper.cache.CacheManager
import app.url.UrlConfig
import app.model.UserStatusEvent
import app.common.toast
import app.http.callback.ResponseCallback

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.index.UpdateBean
import cn.evmerix.data.data.provider.index.IndexRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.utilslibrary.dialog.BaseNiceDialog
import cn.evmerix.utilslibrary.dialog.NiceAlertDialog
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.WebViewActivity
import cn.evmerix.zhongpinnew.dialog.VersionUpdateDialog

import org.greenrobot.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_user_setting.*

class SettingActivity : BaseHeadActivity(), View.OnClickListener {

    // Created on the first update check that reaches the dialog step and reused after that, so
    // settings from an earlier check, such as outside cancel being off, stay on it. The companion
    // helpers read and replace it.
    private var versionUpdateDialog: VersionUpdateDialog? = null

    // Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException,
    // and onDestroy relies on it being set.
    private lateinit var indexRepository: IndexRepository
    private val userRepository = UserRepository()

    // Every listener is the activity itself, so each click is routed through onClick by view id.
    private fun bindClickListeners() {
        aboutUs.setOnClickListener(this)
        clearCache.setOnClickListener(this)
        quick_login.setOnClickListener(this)
        version.setOnClickListener(this)
        op_version.setOnClickListener(this)
    }

    private fun initToolbar() {
        getBaseHeadView().showBackButton(View.OnClickListener { finish() })
        getBaseHeadView().setTitle("设置")
    }


    // The logout row is shown only while AccountRepository reports a login. The version row shows
    // the full version name, including any suffix.
    private fun refreshViews() {
        quick_login.visibility = if (AccountRepository.isLogin()) View.VISIBLE else View.GONE
        op_version.rightText = CommonUtil.getVersion(mContext)
        if (AccountRepository.isLogin()) {
            quick_login.visibility = View.VISIBLE
        } else {
            quick_login.visibility = View.GONE
        }
    }

    private fun openWeb() {
        WebViewActivity.start(this, "关于我们", "", UrlConfig.urls.aboutUrl(), true)
    }

    private fun showUpdateDialog() {
        indexRepository?.upDateVersion(object : ResponseCallback<UpdateBean> {

            // A null bean never equals the local version, so it goes on to the dialog with empty
            // title and content.
            override fun onSuccess(b: UpdateBean?) {
                // Compare only the part of the version name before "-"
                val currentVersion = CommonUtil.getVersion(mContext)
                // For "1.2.3-beta", dashIndex is 5 and version is "1.2.3". That value is compared
                // with the server's version.
                val dashIndex = currentVersion.indexOf("-")
                val version = CommonUtil.getVersion(mContext).substring(0, dashIndex)
                if (version == b?.version) {
                    this@SettingActivity.toast("当前为最新版本")
                    return
                }
                if (versionUpdateDialog == null) {
                    versionUpdateDialog = VersionUpdateDialog()
                }
                // This is set before the is_check return, so the reused dialog keeps it even when
                // this check shows nothing.
                if (b?.is_force_update == 1) {
                    versionUpdateDialog!!.setOutsideCancelable(false)
                }
                // When is_check is 1, the check ends silently with no toast and no dialog.
                if (b?.is_check == 1) {
                    return
                }
                versionUpdateDialog!!.setUpdateTitle(b?.title ?: "")
                versionUpdateDialog!!.setUpdateContent(b?.remark ?: "")
                versionUpdateDialog!!.setForceUpdate(b?.is_force_update == 1)
                versionUpdateDialog!!.setOnListener(object : VersionUpdateDialog.OnListener {
                    // Exiting from the update dialog closes the whole settings screen.
                    override fun onExit() {
                        finish()
                    }

                    override fun onUpdate() {
                        // A null or empty download_url leaves the update button with no effect.
                        // Otherwise ACTION_VIEW passes the link to whichever app handles it.
                        if (!TextUtils.isEmpty(b?.download_url)) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val url = Uri.parse(b?.download_url)
                            intent.data = url
                            startActivity(intent)
                        }
                    }

                    override fun onCancel() {

                    }
                })
                versionUpdateDialog!!.showDialog(supportFragmentManager)
            }

            override fun onComplete() {}

            override fun onError(bean: ApiErrorBean?) {
                // Shows the server's message, or an empty toast when there is none.
                this@SettingActivity.toast(bean?.info ?: "")
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.aboutUs -> openWeb()
            R.id.quick_login -> {
                // Cancel uses the shared DismissListener. Confirm clears account data, posts the
                // event for subscribers to react, finishes the screen and then dismisses the
                // dialog.
                NiceAlertDialog().setTitle("提示").setMessage("确定退出登录么?").setNegativeButton("取消", DismissListener).setPositiveButton("退出", object : NiceAlertDialog.OnPositiveClickListener {
                    override fun onClick(dialog: BaseNiceDialog) {
                        AccountRepository.clearUseData()
                        EventBus.getDefault().post(UserStatusEvent())
                        finish()
                        dialog.dismiss()
                    }
                }).showDialog(supportFragmentManager)
            }
            R.id.clearCache -> CacheManager.getInstance().clearCache(this, object : CacheManager.OnClearListener {
                override fun onCleared() {
                    // The toast and the re-read cache size run on the UI thread, whatever thread
                    // onCleared arrives on.
                    runOnUiThread {
                        this@SettingActivity.toast("清除缓存成功")
                        clearCache.rightText = CacheManager.getInstance().getCacheSize(this@SettingActivity)
                    }
                }
            })
            R.id.op_version -> showUpdateDialog()
        }
    }

    // The view set-up calls come after setContentView so the synthetic view references resolve.
    // The cache size is read once here and refreshed only after a clear.
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_setting)
        indexRepository = IndexRepository()
        initToolbar()
        bindClickListeners()
        refreshViews()
        val size = CacheManager.getInstance().getCacheSize(this)
        clearCache.rightText = size
    }

    // Releases both repositories when the screen is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        indexRepository.onDestroy()
        userRepository.onDestroy()
    }

    // A stateless singleton, so one instance serves every logout dialog.
    internal object DismissListener : NiceAlertDialog.OnNegativeClickListener {
        override fun onClick(dialog: BaseNiceDialog) {
            dialog.dismiss()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Returns the screen's current dialog, or null if none has been created yet.
         */
        @JvmStatic
        fun requireVersionUpdateDialog(activity: SettingActivity) = activity.versionUpdateDialog

        /**
         * Replaces the dialog that the next update check will reuse. Passing null makes that check
         * create a new one.
         */
        @JvmStatic
        fun resetVersionUpdateDialog(activity: SettingActivity, dialog: VersionUpdateDialog?) {
            activity.versionUpdateDialog = dialog
        }
    }
}
