package app.cache.key;

/**
 * Turns a URL into the key its cache entry is stored under.
 */
public interface CacheKeyGenerator {
    /**
     * The same URL must always give the same key, or stored entries are not found again.
     */
    String buildCacheKey(String url);
}
