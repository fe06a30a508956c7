/*
 * Generic response envelope that implements BaseResponse over a code, an error message and a typed
 * data payload, which Gson fills from the code, errorMsg and data keys.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class ConsoleResponse<T> implements BaseResponse<T> {

    @Override
    public boolean isSuccessful() {
        return Integer.valueOf(0).equals(code);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }

    @SerializedName("code")
    private Integer code;

    @SerializedName("errorMsg")
    private String message;

    @SerializedName("data")
    private T data;
}
