package cn.evmerix.zhongpinnew;

import android.app.Application;
import android.util.DisplayMetrics;

import app.storage.AppGlobals;

public class MyApplication extends Application {
    /**
     * The screen's size in pixels, read once at start.
     */
    public static final ScreenInfo screenInfo = new ScreenInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setContext(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenInfo.width = metrics.widthPixels;
        screenInfo.height = metrics.heightPixels;
    }

    public static class ScreenInfo {
        public int width;
        public int height;
    }
}
