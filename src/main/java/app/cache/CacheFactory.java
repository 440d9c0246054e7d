/*
 * Hands out either a do-nothing Cache or a DiskCache built from an Android Context.
 */
package app.cache;

import android.content.Context;

public class CacheFactory {

    public static Cache createNullCache() {
        return new NullCache();
    }

    public static Cache createCache(Context context) {
        return    new DiskCache(context);
    }

}
