/*
 * Runs the sign-in screen, whose one form switches between logging in and resetting the password.
 * The resetting flag decides whether loginBtn calls login or resetPassword, and setResetting flips
 * the flag and relabels the form. Requests go through userRepository with the inner Callback,
 * which toasts the server's error and closes the progress when a call ends. A phone login, or a
 * WeChat login that needs no binding, ends in loggedIn, which starts UserInfoLoadService and posts
 * LoginEvent. This activity subscribes to that event and to RegisterSuccessEvent and finishes on
 * either, so the bus registration in onCreate must be matched by the unregister in onDestroy.
 */
package cn.evmerix.zhongpinnew.ui.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.common.base.util.PhoneUtils
import app.common.getEditString
import app.common.toast
import app.http.callback.ResponseCallback
import app.model.LoginEvent
import app.model.RegisterSuccessEvent
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.CommonSuccessBean
import cn.evmerix.data.data.bean.user.LoginThirdBean
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.view.smsButton.SmsButtonView
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.service.UserInfoLoadService
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Log in with phone and password, or with WeChat (an account not yet bound to a phone goes on to
 * CertifiedPhoneActivity); links to registering and to resetting the password by SMS code.
 */
class LoginActivity : BaseHeadActivity() {
    /**
     * One repository serves every request on this screen, and onDestroy releases it once the
     * activity goes away.
     */
    private val userRepository = UserRepository()
    /**
     * False while the form logs in and true while it resets the password; only setResetting
     * changes it, which keeps the form's look and the button's action in step.
     */
    private var resetting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        getBaseHeadView().setTitle("登录")
        getBaseHeadView().showBackButton { finish() }
        // The button's action is chosen from resetting at tap time, not when the listener is set,
        // so the one button serves both modes.
        findViewById<View>(R.id.loginBtn).setOnClickListener { if (resetting) resetPassword() else login() }
        findViewById<View>(R.id.tv_register).setOnClickListener { RegisterActivity.Companion.start(this) }
        // The same link toggles both ways: the first tap enters reset mode and the next returns to
        // login.
        findViewById<View>(R.id.tv_forget).setOnClickListener { setResetting(!resetting) }
        findViewById<View>(R.id.send_code_btn).setOnClickListener { sendResetCode() }
        findViewById<View>(R.id.btn_wechat_login).setOnClickListener { loginByWechat() }
        // Registering lets onLogin and onRegisterSucess receive events, including the LoginEvent
        // that this activity posts itself.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering here stops the bus from holding the activity and delivering events to a
        // finished screen.
        EventBus.getDefault().unregister(this)
        userRepository.onDestroy()
        super.onDestroy()
    }

    /**
     * Reads a field's text trimmed, so input of only spaces counts as empty; for example, a
     * password of three spaces fails the empty check in login.
     */
    private fun text(id: Int) = getEditString(findViewById<EditText>(id)).trim()

    /**
     * Switches the form in place: reset mode shows the code row and the confirm field and renames
     * the hint, button, link and title, and leaving it hides them again. Typed contents are not
     * cleared by the switch.
     */
    private fun setResetting(reset: Boolean) {
        resetting = reset
        val shown = if (reset) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_reset_code).visibility = shown
        findViewById<View>(R.id.edit_pass_confirm).visibility = shown
        findViewById<EditText>(R.id.edit_pass).hint = if (reset) "请输入新密码" else "请输入密码"
        findViewById<Button>(R.id.loginBtn).text = if (reset) "重置密码" else "登录"
        findViewById<TextView>(R.id.tv_forget).text = if (reset) "返回登录" else "忘记密码"
        getBaseHeadView().setTitle(if (reset) "找回密码" else "登录")
    }

    private fun login() {
        val phone = text(R.id.edit_phone)
        val password = text(R.id.edit_pass)
        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one message.
        if (!PhoneUtils.isPhone(phone)) {
            toast("请输入正确的手机号码")
            return
        }
        if (password.isEmpty()) {
            toast("请输入密码")
            return
        }
        // The progress opened here is closed in Callback.onComplete.
        showLoading()
        userRepository.loginByPhone(phone, password, object : Callback<String>() {
            override fun onSuccess(data: String?) {
                // The success payload is shown as the message, or an empty toast if it is null,
                // before loggedIn closes the screen.
                toast(data ?: "")
                loggedIn()
            }
        })
    }

    private fun loginByWechat() {
        // The WeChat profile is fetched first, and only onComplete goes on to the server login.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                showLoading()
                // The profile map's unionid, gender, location, icon and name go to the server,
                // with the platform fixed as wechat; a missing key is passed as null.
                userRepository.loginByThird(data["unionid"], data["gender"], data["city"], data["province"], data["country"],
                        "wechat", data["iconurl"], data["name"], object : Callback<LoginThirdBean>() {
                    override fun onSuccess(data: LoginThirdBean?) {
                        // A success without a body does nothing further and leaves the user on
                        // this screen.
                        if (data == null) {
                            return
                        }
                        // need_bind is nullable, so only an explicit true sends the user to bind a
                        // phone. A null or false value counts as a finished login: the token is
                        // saved first, then loggedIn runs.
                        if (data.need_bind == true) {
                            CertifiedPhoneActivity.companion.start(this@LoginActivity, data.account_id)
                        } else {
                            AccountRepository.saveToken(data.token)
                            loggedIn()
                        }
                    }
                })
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                // Any failure of the WeChat step is shown as a request to install the client,
                // whatever its cause.
                toast("请先安装微信客户端")
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            }
        })
    }

    /**
     * Common end of each completed login: it starts loading the user's info and posts LoginEvent,
     * which reaches onLogin here and finishes this activity.
     */
    private fun loggedIn() {
        UserInfoLoadService.start(this)
        EventBus.getDefault().post(LoginEvent())
    }

    /**
     * Only the phone number is checked before the request; on success, the send button starts its
     * countdown.
     */
    private fun sendResetCode() {
        val phone = text(R.id.edit_phone)
        if (!PhoneUtils.isPhone(phone)) {
            toast("请输入正确的手机号码")
            return
        }
        userRepository.getFindPassWordSmsCode(phone, object : Callback<CommonSuccessBean>() {
            override fun onSuccess(data: CommonSuccessBean?) {
                toast("已发送")
                findViewById<SmsButtonView>(R.id.send_code_btn).startCountDown()
            }
        })
    }

    private fun resetPassword() {
        val phone = text(R.id.edit_phone)
        val password = text(R.id.edit_pass)
        if (!PhoneUtils.isPhone(phone)) {
            toast("请输入正确的手机号码")
            return
        }
        if (text(R.id.edit_code).isEmpty()) {
            toast("请输入验证码")
            return
        }
        // Requires at least 6 characters; the code was only checked to be non-empty.
        if (password.length < 6) {
            toast("请输入6-18密码")
            return
        }
        showLoading()
        // The confirmation field's text is sent along with the new password as typed.
        userRepository.findPassword(phone, text(R.id.edit_code), password, text(R.id.edit_pass_confirm), object : Callback<CommonSuccessBean>() {
            override fun onSuccess(data: CommonSuccessBean?) {
                toast("密码已重置，请登录")
                // After a reset, the form returns to login mode with the phone and the new
                // password still in their fields, so one more tap logs in.
                setResetting(false)
            }
        })
    }

    /** Shows the server's message on an error and closes the progress at the end. */
    private abstract inner class Callback<T> : ResponseCallback<T> {
        override fun onError(error: ApiErrorBean?) {
            // A null error or a null info gives an empty toast.
            toast(error?.info ?: "")
        }

        override fun onComplete() {
            // Runs at the end of each request made with this callback.
            dismissProgress()
        }
    }

    /**
     * A registration finished elsewhere also closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterSucess(event: RegisterSuccessEvent) {
        finish()
    }

    /**
     * Also fires for this activity's own LoginEvent, which is how a successful login finishes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        finish()
    }

    companion object {
        /**
         * Lets Java call LoginActivity.start directly, as well as through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
