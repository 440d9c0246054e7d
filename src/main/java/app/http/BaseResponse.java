/*
 * Response envelope contract: a numeric code, a message text and a success flag.
 */
package app.http;

@SuppressWarnings("unused")
public interface BaseResponse {
    int getCode();

    void setCode(int code);

    String getInfo();

    void setInfo(String msg);

    boolean isSuccess();
}
