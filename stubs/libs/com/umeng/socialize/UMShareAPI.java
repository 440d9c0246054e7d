package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Umeng SDK's entry point (the SDK is not served; WeChat and QQ sign-in and share
 * are outside services, not rebuilt). No platform app is installed here, so sign-in and share end
 * in an error, unless a test's own call installs a platform with the profile it signs in as.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> installed = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the platform counts as installed and signs in as this profile. */
    public static void installForTest(SHARE_MEDIA platform, Map<String, String> profile) {
        installed.put(platform, profile);
    }

    public static void uninstallAllForTest() {
        installed.clear();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed.containsKey(platform);
    }

    /** Signs in on the platform and hands on its profile (unionid, name, gender, iconurl…). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = installed.get(platform);
        if (profile == null) {
            listener.onError(platform, 0, new IllegalStateException(platform + " is not installed"));
        } else {
            listener.onComplete(platform, 0, profile);
        }
    }
}
