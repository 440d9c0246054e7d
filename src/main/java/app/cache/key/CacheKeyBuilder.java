/*
 * Builds a cache key from a URL by hashing it through CacheKeyUtil.computeKey and then appending a
 * dot plus the URL's file extension when a short one is found.
 */
package app.cache.key;

import android.text.TextUtils;

import app.core.CacheKeyUtil;

public class CacheKeyBuilder implements CacheKeyGenerator {

    public static final int EXTENSION_LENGTH = 4;


    private String extractExtension(String url) {
        String ext = "";
        int i = url.lastIndexOf('.');
        int p = url.lastIndexOf('/');
        // only a short suffix after the last path segment counts as an extension
        if (i != -1 && i > p && i + 2 + EXTENSION_LENGTH > url.length()) {
            // For "/a/img.jpeg" (length 11, dot at 6) the test 6+2+4 > 11 holds and "jpeg" is
            // kept; a five-letter suffix makes the sum equal the length and is dropped, so at most
            // four characters are taken.
            ext = url.substring(i + 1, url.length());
        }
        return ext;
    }


    @Override
    public String buildCacheKey(String url) {
        String ext = extractExtension(url);
        String key = CacheKeyUtil.computeKey(url);

        key = TextUtils.isEmpty(ext) ? key : key + "." + ext;

        return key;
    }
}
