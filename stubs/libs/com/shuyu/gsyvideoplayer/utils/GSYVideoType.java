package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's render and scaling settings (the player library is not served).
 */
public class GSYVideoType {
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType;

    /** The stand-in draws into a plain view, the texture render kind. */
    public static int getRenderType() {
        return 0;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
