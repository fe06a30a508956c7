/*
 * Adapts the app's DataSource contract to two remote services: most calls go to AppService, while
 * recharge configuration and the province, city and area lookups go to ConsoleService. Each method
 * assembles a request, usually an ArrayMap keyed by the server's field names, calls exactly one
 * service method, and reshapes the reactive reply with a mapper or a lambda before handing the
 * Single back to the caller. The only state is the two injected services, plus the process-wide
 * User singleton that a few methods read for the current phone number. No call depends on another
 * having run first, except that the User-based methods send whatever phone number the singleton
 * holds at that moment.
 */
package cn.com.chinatelecom.shtel.superapp.data.source;

import androidx.collection.ArrayMap;

import cn.com.chinatelecom.shtel.superapp.data.OrderRequest;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.function.DataListMapper;
import cn.com.chinatelecom.shtel.superapp.data.function.DataMapper;
import cn.com.chinatelecom.shtel.superapp.data.function.MsgMapper;
import cn.com.chinatelecom.shtel.superapp.data.function.SuccessMapper;
import cn.com.chinatelecom.shtel.superapp.data.function.SuccessOrExceptionMapper;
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
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeCustomizeConfig;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeOrder;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecordResult;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.data.service.AppService;
import cn.com.chinatelecom.shtel.superapp.data.service.ConsoleService;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.DateUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Every method returns a cold Single, so nothing reaches the network until the caller subscribes,
 * and each subscription issues its own request.
 */
public class RemoteDataSource implements DataSource {

    /**
     * Handles every endpoint here except recharge configuration and the address hierarchy.
     */
    private AppService appService;
    /**
     * Used only by getRechargeConfig and the three getAddress* lookups for province, city and
     * area.
     */
    private ConsoleService consoleService;

    /**
     * Both services are stored as given with no null check, so a null service fails only when a
     * method that uses it is called.
     */
    public RemoteDataSource(AppService appService, ConsoleService consoleService) {
        this.appService = appService;
        this.consoleService = consoleService;
    }

    @Override
    public Single<UserInfo> wechatLogin(String accessToken) {
        // Request maps are ArrayMaps, which accept null values, so a null argument is sent as a
        // null field instead of failing here.
        Map<String, Object> params = new ArrayMap<>();
        params.put("code", accessToken);
        return appService.weChatLogin(params).map(new DataMapper<>());
    }

    @Override
    public Single<UserInfo> esurfingLogin(String accessCode, String authCode) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("accessCode", accessCode);
        params.put("authCode", authCode);
        return appService.esurfingLogin(params).map(new DataMapper<>());
    }

    @Override
    public Single<UserInfo> getUserInfo() {
        return appService.getUserInfo().map(new DataMapper<>());
    }

    @Override
    public Single<Boolean> sendVerificationCode(String phoneNo) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("tel", phoneNo);
        // The literal "login" type is shared with sendVerificationCodeTo, which sends the
        // identical request but maps the reply to its message string instead of a Boolean.
        params.put("type", "login");
        return appService.getVerificationCode(params).map(new SuccessMapper<>());
    }

    @Override
    public Single<UserInfo> phoneNoLogin(String phoneNo, String verificationCode) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("tel", phoneNo);
        params.put("validCode", verificationCode);
        return appService.phoneNoLogin(params).map(new DataMapper<>());
    }

    @Override
    public Single<UserInfo> bindPhoneNo(String phoneNo, String verificationCode) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("tel", phoneNo);
        params.put("validCode", verificationCode);
        return appService.bindPhoneNo(params).map(new DataMapper<>());
    }

    @Override
    public Single<Object> getWiredInstalledAddress(String wiredAccount) {
        // Calls the same endpoint as bindFixedNetAccount with the same "code" key but without
        // "location", and the result goes through DataMapper instead of SuccessOrExceptionMapper.
        Map<String, Object> params = new ArrayMap<>();
        params.put("code", wiredAccount);
        return appService.bindFixedNetAccountAddress(params).map(new DataMapper<>());
    }

    @Override
    public Single<Advertisement> getSplashAdvertisement() {
        return appService.startAd().map(new DataMapper<>());
    }

    @Override
    public Single<ChoicePageResponse> initChoicePage() {
        return appService.homeInit().map(new DataMapper<>());
    }

    @Override
    public Single<String> getBusinessUrl(Integer id) {
        return appService.getH5Url(id).map(new DataMapper<>());
    }

    /**
     * Overload of the single-argument form that also passes a device number to the same getH5Url
     * endpoint.
     */
    @Override
    public Single<String> getBusinessUrl(Integer id, String deviceNo) {
        return appService.getH5Url(id, deviceNo).map(new DataMapper<>());
    }

    @Override
    public Single<PhoneBusinessData> getPhoneBusinessData() {
        // The type argument is spelled out here, whereas the neighbouring calls leave it to
        // inference.
        return appService.telecomsBusinessData().map(new DataMapper<PhoneBusinessData>());
    }

    @Override
    public Single<List<String>> getDeviceList(DeviceTypeEnum deviceType) {
        // A lambda replaces a mapper so that an empty result becomes an empty list; getType()
        // supplies the value sent for the enum.
        return appService.getDeviceList(deviceType.getType()).map(response -> {
            // Throwing inside map makes the Single emit this IllegalStateException as an error,
            // carrying the server's message.
            if (!response.isSuccessful())
                throw new IllegalStateException(response.getMessage());
            DeviceList deviceList = response.getData();
            // Returns Collections.emptyList() both when the data object is null and when its list
            // is empty, so subscribers never receive null here.
            return (deviceList != null && !CollectionUtils.isEmpty(deviceList.getDeviceNoList())) ? deviceList.getDeviceNoList()
                    : Collections.emptyList();
        });
    }

    @Override
    public Single<List<ModulePage>> getBusinessShortcuts() {
        return appService.getShortcutMenu().map(new DataMapper<>());
    }

    @Override
    public Single<AppResponse<String>> resetBroadbandPassword(String broadbandAccount) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("deviceNo", broadbandAccount);
        // No mapper is applied: the caller receives the whole AppResponse and must check success
        // and message itself, as does modifyBroadbandPassword.
        return appService.resetBroadbandPassword(params);
    }

    @Override
    public Single<AppResponse<String>> modifyBroadbandPassword(String broadbandAccount, String oldPassword,
                                                               String newPassword) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("deviceNo", broadbandAccount);
        params.put("oldPwd", oldPassword);
        params.put("newPwd", newPassword);
        return appService.updateBroadbandPassword(params);
    }

    @Override
    public Single<Long> rechargeByCard(String cardPin, String phone) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("cardPin", cardPin);
        params.put("phone", phone);
        return appService.rechargeByCard(params).map(new DataMapper<>());
    }

    @Override
    public Single<Boolean> payByCard(String cardPin, String orderNo, String billDate, Long amount) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("cardPin", cardPin);
        params.put("orderID", orderNo);
        params.put("createDateTime", billDate);
        // String.valueOf on the Long turns the amount into text, so a null amount is sent as the
        // text "null". payBillOrder, by contrast, puts its Long into the map as it is.
        params.put("amount", String.valueOf(amount));
        return appService.payByCard(params).map(new SuccessOrExceptionMapper<>());
    }

    @Override
    public Single<PointInfo> getPointInfo() {
        return appService.pointsSum().map(new DataMapper<>());
    }

    @Override
    public Single<PhoneBalance> getPhoneBalance() {
        return appService.phoneBalance().map(new DataMapper<>());
    }

    @Override
    public Single<List<Bill>> getNotPayBills() {
        // Uses DataListMapper where getHistoryBills uses DataMapper for the same List<Bill> result
        // type.
        return appService.myRecentlyNotPayBills().map(new DataListMapper<>());
    }

    @Override
    public Single<List<Bill>> getHistoryBills() {
        return appService.myHistoryBills().map(new DataMapper<>());
    }

    @Override
    public Single<List<RechargeRecord>> getRechargeRecord() {
        // Posts an empty parameter map, then takes the list out of the RechargeRecordResult in a
        // second map. If getList returns null, RxJava's map emits a NullPointerException instead
        // of a value.
        return appService.rechargeRecordList(new ArrayMap<>()).map(new DataMapper<>()).map(RechargeRecordResult::getList);
    }

    @Override
    public Single<String> getRechargeInvoice(String rechargeNo, String deviceNo) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("chargeNo", rechargeNo);
        params.put("deviceNo", deviceNo);
        return appService.getChargeInvoice(params).map(new DataMapper<>());
    }

    @Override
    public Single<String> getBillInvoice(String billNo, String subAccountNo) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("billNo", billNo);
        params.put("deviceNo", subAccountNo);
        return appService.getBillInvoice(params).map(new DataMapper<>());
    }

    @Override
    public Single<List<OrderedBusiness>> getOrderedBusiness() {
        Map<String, Object> params = new ArrayMap<>();
        // The phone number comes from the User singleton at call time, so it reflects whichever
        // user is set when this method runs, not when it is subscribed.
        params.put("phoneNum", User.getInstance().getPhoneNumber());
        return appService.listEstablishedBusiness(params).map(new DataMapper<>());
    }

    @Override
    public Single<BillDetail> getBillDetail(String billCycle) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("billingCycle", billCycle);
        return appService.getBillDetail(params).map(new DataMapper<>());
    }

    @Override
    public Single<BroadbandInfo> getBroadbandInfo(String broadbandAccount) {
        return appService.broadbandInfo(broadbandAccount).map(new DataMapper<>());
    }

    @Override
    public Single<List<PackageInfo>> getPackageInfo() {
        Map<String, Object> params = new ArrayMap<>();
        // Same User-singleton source as getOrderedBusiness, but sent under the key "deviceNo"
        // rather than "phoneNum".
        params.put("deviceNo", User.getInstance().getPhoneNumber());
        return appService.queryPackage(params).map(new DataMapper<>());
    }

    @Override
    public Single<List<RechargeConfig>> getRechargeConfig(int version) {
        // The version is passed directly to ConsoleService and is not placed in a parameter map.
        return consoleService.rechargeConfig(version).map(new DataMapper<>());
    }

    @Override
    public Single<RechargeCustomizeConfig> getRechargeCustomize(String bizCode, String code, int payAmount, int rechargeAmount, String targetPhone) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("bizCode", bizCode);
        params.put("code", code);
        // Both amounts are converted with String.valueOf, so 50 is sent as "50", matching the
        // string-typed fields used elsewhere.
        params.put("payAmount", String.valueOf(payAmount));
        params.put("rechargeAmount", String.valueOf(rechargeAmount));
        params.put("targetPhone", targetPhone);
        return appService.rechargeCustomize(params).map(new DataMapper<>());
    }

    @Override
    public Single<OrderListResponse> getOrderList(int current, String orderStatusTag) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("current", current);
        params.put("orderStatusTag", orderStatusTag);
        // Page size is fixed at 20. current selects the page, so current = 2 asks for the second
        // block of 20 orders if the server counts pages from 1.
        params.put("size", 20);
        return appService.getOrderList(params).map(new DataMapper<>());
    }

    @Override
    public Single<List<Address>> getAddressList() {
        return appService.listAddress().map(new DataMapper<>());
    }

    @Override
    public Single<String> insertAddress(String addressId, String area, String city, String consigneeName, String consigneeTel, String detailAddress, Integer isDefault, String province, Integer userId) {
        // Builds the map for modifyAddress from every argument except userId, which does not
        // appear in the request.
        Map<String, Object> params = new ArrayMap<>();
        params.put("addressId", addressId);
        params.put("area", area);
        params.put("city", city);
        params.put("consigneeName", consigneeName);
        params.put("consigneeTel", consigneeTel);
        params.put("detailAddress", detailAddress);
        params.put("isDefault", isDefault);
        params.put("province", province);
        // MsgMapper makes the Single emit a String rather than the address data, as delAddress and
        // setAddressDefault also do.
        return appService.modifyAddress(params).map(new MsgMapper<>());
    }

    @Override
    public Single<List<BusinessAdvertisementConfig>> getBusinessAdvertisements() {
        return appService.getHandleAds().map(new DataMapper<>());
    }

    @Override
    public Single<AccountPhoneNoInfo> getAccountPhoneNoInfo() {
        Map<String, Object> params = new ArrayMap<>();
        // Sends the User singleton's phone number as "deviceNo", the same way getPackageInfo does.
        params.put("deviceNo", User.getInstance().getPhoneNumber());
        return appService.queryDevices(params).map(new DataMapper<>());
    }

    @Override
    public Single<String> getFixedNetAddress(String account) {
        // Chains a second map to keep only the address string. A null address from getAddress
        // becomes an error, because RxJava's map does not allow null results.
        return appService.getNetEquipment(account).map(new DataMapper<>()).map(FixedNetAccountInfo::getAddress);
    }

    @Override
    public Single<Boolean> bindFixedNetAccount(String account, String address) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("code", account);
        params.put("location", address);
        // Adds the caller's address as "location" to the same endpoint that
        // getWiredInstalledAddress calls with "code" only.
        return appService.bindFixedNetAccountAddress(params).map(new SuccessOrExceptionMapper<>());
    }

    @Override
    public Single<Boolean> unbindFixedNetAccount(String account) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("code", account);
        return appService.unbindFixedNetAccount(params).map(new SuccessOrExceptionMapper<>());
    }

    @Override
    public Single<AccountPhoneAndBroadBrandInfo> getAccountPhoneAndBroadBrandInfo() {
        return appService.getAccountPhoneAndBroadBrandInfo().map(new DataMapper<>());
    }

    @Override
    public Single<List<BillTrend>> getBillTrendList(Date endDate) {
        Map<String, Object> params = new ArrayMap<>();
        // fromMonth is endDate after DateUtils.getMonth(endDate, -5), and toMonth is endDate
        // itself, both formatted as yyyy-MM. The range therefore spans six month labels, counting
        // both ends.
        params.put("fromMonth", FormatUtils.formatDate(DateUtils.getMonth(endDate, -5), "yyyy-MM"));
        params.put("toMonth", FormatUtils.formatDate(endDate, "yyyy-MM"));
        return appService.phoneBillTrendList(params).map(new DataMapper<>());
    }

    @Override
    public Single<MonthBill> getMonthBill(String yyyyMM) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("billingCycle", yyyyMM);
        return appService.phoneBillMonth(params).map(new DataMapper<>());
    }

    @Override
    public Single<ProductRocemItems> getProductItems(Integer pageNo) {
        // Page size 20 is fixed here, as in getOrderList, getPhoneAndZoneItem and getPointDetail.
        return appService.getProductRocemItem(pageNo, 20).map(new DataMapper<>());
    }

    @Override
    public Single<List<ProductPhoneOrZone>> getProductPhoneOrZone(String parentCategoryId) {
        return appService.getProductOrZone(parentCategoryId).map(new DataMapper<>());
    }

    @Override
    public Single<Boolean> modifyServicePassword(String oldPassword, String newPassword) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("oldPwd", oldPassword);
        params.put("newPwd", newPassword);
        return appService.modifyServicePassword(params).map(new SuccessOrExceptionMapper<>());
    }

    @Override
    public Single<CommodityDetail> getCommodityDetail(String commodityId) {
        return appService.getCommodityDetail(commodityId).map(new DataMapper<>());
    }

    @Override
    public Single<Order> submitOrder(String saleId, String skuId, Long amount, String addressId) {
        // Builds one CommodityItem with the literal 1 as its third argument and wraps it in a
        // singleton list. The same amount is passed both to the item and to the OrderRequest.
        OrderRequest.CommodityItem commodityItem = new OrderRequest.CommodityItem(saleId, skuId, 1, amount);
        OrderRequest orderRequest = new OrderRequest(addressId, Collections.singletonList(commodityItem), amount);
        return appService.submitOrder(orderRequest).map(new DataMapper<>());
    }

    @Override
    public Single<PayInfo> createPayOrder(Integer orderType, String outOrderNo, String tradeType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderType", orderType);
        params.put("outOrderNo", outOrderNo);
        params.put("tradeType", tradeType);
        return appService.createPayOrder(params).map(new DataMapper<>());
    }

    @Override
    public Single<PayInfo> payBillOrder(String billMonth, String outOrderNo, Long payAmount, String tradeType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("billMonth", billMonth);
        // Calls the same createPayOrder endpoint as createPayOrder, but fixes orderType to 2 and
        // adds billMonth and payAmount fields.
        params.put("orderType", 2);
        params.put("outOrderNo", outOrderNo);
        params.put("payAmount", payAmount);
        params.put("tradeType", tradeType);
        return appService.createPayOrder(params).map(new DataMapper<>());
    }

    /**
     * categoryId, level and pageNo are passed straight through, with the page size fixed at 20.
     */
    @Override
    public Single<ProductRocemItems> getPhoneAndZoneItem(Integer categoryId, Integer level, Integer pageNo) {
        return appService.getPhoneAndZoneItem(categoryId, level, pageNo, 20).map(new DataMapper<>());
    }

    /**
     * Address lookups run in order: the province chosen here feeds getAddressCity, whose city
     * feeds getAddressArea.
     */
    @Override
    public Single<List<AddressResponse>> getAddressProvince() {
        return consoleService.getAddressProvince().map(new DataMapper<>());
    }

    @Override
    public Single<List<AddressResponse>> getAddressCity(String province) {
        return consoleService.getAddressCity(province).map(new DataMapper<>());
    }

    @Override
    public Single<List<AddressResponse>> getAddressArea(String city) {
        return consoleService.getAddressArea(city).map(new DataMapper<>());
    }

    /**
     * Deletes by the address id only. The reply is reduced to its message string by MsgMapper.
     */
    @Override
    public Single<String> delAddress(String addressId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("addressId", addressId);
        return appService.deleteAddress(params).map(new MsgMapper<>());
    }

    @Override
    public Single<List<CheckInRule>> getCheckInRule() {
        // Uses DataListMapper, as getNotPayBills does, for a list-typed result.
        return appService.getCurrentRules().map(new DataListMapper<>());
    }

    @Override
    public Single<CheckInStatus> getCheckInStatus(Date date) {
        // Only the year and month of the date are sent, formatted as yyyy-MM, so any two days in
        // the same month produce the same request.
        String yearMonth = FormatUtils.formatDate(date, "yyyy-MM");
        Map<String, Object> params = new ArrayMap<>();
        params.put("yearMonth", yearMonth);
        return appService.checkInStatus(params).map(new DataMapper<>());
    }

    @Override
    public Single<CheckInResult> checkIn() {
        return appService.checkIn().map(new DataMapper<>());
    }

    @Override
    public Single<String> setAddressDefault(String addressId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("addressId", addressId);
        return appService.setUserDefaultAddress(params).map(new MsgMapper<>());
    }

    @Override
    public Single<PointDetail> getPointDetail(int currentPage) {
        Map<String, Object> params = new ArrayMap<>();
        // Page number and the fixed size 20 are both sent as strings, unlike getOrderList, which
        // puts them into the map as integers.
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(20));
        return appService.getPointDetail(params).map(new DataMapper<>());
    }

    /**
     * SuccessMapper is used here and in getNewUserData and sendVerificationCode, whereas
     * delAccount uses SuccessOrExceptionMapper for its Boolean.
     */
    @Override
    public Single<Boolean> logout() {
        return appService.logout().map(new SuccessMapper<>());
    }

    /**
     * No parameters are sent; the account affected is whatever the service call itself identifies.
     */
    @Override
    public Single<Boolean> delAccount() {
        return appService.delAccount().map(new SuccessOrExceptionMapper<>());
    }

    /**
     * Reduces the response to a Boolean through SuccessMapper, whereas getNewUserDataState takes
     * its Boolean from the response through DataMapper.
     */
    @Override
    public Single<Boolean> getNewUserData() {
        return appService.getNewUserDataFlow().map(new SuccessMapper<>());
    }

    @Override
    public Single<ResponseBody> getFileContent(String url) {
        // Returns the raw OkHttp ResponseBody without a mapper, so the subscriber must read and
        // close the body.
        return appService.downloadFileContent(url);
    }

    @Override
    public Single<Boolean> getNewUserDataState() {
        // The Boolean is produced by DataMapper, not SuccessMapper, so it reflects the response
        // payload as that mapper produces it.
        return appService.getNewUserDataFlowState().map(new DataMapper<>());
    }


    @Override
    public Single<NuserCheckoutC100J10> getCheckoutNuserC100J10() {
        return appService.getCheckoutNuserC100J10().map(new DataMapper<>());
    }

    @Override
    public Single<NuserSpecifi> getNuserSpecifi() {
        return appService.getNuserSpecifi().map(new DataMapper<>());
    }

    @Override
    public Single<Boolean> getUserclaimPoints() {
        // Like getNewUserDataState, this yields its Boolean through DataMapper.
        return appService.getUserclaimPoints().map(new DataMapper<>());
    }

    @Override
    public Single<RechargeOrder> getRechargeOrder(String orderNo) {
        // This map is typed Map<String, String>, unlike the Map<String, Object> maps used
        // everywhere else, matching the telecomsOrderDetail parameter type.
        Map<String, String> params = new ArrayMap<>();
        params.put("orderNo", orderNo);
        return appService.telecomsOrderDetail(params).map(new DataMapper<>());
    }

    @Override
    public Single<String> sendVerificationCodeTo(String phoneNo) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("tel", phoneNo);
        params.put("type", "login");
        // Sends the same "tel" and "login" request as sendVerificationCode, but MsgMapper makes
        // the Single emit the message string instead of a Boolean.
        return appService.getVerificationCode(params).map(new MsgMapper<>());
    }

}
