/*
 * Retrofit calls to the console backend, tagged Domain-Name: console and wrapped in
 * ConsoleResponse rather than AppResponse. They cover three levels of address lookup and the list
 * of recharge options for a given version number.
 */
package cn.com.chinatelecom.shtel.superapp.data.service;

import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.ConsoleResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ConsoleService {

    @GET("/console/address/province")
    @Headers("Domain-Name: console")
    Single<ConsoleResponse<List<AddressResponse>>> getAddressProvince();

    /**
     * The province value becomes one URL-encoded path segment, and the area lookup takes a city
     * value the same way. All four paths start with a slash, so they resolve from the host root
     * whatever path the base URL has.
     */
    @GET("/console/address/city/{province}")
    @Headers("Domain-Name: console")
    Single<ConsoleResponse<List<AddressResponse>>> getAddressCity(@Path("province") String province);

    @GET("/console/address/area/{city}")
    @Headers("Domain-Name: console")
    Single<ConsoleResponse<List<AddressResponse>>> getAddressArea(@Path("city") String city);

    /**
     * 　获取充值配置
     */
    @GET("/console/recharge/config/{version}")
    @Headers("Domain-Name: console")
    Single<ConsoleResponse<List<RechargeConfig>>> rechargeConfig(@Path("version") int version);


}
