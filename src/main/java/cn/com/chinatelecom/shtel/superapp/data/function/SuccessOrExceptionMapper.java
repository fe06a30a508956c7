/*
 * RxJava function that passes a successful response on as true. A failure becomes an
 * IllegalStateException carrying the server message, so it never emits false.
 */
package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.BaseResponse;

import io.reactivex.functions.Function;

public class SuccessOrExceptionMapper<T> implements Function<BaseResponse<T>, Boolean> {

    @Override
    public Boolean apply(BaseResponse<T> response) {
        if (!response.isSuccessful()) {
            throw new IllegalStateException(response.getMessage());
        }
        return true;
    }
}
