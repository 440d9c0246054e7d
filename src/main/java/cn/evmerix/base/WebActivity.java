/*
 * Shows a JavaScript-enabled WebView under a header bar. launch and launchWithToken pass the start
 * url and an optional token as intent extras, and onCreate stores a non-empty token in headers and
 * loads the start url with it. Link clicks reload in the same WebView, and headers go only to
 * links with the start url's host and scheme. The header title follows the page title, and the
 * back button steps through history before it closes the screen.
 */
package cn.evmerix.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evmerix.base.base.BaseHeadActivity;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseHeadActivity {

    public static void handleBack(WebActivity activity) {activity.goBackOrFinish();}

    public static WebView getWebView(WebActivity activity) {return activity.webView;}

    public String title = "";
    public WebView webView;

    /**
     * Back walks the WebView history first and closes the screen only once no earlier page is
     * left.
     */
    private void goBackOrFinish(){
        if(webView.canGoBack()) webView.goBack();
        else finish();
    }

    /**
     * Compares host and scheme with the start url, ignoring case: starting on https host a, an
     * https link on a gets the headers, while an http link on a or any link on host b gets an
     * empty map.
     */
    private Map<String, String> headersFor(String url) {
        String start = getIntent().getStringExtra("url");
        if (start == null || url == null) return new HashMap<>();
        Uri base = Uri.parse(start);
        Uri target = Uri.parse(url);
        if (base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())) {
            return headers;
        }
        return new HashMap<>();
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launchWithToken(Context context, String url, String token){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("X-API-Token", token);
        context.startActivity(intent);
    }

    public String token = "";
    public Map<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack(WebActivity.this);
            }
        });
        webView = findViewById(R.id.web_view);
        // The token is null after launch, and TextUtils.isEmpty treats null like an empty string,
        // so the header is added only for a non-empty token.
        token = getIntent().getStringExtra("X-API-Token");
        if(!TextUtils.isEmpty(token)) headers.put("X-API-Token", token);
        webView.getSettings().setJavaScriptEnabled(true);
        // Headers are filled before this first load so that the start request already carries the
        // token.
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (title != view.getTitle()) {
                    title = view.getTitle();
                    getBaseHeadView().setTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not load the url itself, so every
                // navigation goes through headersFor.
                getWebView(WebActivity.this).loadUrl(url, headersFor(url));
                return true;
            }
        });
    }
}
