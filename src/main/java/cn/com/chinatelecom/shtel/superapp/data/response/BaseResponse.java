package cn.com.chinatelecom.shtel.superapp.data.response;

/**
 * Contract for a response envelope with a payload, message text and success flag, read by the
 * mapping functions.
 */
public interface BaseResponse<T> {

    T getData();

    String getMessage();

    boolean isSuccessful();
}
