/*
 * Declares the app backend's HTTP endpoints for Retrofit, which generates the implementation:
 * login and account handling, addresses, balance and recharge, bills and invoices, points and
 * check-in, home configuration, the product mall and orders. Each method returns an RxJava Single
 * that sends its request when subscribed and emits one parsed result or an error. Every method
 * except downloadFileContent wraps its payload in AppResponse<T>, with T a class from the response
 * package such as UserInfo; downloadFileContent returns a raw ResponseBody instead. Most POST
 * calls take a Map body whose keys the caller must build to match the server, while GET calls pass
 * values through @Path or @Query.
 */
package cn.com.chinatelecom.shtel.superapp.data.service;

import cn.com.chinatelecom.shtel.superapp.data.OrderRequest;
import cn.com.chinatelecom.shtel.superapp.data.response.AccountPhoneAndBroadBrandInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.AccountPhoneNoInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.response.AppResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.data.response.BillDetail;
import cn.com.chinatelecom.shtel.superapp.data.response.BillTrend;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadbandInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.BusinessAdvertisementConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInResult;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInRule;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInStatus;
import cn.com.chinatelecom.shtel.superapp.data.response.ChoicePageResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.CommodityDetail;
import cn.com.chinatelecom.shtel.superapp.data.response.DeviceList;
import cn.com.chinatelecom.shtel.superapp.data.response.FixedNetAccountInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.ModulePage;
import cn.com.chinatelecom.shtel.superapp.data.response.MonthBill;
import cn.com.chinatelecom.shtel.superapp.data.response.NuserCheckoutC100J10;
import cn.com.chinatelecom.shtel.superapp.data.response.NuserSpecifi;
import cn.com.chinatelecom.shtel.superapp.data.response.Order;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderListResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderedBusiness;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.PayInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.PhoneBalance;
import cn.com.chinatelecom.shtel.superapp.data.response.PhoneBusinessData;
import cn.com.chinatelecom.shtel.superapp.data.response.PointDetail;
import cn.com.chinatelecom.shtel.superapp.data.response.PointInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductPhoneOrZone;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductRocemItems;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeCustomizeConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeOrder;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecordResult;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppService {

    /**
     * 微信授权登录
     */
    @Headers("Domain-Name: app")
    @POST("user/weChatLogin")
    Single<AppResponse<UserInfo>> weChatLogin(@Body Map<String, Object> paramMap);

    /**
     * 天翼账户登录
     */
    @Headers("Domain-Name: app")
    @POST("user/tianYiLogin")
    Single<AppResponse<UserInfo>> esurfingLogin(@Body Map<String, Object> paramMap);

    /**
     * 　手机号登录
     */
    @Headers("Domain-Name: app")
    @POST("user/telLogin")
    Single<AppResponse<UserInfo>> phoneNoLogin(@Body Map<String, Object> paramMap);

    /**
     * 　绑定手机号
     */
    @Headers("Domain-Name: app")
    @POST("user/bindTel")
    Single<AppResponse<UserInfo>> bindPhoneNo(@Body Map<String, Object> paramMap);

    /**
     * 　获取验证码
     */
    @Headers("Domain-Name: app")
    @POST("user/getTelValidCode")
    Single<AppResponse<Object>> getVerificationCode(@Body Map<String, Object> paramMap);

    /**
     * 　获取用户信息
     */
    @GET("user/detail")
    @Headers("Domain-Name: app")
    Single<AppResponse<UserInfo>> getUserInfo();
    /**
     * 用户积分领取
     */
    @GET("/points/claimPointsRedPack")
    @Headers("Domain-Name: app")
    Single<AppResponse<Boolean>> getUserclaimPoints();

    /**
     * 　登出
     */
    @GET("user/logout")
    @Headers("Domain-Name: app")
    Single<AppResponse<Object>> logout();

    /**
     * 　注销
     */
    @POST("/user/deleteAccount")
    @Headers("Domain-Name: app")
    Single<AppResponse<Object>> delAccount();

    /**
     * 　服务密码修改
     */
    @Headers("Domain-Name: app")
    @POST("user/updateCstPassword")
    Single<AppResponse<String>> modifyServicePassword(@Body Map<String, Object> paramMap);

    /**
     * 　获取用户电话号码，宽带账号，宽带地址，宽带密码信息
     */
    @GET("user/custPhoneAndBroadbandInfo")
    @Headers("Domain-Name: app")
    Single<AppResponse<AccountPhoneAndBroadBrandInfo>> getAccountPhoneAndBroadBrandInfo();

    /**
     * 　重置宽带密码
     */
    @Headers("Domain-Name: app")
    @POST("user/resetNetEquipmentPassword")
    Single<AppResponse<String>> resetBroadbandPassword(@Body Map<String, Object> paramMap);

    /**
     * 　修改宽带密码
     */
    @Headers("Domain-Name: app")
    @POST("user/updateNetEquipmentPassword")
    Single<AppResponse<String>> updateBroadbandPassword(@Body Map<String, Object> paramMap);

    /**
     * 　绑定固网账号
     */
    @Headers("Domain-Name: app")
    @POST("user/bindNetEquipment")
    Single<AppResponse<String>> bindFixedNetAccountAddress(@Body Map<String, Object> paramMap);

    /**
     * 　解绑定固网账号
     */
    @Headers("Domain-Name: app")
    @POST("user/unbindNetEquipment")
    Single<AppResponse<Object>> unbindFixedNetAccount(@Body Map<String, Object> paramMap);

    /**
     * 　套餐信息查询
     */
    @Headers("Domain-Name: app")
    @POST("package/queryPackage")
    Single<AppResponse<List<PackageInfo>>> queryPackage(@Body Map<String, Object> paramMap);

    /**
     * 　设备信息查询
     */
    @Headers("Domain-Name: app")
    @POST("package/queryDevices")
    Single<AppResponse<AccountPhoneNoInfo>> queryDevices(@Body Map<String, Object> paramMap);

    /**
     * 　获取用户设备列表
     */
    @GET("user/getUserDeviceList")
    @Headers("Domain-Name: app")
    Single<AppResponse<DeviceList>> getDeviceList(@Query("deviceNoType") String deviceNoType);

    /**
     * 　获取地址列表数据
     */
    @Headers("Domain-Name: app")
    @POST("user/address/list")
    Single<AppResponse<List<Address>>> listAddress();

    /**
     * 　删除地址
     */
    @Headers("Domain-Name: app")
    @POST("user/address/del")
    Single<AppResponse<String>> deleteAddress(@Body Map<String, Object> paramMap);

    /**
     * 　修改地址
     */
    @Headers("Domain-Name: app")
    @POST("user/address/modify")
    Single<AppResponse<String>> modifyAddress(@Body Map<String, Object> paramMap);

    /**
     * 　设置默认地址
     */
    @Headers("Domain-Name: app")
    @POST("user/address/default")
    Single<AppResponse<String>> setUserDefaultAddress(@Body Map<String, Object> paramMap);

    /**
     * 　获取电话号码余额
     */
    @GET("user/phoneBalance")
    @Headers("Domain-Name: app")
    Single<AppResponse<PhoneBalance>> phoneBalance();

    /**
     * 　手机充值信息
     */
    @Headers("Domain-Name: app")
    @POST("recharge/payByCard")
    Single<AppResponse<Object>> payByCard(@Body Map<String, Object> paramMap);

    /**
     * 　充值卡充值
     */
    @Headers("Domain-Name: app")
    @POST("recharge/rechargeByCard")
    Single<AppResponse<Long>> rechargeByCard(@Body Map<String, Object> paramMap);

    /**
     * 　自定义金额充值
     */
    @Headers("Domain-Name: app")
    @POST("/recharge/customize")
    Single<AppResponse<RechargeCustomizeConfig>> rechargeCustomize(@Body Map<String, Object> paramMap);

    /**
     * 　手机充值流水查询
     */
    @Headers("Domain-Name: app")
    @POST("phonebill/rechargeRecordList")
    Single<AppResponse<RechargeRecordResult>> rechargeRecordList(@Body Map<String, Object> paramMap);

    /**
     * 　获取月账单详情
     */
    @Headers("Domain-Name: app")
    @POST("phonebill/monthBill")
    Single<AppResponse<BillDetail>> getBillDetail(@Body Map<String, Object> paramMap);

    /**
     * 　最近月账单
     */
    @Headers("Domain-Name: app")
    @POST("phonebill/myRecentlyNotPayBills")
    Single<AppResponse<List<Bill>>> myRecentlyNotPayBills();

    /**
     * 　历史月账单
     */
    @Headers("Domain-Name: app")
    @POST("phonebill/myHistoryBills")
    Single<AppResponse<List<Bill>>> myHistoryBills();

    /**
     * 　电话账单详情
     */
    @Headers("Domain-Name: app")
    @POST("phonebill/phoneBillMonth")
    Single<AppResponse<MonthBill>> phoneBillMonth(@Body Map<String, Object> paramMap);

    /**
     * 　电话账单趋势列表
     */
    @Headers("Domain-Name: app")
    @POST("phonebill/phoneBillTrendList")
    Single<AppResponse<List<BillTrend>>> phoneBillTrendList(@Body Map<String, Object> paramMap);

    /**
     * 　电子发票下载
     */
    @Headers("Domain-Name: app")
    @POST("invoice/getChargeElectronicInvoice")
    Single<AppResponse<String>> getChargeInvoice(@Body Map<String, Object> paramMap);

    /**
     * 　电子账单下载
     */
    @Headers("Domain-Name: app")
    @POST("invoice/getBillElectronicInvoice")
    Single<AppResponse<String>> getBillInvoice(@Body Map<String, Object> paramMap);

    /**
     * 　获取积分历史, 积分明细接口
     */
    @Headers("Domain-Name: app")
    @POST("points/details")
    Single<AppResponse<PointDetail>> getPointDetail(@Body Map<String, Object> paramMap);

    /**
     * 　获取积分
     */
    @GET("points/sum")
    @Headers("Domain-Name: app")
    Single<AppResponse<PointInfo>> pointsSum();

    /**
     * 　首页启动广告
     */
    @GET("config/start/ad")
    @Headers("Domain-Name: app")
    Single<AppResponse<Advertisement>> startAd();

    /**
     * 　首页
     */
    @GET("config/home/init")
    @Headers("Domain-Name: app")
    Single<AppResponse<ChoicePageResponse>> homeInit();

    /**
     * 　我的页面 - 手办模块
     */
    @GET("config/handle/shortcutMenu")
    @Headers("Domain-Name: app")
    Single<AppResponse<List<ModulePage>>> getShortcutMenu();

    /**
     * 　推荐商品
     */
    @GET("mall/product/recommendItems/pageNo/{pageNo}/pageSize/{pageSize}")
    @Headers("Domain-Name: app")
    Single<AppResponse<ProductRocemItems>> getProductRocemItem(@Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    /**
     * 　积分签到 - 签到
     */
    @Headers("Domain-Name: app")
    @POST("attendance/attendance")
    Single<AppResponse<CheckInResult>> checkIn();

    /**
     * 　积分签到 - 获取当前签到规则
     */
    @GET("attendance/all_current_activity_rule")
    @Headers("Domain-Name: app")
    Single<AppResponse<List<CheckInRule>>> getCurrentRules();

    /**
     * 　积分签到 - 查询签到状态
     */
    @Headers("Domain-Name: app")
    @POST("attendance/status")
    Single<AppResponse<CheckInStatus>> checkInStatus(@Body Map<String, Object> paramMap);

    /**
     * 　商品列表
     */
    @GET("/mall/product/category/{categoryId}/level/{level}/pageNo/{pageNo}/pageSize/{pageSize}")
    @Headers("Domain-Name: app")
    Single<AppResponse<ProductRocemItems>> getPhoneAndZoneItem(@Path("categoryId") Integer categoryId, @Path("level") Integer level, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);


    /**
     * Uses the same /mall/product/category/ prefix as getPhoneAndZoneItem; the two URLs differ
     * only in the trailing level, pageNo and pageSize segments. This call returns a plain list of
     * ProductPhoneOrZone instead of a paged ProductRocemItems. Here the id is a String, and
     * Retrofit URL-encodes it, so an id containing a slash is sent as %2F and stays a single
     * segment. A null id makes Retrofit throw IllegalArgumentException while building the request,
     * so nothing is sent.
     */
    @GET("/mall/product/category/{parentCategoryId}")
    @Headers("Domain-Name: app")
    Single<AppResponse<List<ProductPhoneOrZone>>> getProductOrZone(@Path("parentCategoryId") String parentCategoryId);


    /**
     * 　商品详情
     *
     * @param saleId 商品id
     */
    @GET("mall/product/detail/{saleId}")
    @Headers("Domain-Name: app")
    Single<AppResponse<CommodityDetail>> getCommodityDetail(@Path("saleId") String saleId);

    /**
     * 　提交订单
     */
    @Headers("Domain-Name: app")
    @POST("mall/order/submit")
    Single<AppResponse<Order>> submitOrder(@Body OrderRequest orderRequest);

    /**
     * 　创建支付订单
     */
    @Headers("Domain-Name: app")
    @POST("pay/order/create")
    Single<AppResponse<PayInfo>> createPayOrder(@Body Map<String, Object> paramMap);

    /**
     * 　订单列表
     */
    @Headers("Domain-Name: app")
    @POST("/mall/order/orderList")
    Single<AppResponse<OrderListResponse>> getOrderList(@Body Map<String, Object> paramMap);

    /**
     * 查询telecoms订单
     */
    @Headers("Domain-Name: app")
    @POST("telecom/order/orderDetail")
    Single<AppResponse<RechargeOrder>> telecomsOrderDetail(@Body Map<String, String> paramMap);


    /**
     * 　获取办理页广告配置
     */
    @GET("config/handle/ads")
    @Headers("Domain-Name: app")
    Single<AppResponse<List<BusinessAdvertisementConfig>>> getHandleAds();


    /**
     * 　获取宽带信息
     */
    @GET("user/broadbandInfo/{deviceNo}")
    @Headers("Domain-Name: app")
    Single<AppResponse<BroadbandInfo>> broadbandInfo(@Path("deviceNo") String deviceNo);

    /**
     * 　获取链接地址
     */
    @GET("config/getH5Url")
    @Headers("Domain-Name: app")
    Single<AppResponse<String>> getH5Url(@Query("id") Integer id);

    /**
     * 　获取链接地址
     */
    @GET("config/getH5Url")
    @Headers("Domain-Name: app")
    Single<AppResponse<String>> getH5Url(@Query("id") Integer id, @Query("deviceNo") String deviceNo);

    /**
     * 　查询是否是新用户流量
     */
    @GET("new_user_package/data_flow")
    @Headers("Domain-Name: app")
    Single<AppResponse<Boolean>> getNewUserDataFlow();

    /**
     * 　新用户流量是否可领取查询
     */
    @GET("new_user_package/data_flow_state")
    @Headers("Domain-Name: app")
    Single<AppResponse<Boolean>> getNewUserDataFlowState();

    /**
     * 　查询新用户定制结果
     */
    @GET("mall/specific/C100J10")
    @Headers("Domain-Name: app")
    Single<AppResponse<NuserSpecifi>> getNuserSpecifi();

    /**
     * 　查询新用户定制结果
     */
    @GET("mall/specific/checkoutC100J10")
    @Headers("Domain-Name: app")
    Single<AppResponse<NuserCheckoutC100J10>> getCheckoutNuserC100J10();

    /**
     * 获取共建业务列表
     */
    @Headers("Domain-Name: app")
    @POST("establishedBusiness/list")
    Single<AppResponse<List<OrderedBusiness>>> listEstablishedBusiness(@Body Map<String, Object> paramMap);

    /**
     * Places code in the last segment of the relative path user/getNetEquipment/, so the call
     * resolves under the base URL's path, unlike the root-relative category calls. The value is
     * URL-encoded, so a code containing spaces or slashes still forms one segment; for the code "a
     * b" the path ends in getNetEquipment/a%20b. The parsed FixedNetAccountInfo arrives inside
     * AppResponse, like the results of the other app calls.
     */
    @GET("user/getNetEquipment/{code}")
    @Headers("Domain-Name: app")
    Single<AppResponse<FixedNetAccountInfo>> getNetEquipment(@Path("code") String code);


    @GET
    @Streaming
    Single<ResponseBody> downloadFileContent(@Url String url);



    /**
     * Takes no arguments, so the request carries no path, query or body values, and its relative
     * path resolves under the base URL's path. The result is PhoneBusinessData wrapped in
     * AppResponse. As with every Single here, the GET is sent on subscription, and subscribing
     * twice sends it twice.
     */
    @GET("user/telecomBusinessData")
    @Headers("Domain-Name: app")
    Single<AppResponse<PhoneBusinessData>> telecomsBusinessData();
}
