package app.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as its manifest names it (for example "1.0.0-release").
 */
public class CommonUtil {
    public static String getVersion(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty string, not null.
            return "";
        }
    }
}
