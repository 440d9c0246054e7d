// Stand-in for the view accessors that Kotlin Android Extensions generates for
// R.layout.activity_web_confirm_pay (the plugin is not part of this build).
package kotlinx.android.synthetic.main.activity_web_confirm_pay

import android.app.Activity
import android.view.View
import android.webkit.WebView
import cn.evmerix.zhongpinnew.R

/**
 * Not cached, unlike the plugin.
 */
val Activity.webView: WebView get() = findViewById(R.id.webView)
val Activity.back: View get() = findViewById(R.id.back)
