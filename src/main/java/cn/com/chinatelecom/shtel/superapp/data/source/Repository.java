/*
 * Gives the app one access point for its data calls. Each method passes its arguments unchanged to
 * a wrapped DataSource and returns that delegate's RxJava Single as it is, with no caching,
 * threading, retry or error mapping added here. getInstance returns a shared instance that is
 * built lazily through a nested holder class, which wires a RemoteDataSource to two service
 * interfaces made by ServiceCreator. The public constructor lets any other DataSource be wrapped
 * instead. The delegate is set once at construction and is never reassigned, so every call on one
 * Repository reaches the same source.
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
import cn.com.chinatelecom.shtel.superapp.data.service.AppService;
import cn.com.chinatelecom.shtel.superapp.data.service.ConsoleService;
import cn.com.chinatelecom.shtel.superapp.data.service.ServiceCreator;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class Repository implements DataSource {

    /**
     * The JVM initializes this holder only when REPOSITORY is first read, which happens on the
     * first getInstance call. Class initialization runs once and is thread-safe, so exactly one
     * shared instance is created without explicit locking. Building a Repository through the
     * constructor never touches this holder.
     */
    private static class SingletonHolder {
        /**
         * ServiceCreator.getInstance().createApi is called once per service interface. The
         * AppService instance is passed first and the ConsoleService instance second, matching the
         * RemoteDataSource constructor's parameter order.
         */
        private static final Repository REPOSITORY = new Repository(
                new RemoteDataSource(
                        ServiceCreator.getInstance().createApi(AppService.class),
                        ServiceCreator.getInstance().createApi(ConsoleService.class)
                )
        );
    }

    /**
     * This is only assigned in the constructor. A null delegate is not rejected there; it fails
     * with a NullPointerException on the first forwarded call instead.
     */
    private DataSource dataSource;

    /**
     * Instances built here are independent of the shared one from getInstance. They forward to
     * whatever DataSource is passed, including another Repository.
     */
    public Repository(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Every call returns the same object, since the holder field is static and final.
     */
    public static Repository getInstance() {
        return SingletonHolder.REPOSITORY;
    }

    /**
     * This is the pattern for every method below: the delegate's Single is returned directly. Any
     * error it signals reaches the subscriber unchanged, because nothing here wraps or transforms
     * it.
     */
    @Override
    public Single<UserInfo> wechatLogin(String accessToken) {
        return dataSource.wechatLogin(accessToken);
    }

    @Override
    public Single<UserInfo> esurfingLogin(String accessCode, String authCode) {
        return dataSource.esurfingLogin(accessCode, authCode);
    }

    @Override
    public Single<UserInfo> getUserInfo() {
        return dataSource.getUserInfo();
    }

    @Override
    public Single<Boolean> sendVerificationCode(String phoneNo) {
        return dataSource.sendVerificationCode(phoneNo);
    }

    @Override
    public Single<UserInfo> phoneNoLogin(String phoneNo, String verificationCode) {
        return dataSource.phoneNoLogin(phoneNo, verificationCode);
    }

    @Override
    public Single<UserInfo> bindPhoneNo(String phoneNo, String verificationCode) {
        return dataSource.bindPhoneNo(phoneNo, verificationCode);
    }

    @Override
    public Single<Object> getWiredInstalledAddress(String wiredAccount) {
        return dataSource.getWiredInstalledAddress(wiredAccount);
    }

    @Override
    public Single<Advertisement> getSplashAdvertisement() {
        return dataSource.getSplashAdvertisement();
    }

    @Override
    public Single<ChoicePageResponse> initChoicePage() {
        return dataSource.initChoicePage();
    }

    /**
     * Both getBusinessUrl overloads forward to the matching delegate overload. This one-argument
     * version supplies no deviceNo of its own, so any default is the delegate's choice.
     */
    @Override
    public Single<String> getBusinessUrl(Integer id) {
        return dataSource.getBusinessUrl(id);
    }

    @Override
    public Single<String> getBusinessUrl(Integer id, String deviceNo) {
        return dataSource.getBusinessUrl(id, deviceNo);
    }

    @Override
    public Single<PhoneBusinessData> getPhoneBusinessData() {
        return dataSource.getPhoneBusinessData();
    }

    @Override
    public Single<List<String>> getDeviceList(DeviceTypeEnum deviceType) {
        return dataSource.getDeviceList(deviceType);
    }

    @Override
    public Single<List<ModulePage>> getBusinessShortcuts() {
        return dataSource.getBusinessShortcuts();
    }

    @Override
    public Single<AppResponse<String>> resetBroadbandPassword(String broadbandAccount) {
        return dataSource.resetBroadbandPassword(broadbandAccount);
    }

    @Override
    public Single<AppResponse<String>> modifyBroadbandPassword(String broadbandAccount, String oldPassword, String newPassword) {
        return dataSource.modifyBroadbandPassword(broadbandAccount, oldPassword, newPassword);
    }

    @Override
    public Single<Long> rechargeByCard(String cardPin, String phone) {
        return dataSource.rechargeByCard(cardPin, phone);
    }

    /**
     * The amount is a boxed Long, so a null amount is passed on rather than rejected here.
     */
    @Override
    public Single<Boolean> payByCard(String cardPin, String orderNo, String billDate, Long amount) {
        return dataSource.payByCard(cardPin, orderNo, billDate, amount);
    }

    @Override
    public Single<PointInfo> getPointInfo() {
        return dataSource.getPointInfo();
    }

    @Override
    public Single<PhoneBalance> getPhoneBalance() {
        return dataSource.getPhoneBalance();
    }

    @Override
    public Single<List<Bill>> getNotPayBills() {
        return dataSource.getNotPayBills();
    }

    @Override
    public Single<List<Bill>> getHistoryBills() {
        return dataSource.getHistoryBills();
    }

    @Override
    public Single<String> getRechargeInvoice(String rechargeNo, String deviceNo) {
        return dataSource.getRechargeInvoice(rechargeNo, deviceNo);
    }

    @Override
    public Single<String> getBillInvoice(String billNo, String subAccountNo) {
        return dataSource.getBillInvoice(billNo, subAccountNo);
    }

    @Override
    public Single<List<RechargeRecord>> getRechargeRecord() {
        return dataSource.getRechargeRecord();
    }

    @Override
    public Single<List<OrderedBusiness>> getOrderedBusiness() {
        return dataSource.getOrderedBusiness();
    }

    @Override
    public Single<BillDetail> getBillDetail(String billCycle) {
        return dataSource.getBillDetail(billCycle);
    }

    @Override
    public Single<BroadbandInfo> getBroadbandInfo(String broadbandAccount) {
        return dataSource.getBroadbandInfo(broadbandAccount);
    }

    @Override
    public Single<List<PackageInfo>> getPackageInfo() {
        return dataSource.getPackageInfo();
    }

    /**
     * The version number is forwarded untouched; Repository does not compare or cache configs per
     * version.
     */
    @Override
    public Single<List<RechargeConfig>> getRechargeConfig(int version) {
        return dataSource.getRechargeConfig(version);
    }

    /**
     * payAmount and rechargeAmount are both int and sit next to each other. A call that swaps them
     * still compiles, so callers must keep the delegate's order.
     */
    @Override
    public Single<RechargeCustomizeConfig> getRechargeCustomize(String bizCode, String code, int payAmount, int rechargeAmount, String targetPhone) {
        return dataSource.getRechargeCustomize(bizCode, code, payAmount, rechargeAmount, targetPhone);
    }

    @Override
    public Single<List<Address>> getAddressList() {
        return dataSource.getAddressList();
    }

    @Override
    public Single<List<BusinessAdvertisementConfig>> getBusinessAdvertisements() {
        return dataSource.getBusinessAdvertisements();
    }

    /**
     * current is forwarded as given. Whether paging starts at 0 or 1 is set by the delegate, not
     * here.
     */
    @Override
    public Single<OrderListResponse> getOrderList(int current, String orderStatusTag) {
        return dataSource.getOrderList(current, orderStatusTag);
    }

    /**
     * All nine arguments are forwarded in the same order as declared. Seven are Strings, so
     * swapping any two of them, such as city and area, compiles silently and sends wrong data.
     * isDefault and userId are boxed Integers and may be null.
     */
    @Override
    public Single<String> insertAddress(String addressId, String area, String city, String consigneeName, String consigneeTel,
                                        String detailAddress, Integer isDefault, String province, Integer userId) {
        return dataSource.insertAddress(addressId, area, city, consigneeName, consigneeTel, detailAddress, isDefault, province, userId);
    }

    @Override
    public Single<AccountPhoneNoInfo> getAccountPhoneNoInfo() {
        return dataSource.getAccountPhoneNoInfo();
    }

    @Override
    public Single<String> getFixedNetAddress(String account) {
        return dataSource.getFixedNetAddress(account);
    }

    @Override
    public Single<Boolean> bindFixedNetAccount(String account, String address) {
        return dataSource.bindFixedNetAccount(account, address);
    }

    @Override
    public Single<Boolean> unbindFixedNetAccount(String account) {
        return dataSource.unbindFixedNetAccount(account);
    }

    @Override
    public Single<AccountPhoneAndBroadBrandInfo> getAccountPhoneAndBroadBrandInfo() {
        return dataSource.getAccountPhoneAndBroadBrandInfo();
    }

    /**
     * The Date object is passed through without copying or formatting. Any change the caller makes
     * to it before the delegate reads it will be seen by the delegate.
     */
    @Override
    public Single<List<BillTrend>> getBillTrendList(Date endDate) {
        return dataSource.getBillTrendList(endDate);
    }

    /**
     * The month is forwarded as a raw String, so the caller is responsible for its format. No
     * parsing or validation happens in this class.
     */
    @Override
    public Single<MonthBill> getMonthBill(String yyyyMM) {
        return dataSource.getMonthBill(yyyyMM);
    }

    @Override
    public Single<ProductRocemItems> getProductItems(Integer pageNo) {
        return dataSource.getProductItems(pageNo);
    }

    @Override
    public Single<List<ProductPhoneOrZone>> getProductPhoneOrZone(String parentCategoryId) {
        return dataSource.getProductPhoneOrZone(parentCategoryId);
    }

    @Override
    public Single<Boolean> modifyServicePassword(String oldPassword, String newPassword) {
        return dataSource.modifyServicePassword(oldPassword, newPassword);
    }

    @Override
    public Single<CommodityDetail> getCommodityDetail(String commodityId) {
        return dataSource.getCommodityDetail(commodityId);
    }

    /**
     * amount is a boxed Long and addressId a String, both forwarded as given, including null.
     */
    @Override
    public Single<Order> submitOrder(String saleId, String skuId, Long amount, String addressId) {
        return dataSource.submitOrder(saleId, skuId, amount, addressId);
    }

    @Override
    public Single<PayInfo> createPayOrder(Integer orderType, String outOrderNo, String tradeType) {
        return dataSource.createPayOrder(orderType, outOrderNo, tradeType);
    }

    /**
     * payAmount is a boxed Long forwarded unchanged. billMonth is not checked against any bill
     * list here.
     */
    @Override
    public Single<PayInfo> payBillOrder(String billMonth, String outOrderNo, Long payAmount, String tradeType) {
        return dataSource.payBillOrder(billMonth, outOrderNo, payAmount, tradeType);
    }

    /**
     * The three boxed Integer arguments are forwarded in the order categoryId, level, pageNo.
     */
    @Override
    public Single<ProductRocemItems> getPhoneAndZoneItem(Integer categoryId, Integer level, Integer pageNo) {
        return dataSource.getPhoneAndZoneItem(categoryId, level, pageNo);
    }

    @Override
    public Single<List<AddressResponse>> getAddressProvince() {
        return dataSource.getAddressProvince();
    }

    /**
     * The province, city and area lookups are independent calls. A caller walking down to areas
     * must pass a value taken from the earlier level's result, because this class keeps none of
     * it.
     */
    @Override
    public Single<List<AddressResponse>> getAddressCity(String province) {
        return dataSource.getAddressCity(province);
    }

    @Override
    public Single<List<AddressResponse>> getAddressArea(String city) {
        return dataSource.getAddressArea(city);
    }

    @Override
    public Single<String> delAddress(String addressId) {
        return dataSource.delAddress(addressId);
    }

    @Override
    public Single<List<CheckInRule>> getCheckInRule() {
        return dataSource.getCheckInRule();
    }

    /**
     * As with getBillTrendList, the Date is handed over by reference without normalization.
     */
    @Override
    public Single<CheckInStatus> getCheckInStatus(Date date) {
        return dataSource.getCheckInStatus(date);
    }

    @Override
    public Single<CheckInResult> checkIn() {
        return dataSource.checkIn();
    }

    @Override
    public Single<String> setAddressDefault(String addressId) {
        return dataSource.setAddressDefault(addressId);
    }

    /**
     * currentPage is a primitive int, so it cannot be null, unlike the boxed page number in
     * getProductItems.
     */
    @Override
    public Single<PointDetail> getPointDetail(int currentPage) {
        return dataSource.getPointDetail(currentPage);
    }

    /**
     * Repository keeps no session or user state, so logging out or deleting the account clears
     * nothing here. Any local cleanup is left to the delegate or the caller.
     */
    @Override
    public Single<Boolean> logout() {
        return dataSource.logout();
    }

    @Override
    public Single<Boolean> delAccount() {
        return dataSource.delAccount();
    }

    @Override
    public Single<Boolean> getNewUserData() {
        return dataSource.getNewUserData();
    }

    /**
     * The subscriber receives a raw OkHttp ResponseBody. Under OkHttp's rules it must be closed
     * after reading, and Repository never reads or closes it.
     */
    @Override
    public Single<ResponseBody> getFileContent(String url) {
        return dataSource.getFileContent(url);
    }

    /**
     * getNewUserDataState and getNewUserData share a return type but forward to separate delegate
     * methods. Choosing one over the other changes which delegate call runs.
     */
    @Override
    public Single<Boolean> getNewUserDataState() {
        return dataSource.getNewUserDataState();
    }

    @Override
    public Single<NuserCheckoutC100J10> getCheckoutNuserC100J10() {
        return dataSource.getCheckoutNuserC100J10();
    }

    @Override
    public Single<NuserSpecifi> getNuserSpecifi() {
        return dataSource.getNuserSpecifi();
    }

    @Override
    public Single<Boolean> getUserclaimPoints() {
        return dataSource.getUserclaimPoints();
    }

    @Override
    public Single<RechargeOrder> getRechargeOrder(String orderNo) {
        return dataSource.getRechargeOrder(orderNo);
    }

    /**
     * This forwards to a separate delegate method from sendVerificationCode. Unlike that method it
     * yields a String instead of a Boolean, so the two are not interchangeable for callers.
     */
    @Override
    public Single<String> sendVerificationCodeTo(String phoneNo) {
        return dataSource.sendVerificationCodeTo(phoneNo);
    }
}
