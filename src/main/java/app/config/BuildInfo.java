/*
 * Exposes fixed build constants: build type, version code and name, debug flag and data package
 * name.
 */
package app.config;

/**
 * <p>Description  : 配置信息.</p>
 */
public final class BuildInfo {
    public final static String buildType = "release";
    public final static int versionCode = 1;
    public final static String versionName = "1.0";
    public final static boolean debug = false;
    public final static String dataPackage = "cn.evmerix.data";
}
