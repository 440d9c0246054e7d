/*
 * Helpers for a WebView's lifecycle: setting it up, loading a URL or HTML string into it, and
 * tearing it down. Both loaders call configureSettings first. They then call loadUrl when the HTML
 * is null or empty. Otherwise they call loadDataWithBaseURL, with the given url as the base and
 * ApiUrls.getApiUrl() as the history URL. loadHtmlContent also wraps the fragment in a full page
 * that has mobile styles and a padding script. When the view is no longer needed, destroyWebView
 * detaches it from its parent before calling destroy.
 */
package app.util.statusbar

import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.http.ApiUrls

class WebViewUtil {

    companion object WebViewHelper {

        /**
         * A null argument does nothing. Otherwise it clears the clients, loads an empty document
         * to stop the current page, and clears the history. It then removes the view from its
         * parent before destroy, because a WebView must leave the view hierarchy before it is
         * destroyed. The cast expects the parent to be a ViewGroup.
         */
        fun destroyWebView(webView: WebView?) {
            if (webView != null) {
                webView.webViewClient = WebViewClient()
                webView.webChromeClient = null
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                webView.clearHistory()

                (webView.parent as ViewGroup).removeView(webView)
                webView.destroy()
            }
        }


        /**
         * Turns on JavaScript, DOM storage and the database, and allows network loads and images.
         * Pages loaded from file URLs are kept from reading other files or other origins.
         */
        fun configureSettings(webView: WebView) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            // With the wide viewport, the page's viewport meta sets the layout width. Overview
            // mode then zooms out so the page fits the screen width.
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
            webSettings.loadsImagesAutomatically = true
            webSettings.blockNetworkImage = false
            webSettings.blockNetworkLoads = false
            webSettings.databaseEnabled = true
            webSettings.domStorageEnabled = true

            // mixedContentMode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // https 页面不加载 http 资源
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            }
            webSettings.loadsImagesAutomatically = true

        }


        // 如果html 文本为null使用url内容
        fun loadUrlOrData(webView: WebView, url: String, htmlContent: String? = "") {
            configureSettings(webView)
            // TextUtils.isEmpty is true for both null and "". So htmlContent = null loads url
            // directly, while "<p>a</p>" is rendered with url as its base for relative links.
            if (TextUtils.isEmpty(htmlContent)) {
                webView.loadUrl(url)
            } else {
                // htmlContent cannot be null here because isEmpty returned false.
                webView.loadDataWithBaseURL(url, htmlContent!!, "text/html", "utf-8", ApiUrls.getApiUrl())
            }
        }

        // 将 html 片段包进带自适应样式的页面；为空时加载 url
        fun loadHtmlContent(webView: WebView, url: String="", htmlContent: String? = "") {
            configureSettings(webView)


            // The fragment goes into the body as is, without escaping. The script pads each
            // paragraph by 12px on both sides unless it holds an img, iframe or video, and always
            // pads h1–h6. Images are stretched to the full viewport width.
            var html = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
                    "    <title></title>\n" +
                    "    <style type=\"text/css\">\n" +
                    "        body{\n" +
                    "        width:100vw;" +
                    "        margin:0px;" +
                    "}\n" +
                    "        img{\n" +
                    "        height:auto;\n" +
                    "        text-align:center;\n" +
                    "        width:100vw;\n" +
                    "        max-width:100vw;\n" +
                    "        margin:0px\n" +
                    "        }\n" +
                    "        video{\n" +
                    "        text-align:center;\n" +
                    "        width:100%;\n" +
                    "        margin:0px\n" +
                    "        max-width:100%;\n" +
                    "        }\n" +
                    "\n" +
                    "    </style>\n" +
                    "<script type=\"text/javascript\">\n" +
                    "window.onload =function(){\n" +
                                    "    var list =  document.getElementsByTagName(\"p\");\n" +
                    "       \n" +
                    "      for (var i = 0; i < list.length; i++) {\n" +
                    "           var  item = list[i];\n" +
                    "            var has_img = item.getElementsByTagName('img');\n" +
                    "            var has_iframe = item.getElementsByTagName('iframe');\n" +
                    "            var has_video = item.getElementsByTagName('video');\n" +
                    "            if(has_img.length>0||has_iframe.length>0||has_video.length>0){\n" +
                    "               \n" +
                    "            }else{\n" +
                    "                 item.style.paddingLeft=\"12px\";\n" +
                    "                  item.style.paddingRight=\"12px\";\n" +
                    "            }\n" +
                    "      }\n" +
                   "       var list =  document.querySelectorAll(\"h1,h2,h3,h4,h5,h6\");\n" +
                    "           for (var i = 0; i < list.length; i++) {\n" +
                    "             var  item = list[i];\n" +
                    "               item.style.paddingLeft=\"12px\";\n" +
                    "                  item.style.paddingRight=\"12px\";\n" +
                    "           }\n" +
                    "}\n" +
                                    "     \n" +
                    "</script>\n" +
                    "</head>\n" +
                    "<body>"+htmlContent+"</body>\n" +
                    "</html>"


            // The wrapper page is built even on this branch, where it is not used. With the
            // default url "", loadUrl receives an empty string.
            if (TextUtils.isEmpty(htmlContent)) {
                webView.loadUrl(url)
            } else {
                webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", ApiUrls.getApiUrl())
            }
        }



    }
}
