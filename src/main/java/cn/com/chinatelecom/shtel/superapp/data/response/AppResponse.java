package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the app host: code, msg and data.
 */
public class AppResponse<T> implements BaseResponse<T> {

    @Override
    public boolean isSuccessful() {
        // Success only when code is exactly 0; a null or missing code counts as failure.
        return Integer.valueOf(0).equals(code);
    }

    /**
     * The server text, shown to the user when a call fails.
     */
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

    @SerializedName("msg")
    private String message;

    @SerializedName("data")
    private T data;
}
