/*
 * RxJava mapping step that unwraps the list payload of a BaseResponse. A failed response becomes
 * an error, and a missing list becomes an empty one.
 */
package cn.com.chinatelecom.shtel.superapp.data.function;

import cn.com.chinatelecom.shtel.superapp.data.response.BaseResponse;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class DataListMapper<T> implements Function<BaseResponse<List<T>>, List<T>> {

    @Override
    public List<T> apply(BaseResponse<List<T>> response) {
        if (!response.isSuccessful()) {
            throw new IllegalStateException(response.getMessage());
        }
        List<T> list = response.getData();
        // A null payload becomes an immutable empty list, so downstream code can iterate without a
        // null check but cannot add to it.
        return list == null ? Collections.emptyList() : list;
    }
}
