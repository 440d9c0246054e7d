/*
 * Builds web page addresses: one from the mutable baseUrl plus a token, one with the stored
 * account token appended, and one fixed.
 */
package app.util;

import cn.evmerix.data.data.provider.user.AccountRepository;

public class ApiUrls {

    /**
     * Public and non-final, so reassigning it changes what handheldLifeUrl returns.
     */
    public static String baseUrl = "https://app.vendor.example/wap/#/";

    public static String handheldLifeUrl(String _token) {
        return String.format("%s%s%s", baseUrl, "handheld-life?_token=", _token);
    }

    public static String taobaoUrl()
    {
        return "https://app.vendor.example/taobao/#/?token="+AccountRepository.getToken();
    }

    public static String alipayUrl(){
        return "https://ur.alipay.com/6nIdf2";
    }
}
