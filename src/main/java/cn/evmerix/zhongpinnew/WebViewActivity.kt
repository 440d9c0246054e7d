/*
 * Hosts a WebView that loads an app page or HTML content taken from the launching intent, and
 * exposes this activity to page scripts under four JavaScript names. The page calls that do
 * something check isAppPage first. They then open native screens, save an image to the gallery,
 * share through the Umeng SDK, or start the Taobao flow. That flow runs postMessage, then
 * checkTaoBaoLogin, then getGoodsInfo for a bound user or getInviteCode for an unbound one, and
 * each result is loaded back into the same WebView or shown in a dialog. The two repositories are
 * created in onCreate before the WebView is set up and are released in onDestroy along with the
 * WebView.
 */
package cn.evmerix.zhongpinnew

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.util.AndroidUtil
import app.common.toast
import app.util.AppUtils
import app.util.statusbar.WebViewUtil
import app.http.ApiUrls
import app.http.callback.ResponseCallback
import app.glide.GlideHelper
import app.common.share.umeng.ShareHelper

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.GsonUtil
import cn.evmerix.data.data.bean.EmptyBean
import cn.evmerix.data.data.bean.H5DrawBean
import cn.evmerix.data.data.bean.ShareH5Bean
import cn.evmerix.data.data.bean.taobao.InviteCodeBean
import cn.evmerix.data.data.bean.taobao.TaoBaoGoodsBean
import cn.evmerix.data.data.bean.taobao.TaobaokeBean
import cn.evmerix.data.data.bean.taobao.UserBindBean
import cn.evmerix.data.data.provider.goods.GoodsRepository
import cn.evmerix.data.data.provider.taobao.TaoBaoRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.dialog.TaoCommandDialog
import cn.evmerix.zhongpinnew.ui.index.EarnPointsActivity
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.ui.order.submit.ReceiveConfirmationActivity

import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

class WebViewActivity : BaseHeadActivity() {
    /**
     * Last URL passed to shouldOverrideUrlLoading, or "" for a null URL; onBackPressed reads it.
     */
    private var currentUrl = ""

    /**
     * Read from the intent once, on first access through getPageTitle, and is null when the extra
     * is absent.
     */
    private val titleLazy: String? by lazy {
        intent.getStringExtra("title")
    }

    /**
     * The true default is always replaced in onCreate, where a missing extra gives false.
     */
    private var showH5Title = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // Both repositories must exist before any page callback or onDestroy touches them, so they
        // are assigned before initView wires the WebView.
        goodsRepository = GoodsRepository()
        taoBaoRepository = TaoBaoRepository()
        showH5Title = intent.getBooleanExtra("showH5Title", false)

        initView()
        val title: String? = getPageTitle()
        val content: String? = intent.getStringExtra("content")
        // The intent must carry "url". start() always puts one, defaulting to "", which initData
        // turns into the bare wap URL.
        val url: String = intent.getStringExtra("url")!!
        initData(title, content, url)

    }


    /**
     * When the page shows its own title, the native head is hidden; otherwise it shows the intent
     * title, or "" when there is none.
     */
    private fun initData(title: String?, content: String?, url: String) {
        if (showH5Title) {
            hideHead()
        } else {
            initHead(title ?: "")
        }

        // Absolute links and strings beginning with "<p>" pass through unchanged; anything else is
        // treated as a path under the wap site, so "article/5" becomes getWapUrl() + "article/5".
        val webUrl = if (url.startsWith("http") || url.startsWith("<p>")) {
            url
        } else {
            ApiUrls.getWapUrl() + url
        }
        WebViewUtil.loadHtmlContent(findViewById<View>(R.id.webView) as WebView, webUrl, content)

    }

    /**
     * The back button in the head closes the activity outright instead of stepping back through
     * WebView history as onBackPressed does.
     */
    fun initHead(title: String) {
        getBaseHeadView().setTitle(title)
        getBaseHeadView().showBackButton(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }


    /**
     * Must run before initData loads anything, so the clients, settings and script bridges are in
     * place for the first page.
     */
    private fun initView() {
        WebViewUtil.configureSettings(findViewById<View>(R.id.webView) as WebView)


        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Cancelling makes the WebView abandon any page whose certificate fails, so such a
            // page shows nothing.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            // Returning true means the app handled the URL. Most http links are reloaded here
            // through view.loadUrl, so they stay in this WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e("shouldOverride url", url)
                currentUrl = url ?: ""
                // Taobao app links are handed to the system, which opens them outside the WebView.
                if (url != null && url.startsWith("tbopen")) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    mContext.startActivity(i)
                    return true
                } else if (url != null && url.startsWith("http://app.portal.example/taobao") && url.contains("relation_id")) {
                    // The 12 skips the length of "relation_id=". For
                    // "...relation_id=123&special_id=9" the slice is "123". The URL still falls
                    // through and loads below.
                    val relationId: String = url.substring(url.lastIndexOf("relation_id=") + 12, url.lastIndexOf("&special_id"))
                    runOnUiThread { userBindRelation(relationId) }
                }

                // Phone links open the dialer with the "tel:" prefix stripped, e.g. "tel:10086"
                // dials "10086".
                if (url != null && url.startsWith("tel:")) {
                    AndroidUtil.dialPhone(this@WebViewActivity, url.replace("tel:", ""))
                    return true
                }

                // QQ chat links need the QQ app. Without it a toast is shown and the false at the
                // end lets the WebView handle the URL itself.
                if (url != null && url.startsWith("mqqwpa")) {
                    val isInstalled: Boolean = UMShareAPI.get(this@WebViewActivity).isInstall(this@WebViewActivity, SHARE_MEDIA.QQ)
                    if (isInstalled) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    } else {
                        this@WebViewActivity.toast("请先安装手机QQ")
                    }

                } else {
                    // Runs for every URL that is not mqqwpa and did not return above, including a
                    // null URL.
                    view?.loadUrl(url)
                    return true
                }
                return false
            }
        }

        // Shows the native title bar only for two fixed page titles and hides it for every other
        // title.
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                Log.d("WebPage", "onReceivedTitle: title = $title")
                // The article title bar is suppressed when the intent title is one of four fixed
                // page names, so those pages keep only their own heading.
                if (title.equals("文章详情")) {
                    if (getPageTitle() != "新手教程" && getPageTitle() != "说明规则" && getPageTitle() != "用户注册协议" && getPageTitle() != "关于我们") {
                        val llTitle: RelativeLayout = findViewById(R.id.ll_title)
                        llTitle.visibility = View.VISIBLE
                        val tvTitle: TextView = findViewById(R.id.tv_title)
                        tvTitle.text = "文章详情"
                    }

                } else if (title.equals("抽奖记录")) {
                    val llTitle: RelativeLayout = findViewById(R.id.ll_title)
                    llTitle.visibility = View.VISIBLE
                    val tvTitle: TextView = findViewById(R.id.tv_title)
                    tvTitle.text = "抽奖记录"
                } else {
                    val llTitle: RelativeLayout = findViewById(R.id.ll_title)
                    llTitle.visibility = View.GONE
                }
                super.onReceivedTitle(view, title)
            }
        }

        val webSettings: WebSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setAppCacheEnabled(true)
        // Pages can tell they run inside the app by this user agent, which is the same text as one
        // of the bridge names below.
        webSettings.userAgentString = "native-app"
        webSettings.databaseEnabled = true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        // The same activity is bound under four names, so a script can reach any
        // @JavascriptInterface method through any of them, e.g. callApp.onClickDetail("12").
        findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "native-app")
        findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "callNativeAndSend")
        findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "callApp")
        findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "handheldLife")
    }


    /**
     * Script calls arrive on a WebView thread, so work is posted to the UI thread, where isAppPage
     * can read the WebView's URL.
     */
    @JavascriptInterface
    fun onClickDraw(b: String?) {
        runOnUiThread {
            Log.d("onClickDraw ", b)
            // Empty JSON or a page outside the app's hosts is ignored. Otherwise the parsed id
            // opens the receive-confirmation screen with mode 5.
            if (TextUtils.isEmpty(b) || !isAppPage()) {
                return@runOnUiThread
            }
            val h5DrawBean: H5DrawBean = GsonUtil.fromJson(b, H5DrawBean::class.java) as H5DrawBean
            ReceiveConfirmationActivity.start(mContext, h5DrawBean.id, 5)

        }
    }

    /**
     * Only logs the message.
     */
    @JavascriptInterface
    fun callNativeAndSend(message: String?) {
        Log.d("onClickDraw ", message)
    }

    /**
     * A null argument opens goods id 0; any other value is parsed as a decimal int.
     */
    @JavascriptInterface
    fun onClickDetail(b: String?) {
        runOnUiThread {
            Log.d("onClickDetail ", b)
            if (!isAppPage()) return@runOnUiThread
            GoodsDetailActivity.start(mContext, b?.toInt() ?: 0)

        }
    }

    /**
     * The argument is only logged; the earn-points screen opens when the current page is an app
     * page.
     */
    @JavascriptInterface
    fun onClickEarn(postMessage: String?) {
        Log.d("postMessage ", postMessage)
        runOnUiThread {
            if (isAppPage()) AppUtils.openActivity(mContext, EarnPointsActivity::class.java)
        }

    }

    /**
     * The JSON is parsed on the calling WebView thread, before the hop to the UI thread, and the
     * page check happens only afterwards.
     */
    @JavascriptInterface
    fun postMessage(postMessage: String) {
        Log.d("postMessage ", postMessage)
        var taobaokeBean: TaobaokeBean = GsonUtil.fromJson(postMessage, TaobaokeBean::class.java) as TaobaokeBean
        var bean: TaobaokeBean.Data = taobaokeBean.data

        val url: String = Uri.decode(bean.href)
        runOnUiThread {
            if (isAppPage() && AppUtils.ensureLogin(mContext)) {
                // Requires, in order, an app page, a logged-in user, the Taobao app installed and
                // a non-empty account token; if any one is missing nothing further happens, apart
                // from the toast when Taobao is missing.
                if (!AndroidUtil.isPackageInstalled(mContext, "com.taobao.taobao")) {
                    this.toast("请安装手机淘宝app")
                } else {
                    val token = AccountRepository.getToken()
                    if (!TextUtils.isEmpty(token)) {
                        val urlToken = String.format("%s?token=%s", url, token)
                        Log.d("WebPage", "postMessage: urlToken = $urlToken")
                        // "coupon" and "enterLogin" load the coupon link; "tkl" shows the command
                        // dialog; any other type does nothing.
                        when (taobaokeBean.data.type) {
                            "coupon" -> checkTaoBaoLogin(urlToken, url, TYPE_OPEN)
                            "enterLogin" -> checkTaoBaoLogin(urlToken, url, TYPE_OPEN)
                            "tkl" -> checkTaoBaoLogin(urlToken, url, TYPE_DIALOG)
                        }
                    }
                }
            }
        }

    }

    /**
     * Binds the relation id from a Taobao link in the background; only the loading indicator
     * reacts to the response.
     */
    private fun userBindRelation(relationId: String) {
        showLoading()
        taoBaoRepository.userBindRelation(relationId, object : ResponseCallback<InviteCodeBean> {
            override fun onSuccess(bean: InviteCodeBean?) {/*绑定成功*/
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(bean: ApiErrorBean?) {
            }

        })
    }

    /**
     * Shows loading until the bind check completes; the follow-up requests it triggers run without
     * their own indicator.
     */
    private fun checkTaoBaoLogin(urlToken: String, url: String, type: Int) {
        showLoading()
        taoBaoRepository.checkUserBindRelation(object : ResponseCallback<UserBindBean> {
            override fun onSuccess(bean: UserBindBean?) {
                // A positive id means the account is already bound to a Taobao relation.
                if (bean != null && bean.id > 0) {
                    // the goods id is the link's last path segment, before any query
                    val numIid = Uri.parse(url).lastPathSegment?.toLongOrNull()
                    if (numIid != null) {
                        val relationId = bean.relation_id
                        getGoodsInfo(numIid, relationId, type)
                    }


                } else {//用户未绑定
                    // Unbound users get an invite-code page built from the tokened URL, which
                    // getInviteCode loads into the WebView.
                    getInviteCode(urlToken)
                }
            }

            override fun onComplete() {
                dismissProgress()
            }

            override fun onError(bean: ApiErrorBean?) {
                this@WebViewActivity.toast(bean?.info ?: "")
            }

        })

    }

    /**
     * Loads the returned result URL into this WebView; errors are shown as a toast and completion
     * is not handled.
     */
    private fun getInviteCode(urlToken: String) {
        taoBaoRepository.getInviteCode(urlToken, object : ResponseCallback<InviteCodeBean> {
            override fun onSuccess(bean: InviteCodeBean?) {
                findViewById<WebView>(R.id.webView).loadUrl(bean?.result)
            }

            override fun onError(bean: ApiErrorBean?) {
                this@WebViewActivity.toast(bean?.info ?: "")
            }

            override fun onComplete() {
            }
        })
    }

    /***
     * 获取商品淘口令
     */
    private fun getGoodsInfo(i: Long, relationId: String, type: Int) {
        // A relation id like "relation_id=456" is reduced to "456" by keeping the text after the
        // last "="; an id without "=" is sent as is.
        var realRelationId = relationId
        if (realRelationId.contains("=")) {
            realRelationId =
                    realRelationId.substring(realRelationId.lastIndexOf("=") + 1, realRelationId.length)
        }
        this.taoBaoRepository.generateHighCommission(
                i,
                realRelationId,
                object : ResponseCallback<TaoBaoGoodsBean> {
                    override fun onSuccess(bean: TaoBaoGoodsBean?) {
                        if (bean != null) {
                            // type is TYPE_OPEN or TYPE_DIALOG from postMessage; a null bean or an
                            // error leaves the page unchanged.
                            if (type == TYPE_OPEN) {
                                findViewById<WebView>(R.id.webView).loadUrl(bean.coupon_click_url)
                            } else if (type == TYPE_DIALOG) {
                                TaoCommandDialog().setCommand(bean.tkl).show(supportFragmentManager)
                            }
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(bean: ApiErrorBean?) {
                    }
                })
    }

    /**
     * Assigned in onCreate and released in onDestroy; touching it before onCreate throws.
     */
    private lateinit var goodsRepository: GoodsRepository

    private lateinit var taoBaoRepository: TaoBaoRepository

    /***
     * 分享任务 保存数据
     */
    private fun addScore() {
        // Fire-and-forget: every callback is empty, so a failed score request goes unnoticed.
        this.goodsRepository.addShareScore(object : ResponseCallback<EmptyBean> {
            override fun onSuccess(bean: EmptyBean?) {}

            override fun onComplete() {}

            override fun onError(bean: ApiErrorBean?) {}
        })
    }

    /**
     * Downloads the image at the given address as a bitmap, inserts it into the gallery, then asks
     * the media scanner to index the path built below.
     */
    @JavascriptInterface
    fun onSavePhoto(b: String?) {
        runOnUiThread {
            Log.d("onSavePhoto ", b)
            if (TextUtils.isEmpty(b) || !isAppPage()) {
                return@runOnUiThread
            }
            // Quality 100 and no disk cache mean the bitmap is fetched fresh each time at full
            // quality.
            GlideHelper.with(this@WebViewActivity).asBitmap().load(b).apply(RequestOptions().encodeQuality(100).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(drawable: Drawable?) {
                            super.onLoadFailed(drawable)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // The timestamp name keeps saves apart. This path serves as the
                            // gallery title and as the path given to the scanner.
                            val file = File(
                                    getExternalCacheDir(),
                                    System.currentTimeMillis().toString() + ".jpeg"
                            )
                            // insertImage returns null when it could not store the bitmap, which
                            // ends the save with a failure toast.
                            if (MediaStore.Images.Media.insertImage(
                                    contentResolver,
                                    resource,
                                    file.absolutePath,
                                    "description"
                            ) == null) {
                                this@WebViewActivity.toast("图片保存失败")
                                return
                            }
                            // Declared before construction so the anonymous client can refer to
                            // the connection it belongs to.
                            var mMediaScanner: MediaScannerConnection? = null
                            mMediaScanner =
                                    MediaScannerConnection(this@WebViewActivity, object : MediaScannerConnection.MediaScannerConnectionClient {
                                        override fun onScanCompleted(path: String?, uri: Uri?) {
                                            // Scan callbacks can arrive off the main thread, so
                                            // the toast is posted to the main looper.
                                            Handler(Looper.getMainLooper()).post {
                                                Toast.makeText(
                                                        this@WebViewActivity,
                                                        "图片已经保存到相册",
                                                        Toast.LENGTH_LONG
                                                ).show()
                                            }
                                            // Disconnecting after the single scan releases the
                                            // service connection opened by connect().
                                            mMediaScanner?.disconnect()
                                        }

                                        override fun onMediaScannerConnected() {
                                            mMediaScanner?.scanFile(file.path, "image/jpeg")
                                        }
                                    })
                            Log.d("onSavePhoto ", "已保存")
                            mMediaScanner.connect()
                        }
                    })
        }
    }

    /**
     * Only logs the JSON.
     */
    @JavascriptInterface
    fun callApp(json: String) {
        Log.d("callApp ", json)

    }

    /**
     * Shares the parsed name, brief, image and url through ShareHelper when the JSON is non-null
     * and the page is an app page.
     */
    @JavascriptInterface
    fun onShareUrl(b: String?) {
        runOnUiThread {
            if (b != null && isAppPage()) {
                val shareH5Bean: ShareH5Bean = GsonUtil.fromJson(b, ShareH5Bean::class.java) as ShareH5Bean
                Log.d("onShareUrl ", b)
                //友盟分享
                ShareHelper().share(this, shareH5Bean?.name, shareH5Bean?.brief, shareH5Bean?.image, shareH5Bean.url, object : UMShareListener {
                    // The share score is requested here at start and again on result or cancel, so
                    // one share can send two requests.
                    override fun onStart(share_media: SHARE_MEDIA?) {

                        this@WebViewActivity.toast("正在分享...")
                        addScore()
                    }

                    override fun onResult(share_media: SHARE_MEDIA?) {
                        addScore()
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        this@WebViewActivity.toast("正在失败...")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        addScore()
                    }

                })
            }
        }
    }

    /**
     * currentUrl only changes in shouldOverrideUrlLoading, so it reflects the last followed link
     * rather than the first page.
     */
    override fun onBackPressed() {
        // finish() does not return, so the history check below still runs after this branch.
        if (currentUrl?.contains("http://www.baidu.com/") == true) {
            finish()
        }
        // Walks back through the WebView's history first and closes the activity only when none is
        // left.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            finish()
        }
    }

    /**
     * Releases both repositories before the WebView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        taoBaoRepository.onDestroy()
        goodsRepository.onDestroy()
        WebViewUtil.destroyWebView(findViewById<View>(R.id.webView) as WebView)
    }

    // The native calls answer only pages of the app's own hosts, not a page that a link led to.
    private fun isAppPage(): Boolean {
        // A missing URL parses to no host and returns false. For example, a page on the wap host
        // passes, while a page on any other host fails.
        val host = Uri.parse(findViewById<WebView>(R.id.webView).url ?: "").host ?: return false
        return listOf(ApiUrls.getApiUrl(), ApiUrls.getWapUrl(), ApiUrls.getWapHttpUrl(), app.util.ApiUrls.baseUrl)
                .any { Uri.parse(it).host == host }
    }

    /**
     * Returns the lazily read intent title; onCreate and the title callback both use it.
     */
    private fun getPageTitle(): String? {
        return titleLazy
    }


    /**
     * TYPE_OPEN and TYPE_DIALOG tell getGoodsInfo whether to load the coupon link or show the
     * command dialog.
     */
    companion object {
        const val TYPE_OPEN = 1
        const val TYPE_DIALOG = 2

        /**
         * Puts every extra onCreate reads. url defaults to "", which still satisfies the non-null
         * read in onCreate.
         */
        fun start(context: Context, title: String?, content: String?, url: String = "", showH5Title: Boolean) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("content", content)
                putExtra("url", url)
                putExtra("showH5Title", showH5Title)
            })
        }
    }

}
