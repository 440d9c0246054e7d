/*
 * Holds fixed build constants for this module: the package name, a release build type, debug off,
 * and version one.
 */
package app.umeng.config;

/**
 * 构建配置常量。
 */
public final class UmengConfig {

    public static final String APP_PACKAGE = "cn.com.umeng";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
