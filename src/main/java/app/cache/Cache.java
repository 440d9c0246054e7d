/*
 * Defines a key-to-CacheEntry store with lookup, storage and a release step.
 */
package app.cache;

import app.core.CacheEntry;

public interface Cache {
     CacheEntry get(String key) ;
     void put(String key, CacheEntry entity);
     void release();
}
