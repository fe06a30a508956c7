package cn.com.chinatelecom.shtel.superapp.data.esurfing;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped result of the one-tap sign-in SDK: result 0 means success, and data holds the
 * pre-login or login details.
 */
public class EsurfingResponse<T> {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public boolean isSuccessful() {
        return result == 0;
    }

    public T getData() {
        return data;
    }
}
