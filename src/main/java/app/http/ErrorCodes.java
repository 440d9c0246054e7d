/*
 * Integer codes for request outcomes: zero for success, negative values for local network
 * conditions, and HTTP-style values that the handlers compare against server error bodies.
 */
package app.http;

@SuppressWarnings("unused")
public class ErrorCodes {
    public static final int SUCCESS = 0;
    public static final int CONNECTION_FAILED = -10080;
    public static final int TIMEOUT = -10090;
    public static final int ERROR_CANCELED = -4;

    /***
     * 其中 4xx 为客户端导致的错误, 客户端可以修改请求以满足返回.
     */

    public static final int UNAUTHORIZED = 401;
    public static final int UNPROCESSABLE = 422;
    public static final int LOCKED = 423;
    public static final int PAYLOAD_TOO_LARGE = 413;
}
