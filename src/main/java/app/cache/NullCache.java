/*
 * Implements Cache as a no-op: each get misses with null, and put and release do nothing.
 */
package app.cache;

import app.core.CacheEntry;

public class NullCache implements Cache {

    @Override
    public CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, CacheEntry entity) {

    }

    @Override
    public void release() {

    }

}
