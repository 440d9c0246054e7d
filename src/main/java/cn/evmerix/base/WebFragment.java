/*
 * Fragment form of the token-aware web page: newInstance puts the url and an optional token into
 * the arguments, and onCreateView inflates the web layout, stores a non-empty token in headers and
 * loads the url with them. Link clicks reload in the same WebView, and headers go only to links
 * with the start url's host and scheme.
 */
package cn.evmerix.base;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import cn.evmerix.base.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragment {

    public static WebView getWebView(WebFragment fragment) {return fragment.webView;}

    public WebView webView;
    public String token = "";
    public Map<String, String> headers = new HashMap<>();

    private Map<String, String> headersFor(String url) {
        // Unlike onCreateView, this tolerates missing arguments by sending no headers; otherwise
        // the host and scheme rule is the same as in WebActivity.
        String start = getArguments() == null ? null : getArguments().getString("url");
        if (start == null || url == null) return new HashMap<>();
        Uri base = Uri.parse(start);
        Uri target = Uri.parse(url);
        if (base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())) {
            // The shared map is returned, not a copy, so any later change to headers reaches the
            // following link loads.
            return headers;
        }
        return new HashMap<>();
    }

    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstance(String url, String token) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("X-API-Token", token);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.activity_web, container, false);
        webView = ret.findViewById(R.id.web_view);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        token = getArguments().getString("X-API-Token");
        if(!TextUtils.isEmpty(token)) headers.put("X-API-Token", token);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getArguments().getString("url"), headers);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps each link inside this WebView and routes it through
                // headersFor.
                getWebView(WebFragment.this).loadUrl(url, headersFor(url));
                return true;
            }
        });
        return ret;
    }

}
