/*
 * RxJava function that reduces a BaseResponse to its success flag, so a failure yields false
 * rather than an error.
 */
package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.BaseResponse;

import io.reactivex.functions.Function;

public class SuccessMapper<T> implements Function<BaseResponse<T>, Boolean> {
    @Override
    public Boolean apply(BaseResponse<T> baseResponse) {
        return baseResponse.isSuccessful();
    }
}
