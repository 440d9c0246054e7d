/*
 * Generic BaseResponse for replies carrying code, msg and data under those JSON keys, filled
 * through Gson. The code alone decides success: 0 is success and any other value is failure. The
 * factories build responses without data, with or without an explicit code. getInfo falls back to
 * the code as text when the message is empty.
 */
package cn.evmerix.data.http.apiBean;

import app.util.TextUtil;
import app.http.BaseResponse;
import app.http.ErrorCodes;

import com.google.gson.annotations.SerializedName;

public class ApiResponseBean<T> implements BaseResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String info;
    @SerializedName("data")
    public T data;

    /**
     * Responses built here carry no data. The one-argument form uses code
     * ErrorCodes.CONNECTION_FAILED.
     */
    public static ApiResponseBean create(String detail) {
        ApiResponseBean error = new ApiResponseBean<>();
        error.code = ErrorCodes.CONNECTION_FAILED;
        error.info = detail;
        return error;
    }

    public static ApiResponseBean create(int code, String detail) {
        ApiResponseBean error = new ApiResponseBean<>();
        error.code = code;
        error.info = detail;
        return error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isSuccess() {
        // Success depends only on the code, not on data, so a reply with code 0 and null data
        // still counts as success.
        return code == 0;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getInfo() {
        // Example: code 401 with a missing or empty message gives "401"; otherwise the message is
        // returned unchanged.
        if (TextUtil.isEmpty(info)) {
            return String.valueOf(code);
        }
        return info;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setInfo(String detail) {
        this.info = detail;
    }

}
