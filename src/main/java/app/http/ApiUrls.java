package app.http;

import android.content.pm.ApplicationInfo;

import app.storage.AppGlobals;

@SuppressWarnings({"WeakerAccess", "ConstantIfStatement"})
public class ApiUrls {
    public static final String API_URL_DEFAULT = "https://app.service.example/api/";
    public static final String WAP_URL_DEFAULT = "https://app.service.example/wap/#/";
    public static final String WAP_HTTP_URL_DEFAULT = "http://app.service.example/wap/";

    public static final String API_URL = API_URL_DEFAULT;
    // Evaluated at class load, so AppGlobals.context must be set before ApiUrls is first touched.
    public static final String UPLOAD_URL = getApiUrl() + "file/upload";
    public static final String WAP_URL = WAP_URL_DEFAULT;
    public static final String WAP_HTTP_URL = WAP_HTTP_URL_DEFAULT;
    // The http wap URL with a hash-route suffix.
    public static final String WAP_HTTP_HASH_URL = WAP_HTTP_URL + "#/";

    public static final String EMPTY = "";

    // Both branches return the same URL, so the debuggable flag does not change the result; the
    // non-short-circuit "&" still reads context, which must be non-null.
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
