package cn.com.chinatelecom.shtel.superapp.data.source;

import cn.com.chinatelecom.shtel.superapp.data.response.AccountPhoneAndBroadBrandInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.AccountPhoneNoInfo;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;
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
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeCustomizeConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeOrder;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 接口方法定义
 */
public interface DataSource {

    /**
     * Every method returns an RxJava Single, which delivers exactly one value or one error. In
     * RxJava 2 a Single cannot emit null, so a failure arrives through the error path, never as a
     * null result.
     */
    Single<Boolean> sendVerificationCode(String phoneNo);

    Single<UserInfo> phoneNoLogin(String phoneNo, String verificationCode);

    Single<UserInfo> wechatLogin(String weChatAuthCode);

    Single<UserInfo> getUserInfo();

    Single<UserInfo> bindPhoneNo(String phoneNo, String verificationCode);

    Single<String> sendVerificationCodeTo(String phoneNo);

    Single<AccountPhoneAndBroadBrandInfo> getAccountPhoneAndBroadBrandInfo();

    Single<BillDetail> getBillDetail(String accessNo);

    Single<PhoneBusinessData> getPhoneBusinessData();

    Single<List<Bill>> getNotPayBills();

    Single<List<Bill>> getHistoryBills();

    Single<List<RechargeConfig>> getRechargeConfig(int rechargeType);

    Single<PointInfo> getPointInfo();

    Single<List<OrderedBusiness>> getOrderedBusiness();

    Single<List<RechargeRecord>> getRechargeRecord();

    Single<PointDetail> getPointDetail(int pageNo);

    Single<RechargeOrder> getRechargeOrder(String orderId);

    Single<Boolean> logout();

    Single<RechargeCustomizeConfig> getRechargeCustomize(String uniqueId, String accessNo, int monRentTag, int costShare, String isAlternativePkg);

    Single<String> getRechargeInvoice(String email, String rechargeRecordId);

    /**
     * rechargeAmount is a boxed Integer and can therefore be passed as null, unlike a primitive
     * int. payBillOrder and payByCard take their amounts as Long instead.
     */
    Single<PayInfo> createPayOrder(Integer rechargeAmount, String paymentWay, String accessNo);

    Single<List<String>> getDeviceList(DeviceTypeEnum deviceTypeEnum);

    Single<String> getBusinessUrl(Integer businessId);

    Single<CommodityDetail> getCommodityDetail(String commodityCode);

    Single<List<CheckInRule>> getCheckInRule();

    Single<CheckInStatus> getCheckInStatus(Date checkInTime);

    Single<CheckInResult> checkIn();

    Single<List<BillTrend>> getBillTrendList(Date date);

    Single<NuserCheckoutC100J10> getCheckoutNuserC100J10();

    /**
     * rechargeAmount is a boxed Long here, so it can be null. It does not share a type with the
     * Integer amount in createPayOrder.
     */
    Single<Order> submitOrder(String phoneNumber, String accessNumber, Long rechargeAmount, String uniqueId);

    Single<List<AddressResponse>> getAddressProvince();

    Single<List<AddressResponse>> getAddressCity(String provinceCode);

    Single<List<AddressResponse>> getAddressArea(String cityCode);

    Single<String> getFixedNetAddress(String serviceNo);

    Single<String> insertAddress(String provinceCode, String cityCode, String areaCode, String provinceName, String cityName, String areaName, Integer addressType, String detailAddress, Integer defaultStatus);

    Single<List<Address>> getAddressList();

    Single<String> delAddress(String addressId);

    Single<String> setAddressDefault(String addressId);

    Single<OrderListResponse> getOrderList(int pageNo, String orderStatus);

    Single<List<BusinessAdvertisementConfig>> getBusinessAdvertisements();

    Single<ChoicePageResponse> initChoicePage();

    Single<ProductRocemItems> getPhoneAndZoneItem(Integer battleId, Integer innTemplateId, Integer liveTemplateId);

    Single<List<ProductPhoneOrZone>> getProductPhoneOrZone(String areaInfo);

    Single<ProductRocemItems> getProductItems(Integer tabId);

    Single<NuserSpecifi> getNuserSpecifi();

    Single<Boolean> getUserclaimPoints();

    Single<Boolean> getNewUserDataState();

    Single<Boolean> getNewUserData();

    Single<AccountPhoneNoInfo> getAccountPhoneNoInfo();

    /**
     * The result is typed only as Object, so every caller has to cast it to whatever shape it
     * expects.
     */
    Single<Object> getWiredInstalledAddress(String key);

    Single<List<PackageInfo>> getPackageInfo();

    Single<MonthBill> getMonthBill(String billDate);

    Single<BroadbandInfo> getBroadbandInfo(String accountNumber);

    Single<UserInfo> esurfingLogin(String phoneNo, String password);

    Single<Boolean> delAccount();

    Single<Long> rechargeByCard(String userCardNo, String cardNoPwd);

    /**
     * The body comes back as a raw OkHttp ResponseBody. Whoever subscribes must read it once and
     * then close it, or the underlying connection stays held.
     */
    Single<ResponseBody> getFileContent(String fileUrl);

    Single<Boolean> payByCard(String fileUrl, String cardNoPwd, String accessNo, Long amount);

    Single<Advertisement> getSplashAdvertisement();

    /**
     * This overload takes accessNo as well. It is a separate method from the one-argument
     * getBusinessUrl, so a change to one does not carry over to the other.
     */
    Single<String> getBusinessUrl(Integer businessId, String accessNo);

    Single<PayInfo> payBillOrder(String accessNo, String payWay, Long amount, String empSaleId);

    Single<PhoneBalance> getPhoneBalance();

    /**
     * Unlike most calls here, the result keeps the AppResponse wrapper, so callers must inspect
     * the envelope themselves instead of receiving only the payload.
     */
    Single<AppResponse<String>> modifyBroadbandPassword(String oldPassword, String newPassword, String serviceNo);

    Single<Boolean> bindFixedNetAccount(String accessNo, String userPassword);

    Single<Boolean> unbindFixedNetAccount(String accessNo);

    /**
     * This also returns the AppResponse wrapper, as modifyBroadbandPassword does, so callers
     * unwrap it themselves.
     */
    Single<AppResponse<String>> resetBroadbandPassword(String serviceNo);

    Single<Boolean> modifyServicePassword(String oldServicePwd, String newServicePwd);

    Single<List<ModulePage>> getBusinessShortcuts();

    Single<String> getBillInvoice(String email, String fileUrl);
}
