/*
 * RxJava function that maps any BaseResponse to its message text, whether or not the response
 * succeeded.
 */
package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.BaseResponse;

import io.reactivex.functions.Function;

public class MsgMapper<T> implements Function<BaseResponse<T>, String> {
    @Override
    public String apply(BaseResponse<T> tBaseResponse) throws Exception {
        return tBaseResponse.getMessage();
    }
}
