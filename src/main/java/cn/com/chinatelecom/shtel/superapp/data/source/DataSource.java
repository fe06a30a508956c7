/*
 * Declares the data-access contract for the app's account, billing, recharge, points, check-in,
 * shopping, address and broadband operations. Every method returns an RxJava Single, so each call
 * yields either one value or one error. Callers depend only on this interface, and whichever
 * implementation is supplied does the work. Most methods return plain response types, though a few
 * return wrapped or untyped results that callers must unpack themselves.
 */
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
     * Returns Single<Boolean>, while sendVerificationCodeTo takes the same single phone number but
     * returns Single<String>, so the two calls are not interchangeable for callers that read the
     * result.
     */
    Single<Boolean> sendVerificationCode(String phoneNo);

    /**
     * Has the same parameter shape and UserInfo result as bindPhoneNo, so the method chosen, not
     * the arguments, decides which operation runs.
     */
    Single<UserInfo> phoneNoLogin(String phoneNo, String verificationCode);

    Single<UserInfo> wechatLogin(String accessToken);

    Single<UserInfo> getUserInfo();

    Single<UserInfo> bindPhoneNo(String phoneNo, String verificationCode);

    Single<String> sendVerificationCodeTo(String phoneNo);

    Single<AccountPhoneAndBroadBrandInfo> getAccountPhoneAndBroadBrandInfo();

    Single<BillDetail> getBillDetail(String billCycle);

    Single<PhoneBusinessData> getPhoneBusinessData();

    Single<List<Bill>> getNotPayBills();

    Single<List<Bill>> getHistoryBills();

    /**
     * version is a primitive int, so callers must always supply a value and cannot pass null.
     */
    Single<List<RechargeConfig>> getRechargeConfig(int version);

    Single<PointInfo> getPointInfo();

    Single<List<OrderedBusiness>> getOrderedBusiness();

    Single<List<RechargeRecord>> getRechargeRecord();

    /**
     * currentPage is a primitive int, unlike the boxed Integer pageNo used by the product item
     * methods, which can be null.
     */
    Single<PointDetail> getPointDetail(int currentPage);

    Single<RechargeOrder> getRechargeOrder(String orderNo);

    Single<Boolean> logout();

    /**
     * The amounts here are int, while payByCard and payBillOrder use Long, so a Long converted
     * down to int loses values above 2147483647.
     */
    Single<RechargeCustomizeConfig> getRechargeCustomize(String bizCode, String code, int payAmount, int rechargeAmount, String targetPhone);

    Single<String> getRechargeInvoice(String rechargeNo, String deviceNo);

    /**
     * orderType is a boxed Integer and can therefore be passed as null, unlike a primitive
     * int. payBillOrder sends its bills as orderType 2 itself.
     */
    Single<PayInfo> createPayOrder(Integer orderType, String outOrderNo, String tradeType);

    /**
     * The parameter type limits callers to DeviceTypeEnum constants or null rather than free text.
     */
    Single<List<String>> getDeviceList(DeviceTypeEnum deviceType);

    Single<String> getBusinessUrl(Integer id);

    Single<CommodityDetail> getCommodityDetail(String commodityId);

    Single<List<CheckInRule>> getCheckInRule();

    /**
     * Takes a java.util.Date rather than a formatted string, unlike getMonthBill and
     * getBillDetail, which take the period as a String.
     */
    Single<CheckInStatus> getCheckInStatus(Date date);

    Single<CheckInResult> checkIn();

    Single<List<BillTrend>> getBillTrendList(Date endDate);

    Single<NuserCheckoutC100J10> getCheckoutNuserC100J10();

    /**
     * amount is a boxed Long here, so it can be null. It does not share a type with the Integer
     * orderType in createPayOrder.
     */
    Single<Order> submitOrder(String saleId, String skuId, Long amount, String addressId);

    Single<List<AddressResponse>> getAddressProvince();

    Single<List<AddressResponse>> getAddressCity(String province);

    Single<List<AddressResponse>> getAddressArea(String city);

    Single<String> getFixedNetAddress(String account);

    Single<String> insertAddress(String addressId, String area, String city, String consigneeName, String consigneeTel, String detailAddress, Integer isDefault, String province, Integer userId);

    Single<List<Address>> getAddressList();

    Single<String> delAddress(String addressId);

    Single<String> setAddressDefault(String addressId);

    /**
     * current is a primitive int and must always be given, while orderStatusTag is a String and
     * can be null.
     */
    Single<OrderListResponse> getOrderList(int current, String orderStatusTag);

    Single<List<BusinessAdvertisementConfig>> getBusinessAdvertisements();

    Single<ChoicePageResponse> initChoicePage();

    /**
     * All three parameters are boxed Integers, so each can be passed as null.
     */
    Single<ProductRocemItems> getPhoneAndZoneItem(Integer categoryId, Integer level, Integer pageNo);

    Single<List<ProductPhoneOrZone>> getProductPhoneOrZone(String parentCategoryId);

    Single<ProductRocemItems> getProductItems(Integer pageNo);

    Single<NuserSpecifi> getNuserSpecifi();

    Single<Boolean> getUserclaimPoints();

    Single<Boolean> getNewUserDataState();

    Single<Boolean> getNewUserData();

    Single<AccountPhoneNoInfo> getAccountPhoneNoInfo();

    /**
     * The result is declared as Object, so callers must check or cast it before using any field.
     */
    Single<Object> getWiredInstalledAddress(String wiredAccount);

    Single<List<PackageInfo>> getPackageInfo();

    /**
     * The month is passed as a String parameter named yyyyMM, whereas getBillTrendList takes its
     * end point as a Date.
     */
    Single<MonthBill> getMonthBill(String yyyyMM);

    Single<BroadbandInfo> getBroadbandInfo(String broadbandAccount);

    Single<UserInfo> esurfingLogin(String accessCode, String authCode);

    Single<Boolean> delAccount();

    /**
     * Returns Single<Long>, while the card-based payByCard returns only Single<Boolean>.
     */
    Single<Long> rechargeByCard(String cardPin, String phone);

    /**
     * The OkHttp ResponseBody holds an open response stream, so the subscriber must close it once
     * the content has been read.
     */
    Single<ResponseBody> getFileContent(String url);

    Single<Boolean> payByCard(String cardPin, String orderNo, String billDate, Long amount);

    Single<Advertisement> getSplashAdvertisement();

    /**
     * This overload takes deviceNo as well. It is a separate method from the one-argument
     * getBusinessUrl, so a change to one does not carry over to the other.
     */
    Single<String> getBusinessUrl(Integer id, String deviceNo);

    /**
     * Produces the same PayInfo type as createPayOrder, so code that handles a payment result can
     * serve both calls.
     */
    Single<PayInfo> payBillOrder(String billMonth, String outOrderNo, Long payAmount, String tradeType);

    Single<PhoneBalance> getPhoneBalance();

    /**
     * Unlike most methods, the result is wrapped in AppResponse, so callers must unpack the String
     * from the wrapper themselves.
     */
    Single<AppResponse<String>> modifyBroadbandPassword(String broadbandAccount, String oldPassword, String newPassword);

    Single<Boolean> bindFixedNetAccount(String account, String address);

    Single<Boolean> unbindFixedNetAccount(String account);

    /**
     * Uses the same AppResponse<String> wrapper as modifyBroadbandPassword, so both broadband
     * password calls are unpacked the same way.
     */
    Single<AppResponse<String>> resetBroadbandPassword(String broadbandAccount);

    Single<Boolean> modifyServicePassword(String oldPassword, String newPassword);

    Single<List<ModulePage>> getBusinessShortcuts();

    /**
     * Returns Single<String>, like getRechargeInvoice, but is keyed by a bill number and a
     * sub-account number instead of a recharge number and a device number.
     */
    Single<String> getBillInvoice(String billNo, String subAccountNo);
}
