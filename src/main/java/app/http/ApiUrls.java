/*
 * Supplies the base URLs the app talks to: the API root, an upload endpoint under it, and web-page
 * roots with and without the "#/" route prefix. Each URL comes from a JVM system property when one
 * is set, otherwise from the built-in default, and is fixed once the class loads. The getters read
 * AppGlobals.context, so it must be set before this class is first used.
 */
package app.http;

import android.content.pm.ApplicationInfo;

import app.storage.AppGlobals;

@SuppressWarnings({"WeakerAccess", "ConstantIfStatement"})
public class ApiUrls {
    public static final String API_URL_DEFAULT = "https://app.service.example/api/";
    public static final String WAP_URL_DEFAULT = "https://app.service.example/wap/#/";
    public static final String WAP_HTTP_URL_DEFAULT = "http://app.service.example/wap/";

    // The system properties app.api.url, app.wap.url and app.wap.http.url point the app at another
    // server, such as the stand-in backend; without them the defaults hold.
    public static final String API_URL = System.getProperty("app.api.url", API_URL_DEFAULT);
    // Built in the static initializer through getApiUrl(), so merely loading ApiUrls already needs
    // AppGlobals.context. API_URL is declared above, so it is already set here.
    public static final String UPLOAD_URL = getApiUrl() + "file/upload";
    public static final String WAP_URL = System.getProperty("app.wap.url", WAP_URL_DEFAULT);
    public static final String WAP_HTTP_URL = System.getProperty("app.wap.http.url", WAP_HTTP_URL_DEFAULT);
    public static final String WAP_HTTP_HASH_URL = WAP_HTTP_URL + "#/";

    public static final String EMPTY = "";

    // Returns API_URL whichever branch is taken, but the flag check still dereferences
    // AppGlobals.context.
    public static String getApiUrl() {
        boolean canDebug = AppGlobals.context.getApplicationInfo() != null && (AppGlobals.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (false & canDebug) {
            return API_URL;
        } else {
            return API_URL;
        }
    }

    public static String getWapUrl() {
        boolean canDebug = AppGlobals.context.getApplicationInfo() != null && (AppGlobals.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (false & canDebug) {
            return WAP_URL;
        } else {
            return WAP_URL;
        }
    }

    public static String getWapHttpUrl() {
        boolean canDebug = AppGlobals.context.getApplicationInfo() != null && (AppGlobals.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (false & canDebug) {
            return WAP_HTTP_URL;
        } else {
            return WAP_HTTP_URL;
        }
    }
}
