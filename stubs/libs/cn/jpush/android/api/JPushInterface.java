package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (not served; the served io.github.jpush:jiguang-sdk is the server-side
 * client, and a push service is not rebuilt): it keeps the alias a device was given.
 */
public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }
}
