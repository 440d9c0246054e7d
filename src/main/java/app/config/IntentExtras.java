/*
 * Collects shared constants for passing data between screens: a request code, extra key names, two
 * type values, and nested key names for stored user data.
 */
package app.config;

public class IntentExtras {
    /**
     * The hex literal 0x76 equals 118 in decimal.
     */
    public static final int requestCode = 0x76;
    public static String goodsType = "goods_type";
    public static final String requestType = "REQUEST_TYPE";
    public static final String extrasBean = "EXTRAS_BEAN";
    public static final String drawType = "draw_type";
    /**
     * typeOne and typeTwo are the only two type values defined here.
     */
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final String valueKey = "value";

    /**
     * Key names for user data, password, tokens, phone, lock state, unlock error count and
     * agreement acceptance.
     */
    public static class PrefKeys {
        public static String firstStart = "first_start";

        //用户数据
        public static String userData = "userData";

        //用户密码
        public static String userPassword = "userPassword";

        public static String userIndividual = "userIndividual";

        //用户token
        public static String userToken = "userToken";

        //用户号码
        public static String userPhone = "userPHone";

        //用户刷新token
        public static String userRefreshToken = "userRefreshToken";

        //用户token类型
        public static String userTokenType = "userTokenType";

        //用户锁
        public static String userLock = "userLock";

        //解锁错误次数
        public static String userUnlockErrorCount = "user_unlock_error_count";

        //用户协议
        public static String agreeAgreement = "agree_agreement";

    }

}
