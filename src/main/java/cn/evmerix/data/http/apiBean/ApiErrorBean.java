/*
 * Error-only BaseResponse whose status and detail map to the JSON keys code and msg through Gson.
 * The two factories build an instance directly, either with an explicit code or with
 * ErrorCodes.CONNECTION_FAILED. isSuccess is fixed to false, so every instance reads as a failure
 * whatever its code.
 */
package cn.evmerix.data.http.apiBean;

import app.util.TextUtil;
import app.http.BaseResponse;
import app.http.ErrorCodes;

import com.google.gson.annotations.SerializedName;

public class ApiErrorBean implements BaseResponse {
    //错误码
    @SerializedName("code")
    public int status;
    // 错误提示信息
    @SerializedName("msg")
    public String detail;

    /**
     * Without an explicit code the status is set to the fixed value ErrorCodes.CONNECTION_FAILED.
     */
    public static ApiErrorBean create(String detail) {
        ApiErrorBean error = new ApiErrorBean();
        error.status = ErrorCodes.CONNECTION_FAILED;
        error.detail = detail;
        return error;
    }

    public static ApiErrorBean create(int code, String detail) {
        ApiErrorBean error = new ApiErrorBean();
        error.status = code;
        error.detail = detail;
        return error;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public int getCode() {
        return status;
    }


    @Override
    public String getInfo() {
        // When TextUtil.isEmpty reports the message empty, the code is returned as text, so status
        // 500 with no message yields "500".
        if (TextUtil.isEmpty(detail)) {
            return String.valueOf(status);
        }
        return detail != null ? detail : "";
    }

    @Override
    public void setCode(int status) {
        this.status = status;
    }

    @Override
    public void setInfo(String detail) {
        this.detail = detail;
    }
}
