package cn.evmerix.zhongpinnew;

import android.app.Application;

import app.storage.AppGlobals;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setContext(this);
    }
}
