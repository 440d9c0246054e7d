package app.core;

import app.util.SignUtil;

public class CacheKeyUtil {
    /**
     * The md5 hex of the URL: a fixed-length key safe as a file name.
     */
    public static String computeKey(String url) {
        // The same URL always gives the same 32-character lower-case hex key.
        return SignUtil.sign(url);
    }
}
