/*
 * Builds endpoint strings through the shared static UrlBuilder instance. Most methods return fixed
 * relative paths, several of them carrying a type query, and privacyUrl returns an absolute
 * address. The draw methods append the ids they are given.
 */
package app.url;

import org.jetbrains.annotations.NotNull;

public final class UrlConfig {

    @NotNull
    public static final UrlBuilder urls = new UrlBuilder();

    /**
     *  URL拼接助手
     */
    public static final class UrlBuilder {

        @NotNull
        public final String helpUrl() {
            return "article/detail?type=help";                  //帮助
        }

        @NotNull
        public final String memberServiceUrl() {
            return "member/service";                            //会员服务
        }

        @NotNull
        public final String registerUrl() {
            return "article/detail?type=register";              //注册协议
        }

        @NotNull
        public final String invitationUrl() {
            return "article/detail?type=invitation";            //邀请
        }

        @NotNull
        public final String privacyUrl() {
            return "https://app.vendor.example/private.html";         //隐私条款
        }

        @NotNull
        public final String aboutUrl() {
            return "article/detail?type=about";                 //关于我们
        }

        /**
         * For drawId "7" and userId "42" this yields draw/numbers/7?user_id=42; both ids are
         * concatenated as given, with no URL encoding.
         */
        @NotNull
        public final String drawNumbersForUserUrl(@NotNull String drawId, @NotNull String userId) {
            return "draw/numbers/" + drawId + "?user_id=" + userId;
        }

        /**
         * Builds exactly the same string as drawNumbersForUserUrl for the same arguments.
         */
        @NotNull
        public final String drawNumbersUrl(@NotNull String drawId, @NotNull String userId) {
            return "draw/numbers/" + drawId + "?user_id=" + userId;
        }

        /**
         * Path only, with no query: drawId "7" gives draw/buyed/7.
         */
        @NotNull
        public final String drawBuyedUrl(@NotNull String drawId) {
            return "draw/buyed/" + drawId;
        }

        @NotNull
        public final String drawNumberUrl(@NotNull String drawId) {
            return "draw/number/" + drawId;
        }
    }
}
