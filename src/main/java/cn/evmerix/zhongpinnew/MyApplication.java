package cn.evmerix.zhongpinnew;

import android.app.Application;
import android.util.DisplayMetrics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.event.EventBusSubscriberIndex;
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
        try {
            // The subscriber index lets EventBus find subscriber methods without reflection.
            // installDefaultEventBus throws once a default bus already exists.
            EventBus.builder().addIndex(new EventBusSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException installed) {
            // the bus is made once per process; a later application object (as in tests) keeps it
        }
        // Width and height are pixels in the orientation the screen had at start.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenInfo.width = metrics.widthPixels;
        screenInfo.height = metrics.heightPixels;
    }

    /**
     * This is a mutable holder, so the static final field can be filled in onCreate.
     */
    public static class ScreenInfo {
        public int width;
        public int height;
    }
}
