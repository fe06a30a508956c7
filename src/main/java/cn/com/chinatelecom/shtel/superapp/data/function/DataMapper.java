package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.BaseResponse;

import io.reactivex.functions.Function;

public class DataMapper<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) {
        // A failed response becomes an error carrying the server message. Null data from a
        // successful response is rejected by RxJava, so it also reaches onError.
        if (!response.isSuccessful()) {
            throw new IllegalStateException(response.getMessage());
        }
        return response.getData();
    }
}
