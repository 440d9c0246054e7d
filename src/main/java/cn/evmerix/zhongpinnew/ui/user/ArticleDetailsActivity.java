/*
 * Shows one article in a WebView, reached in one of two ways. startWithUrl puts an "htmlUrl"
 * extra, and onCreate loads that address directly under a fixed title. startWithId puts an "id"
 * extra, and onCreate fetches the article through IndexRepository, then uses its name as the title
 * and loads its mobile field. Both paths reach the WebView through findCachedView, which memoizes
 * view lookups in viewCache. The repository exists only on the id path, and onDestroy releases it.
 */
package cn.evmerix.zhongpinnew.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.common.UiExtensionsKt;
import app.util.statusbar.WebViewUtil;
import app.http.callback.ResponseCallback;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.index.NewsBean;
import cn.evmerix.data.data.provider.index.IndexRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.zhongpinnew.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 需要url时，调用startWithUrl
 * 需要整个文章内容，调用startWithId
 */
public final class ArticleDetailsActivity extends BaseHeadActivity {
    /**
     * Static holder for the two launch helpers, so callers always attach the extra key that
     * onCreate checks for.
     */
    @NotNull
    public static final Companion companion = new Companion();
    @Nullable
    public IndexRepository mIndexRepository;
    /**
     * Created lazily by findCachedView and maps a view id to the view found for it; only
     * clearViewCache empties it.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Set only on the htmlUrl path; it stays null when the screen is opened by id.
     */
    @Nullable
    public String url;

    /**
     * 初始化标题栏
     */
    private final void initHead() {
        // The back button only finishes this activity, with no result set.
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    @Nullable
    public final IndexRepository getMIndexRepository() {
        return this.mIndexRepository;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setMIndexRepository(@Nullable IndexRepository indexRepository) {
        this.mIndexRepository = indexRepository;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void startWithId(@NotNull Context context, int i) {
            Intent intent = new Intent(context, ArticleDetailsActivity.class);
            // The key "id" and the int type must match the hasExtra and getIntExtra calls in
            // onCreate.
            intent.putExtra("id", i);
            context.startActivity(intent);
        }

        public final void startWithUrl(@NotNull Context context, @NotNull String url) {
            Intent intent = new Intent(context, ArticleDetailsActivity.class);
            intent.putExtra("htmlUrl", url);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_article_detail);
        // The two checks are separate ifs, so an intent with both extras loads the URL first. When
        // the fetch succeeds, it then replaces both the title and the content.
        if (getIntent().hasExtra("htmlUrl")) {
            this.url = getIntent().getStringExtra("htmlUrl");
            getBaseHeadView().setTitle("文章详情");
            WebViewUtil.WebViewHelper webViewHelper = WebViewUtil.WebViewHelper;
            WebView webView = (WebView) findCachedView(R.id.webView);
            webViewHelper.loadHtmlContent(webView, "", this.url);
        }
        if (getIntent().hasExtra("id")) {
            // The fallback of -1 is returned only if the stored value is not an int, because
            // hasExtra has already confirmed the key exists.
            int id = getIntent().getIntExtra("id", -1);
            this.mIndexRepository = new IndexRepository();
            // dismissProgress is called only from onComplete, so the loading state stays up until the
            // callback finishes, whether it succeeds or fails.
            showLoading();
            if (this.mIndexRepository != null) {
                this.mIndexRepository.getNewsDetail(id, new ResponseCallback<NewsBean>() {
                    @Override
                    public void onSuccess(@Nullable NewsBean bean) {
                        // A null bean leaves both the title and the loaded content as null, rather
                        // than stopping early.
                        getBaseHeadView().setTitle(bean != null ? bean.name : null);
                        WebViewUtil.WebViewHelper webViewHelper = WebViewUtil.WebViewHelper;
                        WebView webView = (WebView) findCachedView(R.id.webView);
                        webViewHelper.loadHtmlContent(webView, "", bean != null ? bean.mobile : null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(@Nullable ApiErrorBean bean) {
                        String info;
                        // An error with no bean or no info still shows a toast, with an empty
                        // message.
                        if (bean == null || (info = bean.getInfo()) == null) {
                            info = "";
                        }
                        UiExtensionsKt.toast(ArticleDetailsActivity.this, info);
                    }
                });
            }
        }
        // Runs after both loading branches, so the back button is installed even when the intent
        // carries neither extra.
        initHead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The repository is null when the activity was opened with only a URL, so this check is
        // required.
        if (this.mIndexRepository != null) {
            this.mIndexRepository.onDestroy();
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * On a miss it calls findViewById and stores the result. A stored null counts as a miss on the
     * next call, so the lookup repeats until the view exists.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
