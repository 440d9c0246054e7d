/*
 * Runs the launch sequence. If the privacy terms are not yet accepted, it shows the agreement
 * dialog and loads the banner only from the dialog's callback. The banner request fills
 * mStartBannerBean and shows an image or a video. When the request completes, a CountDownTimer
 * starts. Its finish, the skip label and a tap on the splash image all end in openMain, and the
 * leaving flag lets that run only once. onDestroy cancels the timer and releases the repository.
 */
package cn.evmerix.zhongpinnew.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.glide.ImageLoader
import app.http.callback.ResponseCallback
import app.ui.AgreementDialogHelper
import cn.evmerix.base.base.BaseActivity
import cn.evmerix.data.data.bean.index.StartBannerBean
import cn.evmerix.data.data.provider.index.IndexRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.zhongpinnew.R
import cn.evmerix.zhongpinnew.WebViewActivity
import cn.evmerix.zhongpinnew.ui.index.freejoin.GoodsDetailActivity
import cn.evmerix.zhongpinnew.view.videoVIew.SimpleCoverVideo

/**
 * The launcher: the privacy terms on first run, then the start banner (an image or a video) from
 * home/coopen with a countdown that can be skipped, then the main screen.
 */
class SplashActivity : BaseActivity() {
    lateinit var mIndexRepository: IndexRepository
    lateinit var mCoverVideo: SimpleCoverVideo
    var mStartBannerBean: StartBannerBean? = null
    lateinit var mTimer: CountDownTimer
    /**
     * Set by the first openMain call, so later calls from the timer, the skip label or a banner
     * tap do nothing.
     */
    private var leaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        mIndexRepository = IndexRepository()
        mCoverVideo = findViewById(R.id.cover_video)
        findViewById<View>(R.id.tv_skip).setOnClickListener { openMain() }
        findViewById<View>(R.id.splash_image).setOnClickListener { openBanner() }
        if (AccountRepository.isAgreement()) {
            loadBanner()
        } else {
            AgreementDialogHelper.showAgreement(this) { loadBanner() }
        }
    }

    override fun onDestroy() {
        // mTimer is assigned only after the banner request completes, so it can still be unset
        // here, for example when the agreement is never accepted.
        if (this::mTimer.isInitialized) {
            mTimer.cancel()
        }
        mIndexRepository.onDestroy()
        super.onDestroy()
    }

    private fun loadBanner() {
        mIndexRepository.startBanner(object : ResponseCallback<StartBannerBean> {
            override fun onSuccess(bean: StartBannerBean?) {
                mStartBannerBean = bean
                showBanner(bean)
            }

            override fun onError(error: ApiErrorBean?) {
            }

            override fun onComplete() {
                // Runs in onComplete, so the countdown waits for the request to end. A missing,
                // zero or negative wait_time falls back to 3 seconds.
                startCountdown(mStartBannerBean?.wait_time?.takeIf { it > 0 } ?: DEFAULT_WAIT_SECONDS)
            }
        })
    }

    private fun showBanner(bean: StartBannerBean?) {
        // With no bean, no file or a null url, the default splash stays as it is.
        val url = bean?.file?.firstOrNull()?.url ?: return
        if (bean.file_type == "video") {
            mCoverVideo.visibility = View.VISIBLE
            mCoverVideo.setUp(url, true, "")
            mCoverVideo.startPlayLogic()
        } else {
            ImageLoader.loadImageDefault(this, url, findViewById<ImageView>(R.id.splash_image), R.color.white)
        }
    }

    private fun startCountdown(seconds: Int) {
        val skip = findViewById<TextView>(R.id.tv_skip)
        mTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: with 2400 ms left the label shows 3, so it never
                // counts below the time actually left.
                skip.text = getString(R.string.skip_seconds, (millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                openMain()
            }
        }.start()
    }

    /** The banner leads to its goods or its page, over the main screen. */
    private fun openBanner() {
        val bean = mStartBannerBean ?: return
        openMain()
        // A positive item_id wins over external_link. With neither, only the main screen opens.
        if (bean.item_id > 0) {
            GoodsDetailActivity.start(this, bean.item_id)
        } else if (!bean.external_link.isNullOrEmpty()) {
            WebViewActivity.start(this, "", "", bean.external_link, false)
        }
    }

    private fun openMain() {
        if (leaving) {
            return
        }
        leaving = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        private const val DEFAULT_WAIT_SECONDS = 3
    }
}
