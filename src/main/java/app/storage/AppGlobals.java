/*
 * Holds the Context that URL, storage and handler code read statically; setDebug toggles
 * Account.autoLogin.
 */
package app.storage;

import android.content.Context;

import app.config.Account;

/**
 * 存储app的单例
 */
public class AppGlobals {
    public static Context context;

    public static void setContext(Context context){
        AppGlobals.context = context;
    }

    public static void setDebug(boolean is_debug){
        Account.autoLogin = is_debug;
    }
}
