package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's logger (the player library is not served).
 */
public class Debuger {
    public static void printfLog(String log) {
        // Logs every message, unlike GSYVideoPlayer's Debuger, which logs only once debugging is
        // enabled.
        Log.d("GSYVideo", log);
    }
}
