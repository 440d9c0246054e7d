package app.core;

import java.io.Serializable;

/**
 * What a cache stores under a key.
 */
public class CacheEntry implements Serializable {
}
