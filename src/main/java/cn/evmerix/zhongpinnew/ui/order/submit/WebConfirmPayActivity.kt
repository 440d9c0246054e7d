/*
 * Shows an order's payment in a WebView pointed at the pay H5 page and turns the page's outcomes
 * into native screens. start packs the order as JSON, plus the goods type, into the Intent.
 * onCreate reads both back, then initView sets up the WebView, the JS bridge and URL interception
 * before initData loads the page. Alipay links go to the Alipay SDK, and WeChat links are loaded
 * with a Referer and then opened in WeChat. Both the SDK result and the page's onPaySuccess call
 * lead to PaySuccessActivity, while firstTime is shared between the WeChat branches.
 */
package cn.evmerix.zhongpinnew.ui.order.submit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.evmerix.base.base.BaseActivity
import cn.evmerix.base.util.GsonUtil
import app.common.toast
import app.util.statusbar.WebViewUtil
import cn.evmerix.data.data.bean.order.CreateOrderBean
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.http.config.ApiConfig
import cn.evmerix.libpay.PayHelper
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.ui.MainActivity
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsType
import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_web_confirm_pay.*
import java.util.HashMap

class WebConfirmPayActivity : BaseActivity() {
    private val TAG = "WebConfirmPayActivity"

    companion object {
        fun start(context: Context, createOrderBean: CreateOrderBean, goodsType: GoodsType) {
            val intent = Intent(context, WebConfirmPayActivity::class.java)
            // The order travels as a JSON string and the goods type as a Serializable, and
            // onCreate reads both back under these same keys.
            intent.putExtra("bean", GsonUtil.toJson(createOrderBean))
            intent.putExtra("goodsType", goodsType)
            context.startActivity(intent)
        }
    }

    private lateinit var mPayHelper: PayHelper
    lateinit var bean: CreateOrderBean
    private lateinit var mGoodsType: GoodsType
 
    /**
     * Asks the package manager whether any activity handles the alipays scheme; a null resolution
     * means none does.
     */
    fun checkAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null

    }

    fun initData() {
        // With sn "A1" and price 10 this gives base + "#/_payment/A1?price=10&_token=<token>", so
        // order data and token ride in the fragment.
        val url = "${ApiConfig.getBasePayH5Url()}#/_payment/${bean.sn}?price=" + "${bean.price}&_token=${AccountRepository.getToken()}"
        // The log keeps only the part before "&_token=".
        Log.d(TAG, "initData: url = " + url.substringBefore("&_token="))

        webView.loadUrl(url)
    }
    fun initView() {
        Log.d(TAG, "initView: startWebConfirmPayActivity")
        back.setOnClickListener { finish() }
        val webSettings: WebSettings = webView.getSettings()
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Replaces the whole user agent, so the page sees exactly "native-app".
        webSettings.setUserAgentString("native-app");
        webView.setSaveEnabled(false);
        webView.setWebChromeClient(WebChromeClient())
        // Counts Referer loads of the tenpay URL; it is local to this call and captured by the
        // client below, so at most one such load happens per initView.
        var loadCount = 0

        // Each name injects its own JsCallback into the page as a global object carrying all four
        // methods, so the page calls, for example, onPaySuccess.onPaySuccess().
        webView.addJavascriptInterface(JsCallback(this@WebConfirmPayActivity, webView, bean), "pay4H5")
        webView.addJavascriptInterface(JsCallback(this@WebConfirmPayActivity, webView, bean), "onPaySuccess")
        webView.addJavascriptInterface(JsCallback(this@WebConfirmPayActivity, webView, bean), "onPayFail")
        webView.addJavascriptInterface(JsCallback(this@WebConfirmPayActivity, webView, bean), "onBackClick")
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                // A certificate error cancels the load instead of proceeding.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e(TAG, "reloadUrl======" + url)
                if (url != null && url!!.startsWith("https://mclient.alipay.com")) {


                    // Without Alipay installed, the link is swallowed: returning true keeps the
                    // WebView from loading it, and nothing else happens.
                    if (!checkAliPayInstalled(this@WebConfirmPayActivity)) {
                        return true
                    }



                    val payTask = PayTask(this@WebConfirmPayActivity)
                    payTask.payInterceptorWithUrl(url, true, object : H5PayCallback {
                        override fun onPayResult(result: H5PayResultModel) {
                            // 支付结果返回
                            val returnUrl: String = result.returnUrl
                            val resultCode = result.resultCode
                            Log.d("onPayResult ", "$returnUrl $resultCode")

                            // Only result code "9000" counts as success; every other code opens
                            // the failure screen.
                            if (resultCode.equals("9000")) {
                                runOnUiThread {
                                    PaySuccessActivity.LAUNCHER.launchWithPoints(this@WebConfirmPayActivity, bean.sn, bean.gift_points, mGoodsType)
                                    finish()
                                }
                            } else {
                                PaySuccessActivity.LAUNCHER.launchFailed(this@WebConfirmPayActivity)
                                finish()
                            }
                        }
                    })
                    return true
                } else {
                    if (url != null && url!!.startsWith("weixin://wap/pay")) {
                        // Trace: a tenpay load sets firstTime to true, and the first weixin link
                        // launches WeChat and clears it. A later weixin link, such as another
                        // redirect after returning, closes this screen.
                        if (firstTime) {


                            // firstTime only drops when WeChat is installed, so without it each
                            // weixin link shows the toast again.
                            if (UMShareAPI.get(this@WebConfirmPayActivity).isInstall(this@WebConfirmPayActivity, SHARE_MEDIA.WEIXIN)) {
                                firstTime = false
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                startActivity(intent)
                            }else{
                                this@WebConfirmPayActivity.toast("请先安装微信客户端")
                            }
                        } else {
                            finish()
                        }
                    } else {
                        if (url != null && url!!.startsWith("https://wx.tenpay.com")) {
                            if (UMShareAPI.get(this@WebConfirmPayActivity).isInstall(this@WebConfirmPayActivity, SHARE_MEDIA.WEIXIN)) {


                                val extraHeaders = HashMap<String, String>()
                                val refererUrl: String = ApiConfig.getBasePayH5Url()
                                extraHeaders.put("Referer", refererUrl)
                                // Later tenpay redirects are still intercepted, because of the
                                // return below, but are not reloaded.
                                if (loadCount < 1) {
                                    firstTime = true
                                    view?.loadUrl(url, extraHeaders)
                                    Log.e(TAG, "extraHeaders======" + extraHeaders.size)
                                    loadCount++
                                }

                            }else{
                                this@WebConfirmPayActivity.toast("请先安装微信客户端")
                            }

                            return true
                        }
                        // Other URLs get the default handling, so the WebView loads them itself.
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                }
                return true
            }
        })
    }

    private var firstTime = true

    private fun isPayPage(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val base = Uri.parse(ApiConfig.getBasePayH5Url())
        // Only scheme, host and port are compared, so any path or fragment on the pay site
        // matches. Uri reports -1 for an absent port, so an explicitly written default port does
        // not match an omitted one.
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
                page.host.equals(base.host, ignoreCase = true) &&
                page.port == base.port
    }

    override fun onBackPressed() {
        // Back walks the page history first and leaves only when there is none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_confirm_pay)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        mPayHelper = PayHelper(this, this, "");
        // bean must be set before initView, which passes it into each JsCallback; initView runs
        // before initData so the settings, bridge and client are in place when the page loads.
        mGoodsType = intent.getSerializableExtra("goodsType") as GoodsType
        bean = GsonUtil.fromJson(intent.getStringExtra("bean"), CreateOrderBean::class.java) as CreateOrderBean
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is handed to WebViewUtil for teardown once the activity is destroyed.
        WebViewUtil.destroyWebView(webView);
    }

    /**
     * Bridge methods are called on a WebView background thread, so anything touching views or
     * starting activities is posted with runOnUiThread.
     */
    inner class JsCallback constructor(val context: Context, val view: WebView, val bean: CreateOrderBean) {
        @JavascriptInterface
        fun pay4H5() {
            Log.d(TAG, "pay4H5: ")
        }

        @JavascriptInterface
        fun onPaySuccess() {
            Log.d(TAG, "onPaySuccess: ")
            runOnUiThread {
                // view.url has to be read on the UI thread; success is acted on only while the
                // WebView shows a page on the pay host.
                if (isPayPage(view.url)) {
                    PaySuccessActivity.LAUNCHER.launchWithPoints(this@WebConfirmPayActivity, bean.sn, bean.gift_points, mGoodsType)
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun onPayFail() {
            Log.d(TAG, "onPayFail: ")
        }

        @JavascriptInterface
        fun onBackClick() {
            Log.d(TAG, "onBackClick: ")
            runOnUiThread {
                val intent = Intent(this@WebConfirmPayActivity, MainActivity::class.java)
                // CLEAR_TOP removes activities above an existing MainActivity in the task, so the
                // user lands back on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }

        }
    }
}
