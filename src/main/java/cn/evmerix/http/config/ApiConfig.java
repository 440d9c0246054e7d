package cn.evmerix.http.config;

import app.http.ApiUrls;

/**
 * Where the pay page (the H5 cashier) is served: the web host unless the system property
 * {@code app.pay.url} points elsewhere.
 */
public class ApiConfig {
    public static String getBasePayH5Url() {
        // Read on every call, so a property set at run time takes effect on the next call.
        return System.getProperty("app.pay.url", ApiUrls.getWapHttpUrl());
    }
}
