/*
 * Gathers the app's screen navigation into static helpers. Each helper builds an ARouter postcard
 * for a path from RouterConstants, attaches the extras the target screen reads, and calls
 * navigation(). Several helpers first check User.getInstance().isLogin(); when no one is logged in
 * they open the login select page instead, which clears the task. gotoNativePage turns a numeric
 * page id into one of these helper calls, so ids reach the same login-gated paths. The pay page is
 * opened by gotoRechargePay or gotoPayBillPage with a PaySourceEnum, and gotoPayResultPage carries
 * a PayResult; the class keeps no state of its own.
 */
package cn.com.chinatelecom.shtel.superapp;

import android.content.Intent;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;
import cn.com.chinatelecom.shtel.superapp.data.vo.RechargePayInfo;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.enums.PaySourceEnum;
import cn.com.chinatelecom.shtel.superapp.enums.RechargeTypeEnum;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class Router {

    /**
     * Private so the class is reached only through its static methods.
     */
    private Router() {}

    /**
     * Opens the shared web route with only a title and URL; no HTML, new-user or pay-handling
     * extras are put.
     */
    public static void gotoWebPage(String title, String url) {
        ARouter.getInstance().build(RouterConstants.COMMON_WEB)
                .withString(RouterConstants.KEY_WEB_TITLE, title)
                .withString(RouterConstants.KEY_WEB_URL, url)
                .navigation();
    }


    /**
     * Same web route as gotoWebPage plus raw HTML and the new-user flag set to true;
     * gotoPayWebPage below is the same call without that flag.
     */
    public static void gotoNewUserPayWebPage(String title, String url,String html) {
        ARouter.getInstance().build(RouterConstants.COMMON_WEB)
                .withString(RouterConstants.KEY_WEB_TITLE, title)
                .withString(RouterConstants.KEY_WEB_URL, url)
                .withString(RouterConstants.KEY_WEB_HTML, html)
                .withBoolean(RouterConstants.KEY_WEB_NEW_USER, true)
                .navigation();
    }
    public static void gotoPayWebPage(String title, String url,String html) {
        ARouter.getInstance().build(RouterConstants.COMMON_WEB)
                .withString(RouterConstants.KEY_WEB_TITLE, title)
                .withString(RouterConstants.KEY_WEB_URL, url)
                .withString(RouterConstants.KEY_WEB_HTML, html)
                .navigation();
    }

    /**
     * Adds the order number, account and a pay-handle flag to the web page, and puts paySource as
     * a String under KEY_PAY_SOURCE. The pay route puts a PaySourceEnum under the same key name,
     * so each receiving screen must read the type its own route sends.
     */
    public static void gotoPayNeedHandleWebPage(String title, String url,String html,String orderNo,String account,String paySource) {
        ARouter.getInstance().build(RouterConstants.COMMON_WEB)
                .withString(RouterConstants.KEY_WEB_TITLE, title)
                .withString(RouterConstants.KEY_WEB_URL, url)
                .withString(RouterConstants.KEY_WEB_HTML, html)
                .withString(RouterConstants.KEY_ORDER_NO, orderNo)
                .withString(RouterConstants.KEY_ACCOUNT, account)
                .withBoolean(RouterConstants.KEY_WEB_PAY_NEED_HANDLE, true)
                .withString(RouterConstants.KEY_PAY_SOURCE, paySource)

                .navigation();
    }
    public static void gotoAgreePrivacyPage() {
        ARouter.getInstance().build(RouterConstants.PRIVACY_AGREE).navigation();
    }

    public static void gotoPrivacyPolicyPage() {
        ARouter.getInstance().build(RouterConstants.PRIVACY_POLICY).navigation();
    }

    public static void gotoUserAgreementPage() {
        ARouter.getInstance().build(RouterConstants.PRIVACY_USER_AGREEMENT).navigation();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK finishes every activity in the task
     * before login select starts, so Back cannot return to the page that needed a session.
     */
    public static void gotoLoginSelectPage(){
        ARouter.getInstance().build(RouterConstants.LOGIN_SELECT).withFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK ).navigation();
    }
    public static void gotoLoginInputPhoneNoPage(boolean isThirdPartyLogin){
        ARouter.getInstance().build(RouterConstants.LOGIN_INPUT_PHONENO).withBoolean( RouterConstants.KEY_THIRD_PARTY_LOGIN, isThirdPartyLogin).navigation();
    }
    /**
     * Uses the same KEY_THIRD_PARTY_LOGIN key as gotoLoginInputPhoneNoPage, so the mode can be
     * forwarded unchanged between the two login steps.
     */
    public static void gotoLoginVerificationCodePage(String phoneNo, boolean isThirdPartyLogin) {
        ARouter.getInstance().build(RouterConstants.LOGIN_VERIFICATION_CODE)
                .withString(RouterConstants.KEY_PHONE_NO, phoneNo)
                .withBoolean( RouterConstants.KEY_THIRD_PARTY_LOGIN, isThirdPartyLogin)
                .navigation();
    }

    public static void gotoWelcomePage(){
        ARouter.getInstance().build(RouterConstants.WELCOME).navigation();
    }

    public static void gotoMainPage(){
        // Clears the task the same way as the login select page, leaving main as the only
        // activity.
        ARouter.getInstance().build(RouterConstants.MAIN).withFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK ).navigation();
    }

    /**
     * Leaves KEY_RECHARGE_TYPE unset; the overload below sets it, as gotoNativePage does with
     * RechargeTypeEnum values.
     */
    public static void gotoRechargePage() {
        ARouter.getInstance().build(RouterConstants.RECHARGE).navigation();
    }

    public static void gotoRechargePage(int rechargeType) {
        ARouter.getInstance().build(RouterConstants.RECHARGE).withInt(RouterConstants.KEY_RECHARGE_TYPE, rechargeType).navigation();
    }

    public static void gotoRechargeCardPage() {
        ARouter.getInstance().build(RouterConstants.RECHARGE_CARD).navigation();
    }

    public static void gotoBillPaymentPage() {
        ARouter.getInstance().build(RouterConstants.BILL_SERVICE).navigation();
    }

    /**
     * Login-gated: when isLogin() is false it opens login select and returns without opening the
     * points page. gotoPackageInfoPage, gotoRechargeRecordPage, gotoPersonalInfo,
     * gotoOrderedBusiness and gotoPhoneNoInfoPage follow the same pattern.
     */
    public static void gotoPointPage(){
        // 需要登录
        if (!User.getInstance().isLogin()) {
            gotoLoginSelectPage();
            // Without this return the gated page would still be pushed after the login screen
            // starts.
            return;
        }
        ARouter.getInstance().build(RouterConstants.POINT).navigation();
    }

    public static void gotoMallOrderPage(){
        ARouter.getInstance().build(RouterConstants.MALL_ORDER).navigation();
    }

    public static void gotoPackageInfoPage(){
        // 需要登录
        if (!User.getInstance().isLogin()) {
            gotoLoginSelectPage();
            return;
        }
        ARouter.getInstance().build(RouterConstants.MINE_PACKAGE).navigation();
    }

    public static void gotoBillBalancePage(){
        ARouter.getInstance().build(RouterConstants.BILL_BALANCE).navigation();
    }

    public static void gotoCommodityDetailPage(String commodityId) {
        ARouter.getInstance().build(RouterConstants.MALL_COMMODITY_DETAIL).withString(RouterConstants.KEY_COMMODITY_ID, commodityId).navigation();
    }

    public static void gotoAssPage(){
        ARouter.getInstance().build(RouterConstants.ASS).navigation();
    }

    /**
     * The boolean is put under ACCOUNT_BIND_FIXED_NET_BIND, so the bind page must read that exact
     * name.
     */
    public static void gotoBindFixedNetAccountPage(boolean isRegisterBind){
        ARouter.getInstance().build(RouterConstants.ACCOUNT_BIND_FIXED_NET).withBoolean(RouterConstants.ACCOUNT_BIND_FIXED_NET_BIND, isRegisterBind).navigation();
    }

    public static void gotoHistoryBillPage() {
        ARouter.getInstance().build(RouterConstants.BILL_HISTORY).navigation();
    }

    public static void gotoRechargeRecordPage(){
        // 需要登录
        if (!User.getInstance().isLogin()) {
            gotoLoginSelectPage();
            return;
        }
        ARouter.getInstance().build(RouterConstants.RECHARGE_RECORD).navigation();
    }

    public static void gotoBillPage(){
        ARouter.getInstance().build(RouterConstants.BILL).navigation();
    }
    public static void gotoInvoiceDetailPage(String invoiceUrl) {
        ARouter.getInstance().build(RouterConstants.INVOICE_DETAIL).withString(RouterConstants.KEY_INVOICE_URL, invoiceUrl).navigation();
    }

    /**
     * withObject turns the Bill into a string through ARouter's SerializationService, so one must
     * be registered for the Bill to be carried; the extra name here is RouterConstants.BILL.
     */
    public static void gotoBillDetail(Bill bill) {
        ARouter.getInstance().build(RouterConstants.BILL_DETAIL).withObject(RouterConstants.BILL, bill).navigation();
    }

    public static void gotoAccountInfoPage(){
        ARouter.getInstance().build(RouterConstants.ACCOUNT_INFO).navigation();
    }

    public static void gotoSettingPage(){
        ARouter.getInstance().build(RouterConstants.MINE_SETTING).navigation();
    }

    /**
     * Packs the arguments into a RechargePayInfo. bizCode becomes its decimal string, for example
     * 12 becomes "12". targetPhone goes second, and rechargeAmount is passed ahead of payAmount,
     * the reverse of this method's parameter order. A call with payAmount 50 and rechargeAmount
     * 100 therefore reaches the constructor as (..., 100, 50).
     */
    public static void gotoRechargePay(int bizCode, String code, int payAmount, int rechargeAmount,
                                       String targetPhone){
        RechargePayInfo rechargePayInfo = new RechargePayInfo(String.valueOf(bizCode), targetPhone, code, rechargeAmount, payAmount);
        // The source enum and the info object go under separate keys; gotoPayBillPage sends BILL
        // with KEY_BILL_INFO instead of KEY_RECHARGE_INFO.
        ARouter.getInstance().build(RouterConstants.PAY)
                .withSerializable(RouterConstants.KEY_PAY_SOURCE, PaySourceEnum.RECHARGE)
                .withObject(RouterConstants.KEY_RECHARGE_INFO, rechargePayInfo)
                .navigation();
    }

    public static void gotoPayBillPage(BillPayInfo billPayInfo) {
        ARouter.getInstance().build(RouterConstants.PAY)
                .withSerializable(RouterConstants.KEY_PAY_SOURCE, PaySourceEnum.BILL)
                .withObject(RouterConstants.KEY_BILL_INFO, billPayInfo)
                .navigation();
    }

    public static void gotoAddressPage(){
        ARouter.getInstance().build(RouterConstants.ADDRESS).navigation();
    }

    /**
     * Both add and update send an empty KEY_ADDRESS_ID and let the caller pick the style; only
     * gotoModifyAddressPage sends the address's own id.
     */
    public static void gotoAddAddressPage(int addressStyle){
        ARouter.getInstance().build(RouterConstants.ADDRESS_MODIFY).withString(RouterConstants.KEY_ADDRESS_ID,"").withInt(RouterConstants.KEY_ADDRESS_STYLE,addressStyle).navigation();
    }

    /**
     * Unlike the add page, the Address object is attached here as a Serializable while the id
     * extra stays empty.
     */
    public static void gotoAddAddressUpdate(int addressStyle, Address address){
        ARouter.getInstance().build(RouterConstants.ADDRESS_MODIFY).withString(RouterConstants.KEY_ADDRESS_ID,"").withInt(RouterConstants.KEY_ADDRESS_STYLE,addressStyle).withSerializable(RouterConstants.KEY_ADDRESS,address).navigation();
    }

    /**
     * address.getId() is read while building the postcard, so a null address throws
     * NullPointerException and nothing opens.
     */
    public static void gotoModifyAddressPage(Address address){
        // Edit mode (style 2) needs the Address itself: save sends back its id and default flag.
        ARouter.getInstance().build(RouterConstants.ADDRESS_MODIFY).withString(RouterConstants.KEY_ADDRESS_ID, address.getId()).withInt(RouterConstants.KEY_ADDRESS_STYLE,2).withSerializable(RouterConstants.KEY_ADDRESS,address).navigation();
    }

    public static void gotoPersonalInfo(){
        // 需要登录
        if (!User.getInstance().isLogin()) {
            gotoLoginSelectPage();
            return;
        }
        ARouter.getInstance().build(RouterConstants.MINE_PERSONAL_INFO).navigation();
    }

    /**
     * The style int goes under MALL_ZONEORPHONE, an extra name that sits among the route paths in
     * RouterConstants.
     */
    public static void gotoPhoneAndZone(int style) {
        ARouter.getInstance().build(RouterConstants.MALL_ZONE)
                .withInt(RouterConstants.MALL_ZONEORPHONE, style)
                .navigation();
    }

    public static void gotoOrderedBusiness(){
        // 需要登录
        if (!User.getInstance().isLogin()) {
            gotoLoginSelectPage();
            return;
        }
        ARouter.getInstance().build(RouterConstants.MINE_ORDERED_BUSINESS).navigation();
    }

    public static void gotoModifyServicePasswordPage(){
        ARouter.getInstance().build(RouterConstants.PASSWORD_RESET_SERVICE).navigation();
    }

    public static void gotoBroadbandPasswordPage(){
        ARouter.getInstance().build(RouterConstants.PASSWORD_BROADBAND).navigation();
    }

    public static void gotoSubmitOrderPage(OrderSKU orderSku){
        ARouter.getInstance().build(RouterConstants.MALL_SUBMIT_ORDER).withObject(RouterConstants.KEY_SKU, orderSku).navigation();
    }

    public static void gotoPhoneNoInfoPage(){
        // 需要登录
        if (!User.getInstance().isLogin()) {
            gotoLoginSelectPage();
            return;
        }
        ARouter.getInstance().build(RouterConstants.ACCOUNT_PHONE_NO_INFO).navigation();
    }

    // Maps a native page id to the matching screen
    public static void gotoNativePage(Integer pageId) {
        // A switch on an Integer unboxes it, so a null id would throw NullPointerException; this
        // check returns silently instead.
        if (pageId == null) {
            return;
        }
        // Ids 39 to 41 open the recharge page with a RechargeTypeEnum type. Ids 43, 46 and 49 to
        // 52 go through login-gated helpers, so a logged-out user lands on login select instead.
        switch (pageId) {
            case 39:
                Router.gotoRechargePage(RechargeTypeEnum.MOBILE_PHONE_RECHARGE.getType());
                break;
            case 40:
                Router.gotoRechargePage(RechargeTypeEnum.WIRE_PHONE_RECHARGE.getType());
                break;
            case 41:
                Router.gotoRechargePage(RechargeTypeEnum.BROADBAND_RECHARGE.getType());
                break;
            case 42:
                Router.gotoRechargeCardPage();
                break;
            case 43:
                Router.gotoRechargeRecordPage();
                break;
            case 44:
                Router.gotoModifyServicePasswordPage();
                break;
            case 45:
                Router.gotoBroadbandPasswordPage();
                break;
            case 46:
                Router.gotoPointPage();
                break;
            case 47:
                Router.gotoBillBalancePage();
                break;
            case 48:
                Router.gotoBillPage();
                break;
            case 49:
                Router.gotoPackageInfoPage();
                break;
            case 50:
                Router.gotoPhoneNoInfoPage();
                break;
            case 51:
                Router.gotoOrderedBusiness();
                break;
            case 52:
                Router.gotoPersonalInfo();
                break;
            // Id 53 only shows a short toast and opens nothing; any id outside 39 to 53 shows a
            // different toast.
            case 53:
                ToastUtils.showShort("未实现");
                return;
            default:
                ToastUtils.showShort("不存在的页面");
                break;
        }
    }

    public static void gotoAboutUs() {
        ARouter.getInstance().build(RouterConstants.MINE_ABOUT_US).navigation();
    }

    public static void gotoCheckInPage() {
        ARouter.getInstance().build(RouterConstants.CHECK_IN).navigation();
    }


    /**
     * The customer name, the account list and the selected position travel as three separate
     * extras, the list through withStringArrayList.
     */
    public static void gotoBroadbandAccountInfoPage(String customerName, ArrayList<String> accounts, int selectedPosition) {
        ARouter.getInstance().build(RouterConstants.ACCOUNT_BROADBAND_INFO)
                .withString(RouterConstants.KEY_CUSTOMER_NAME, customerName)
                .withStringArrayList(RouterConstants.KEY_BROADBAND_LIST, accounts)
                .withInt(RouterConstants.KEY_SELECTED_BROADBAND, selectedPosition)
                .navigation();
    }

    /**
     * Reuses KEY_WEB_TITLE for the title, sends the DeviceTypeEnum as a Serializable and puts the
     * int under KEY_PAGE_ID.
     */
    public static void gotoSelectDevicePage(DeviceTypeEnum deviceType, int pageId, String webTitle) {
        ARouter.getInstance().build(RouterConstants.DEVICE_SELECT)
                .withSerializable(RouterConstants.KEY_DEVICE_TYPE, deviceType)
                .withInt(RouterConstants.KEY_PAGE_ID, pageId)
                .withString(RouterConstants.KEY_WEB_TITLE, webTitle)
                .navigation();
    }

    /**
     * KEY_USER_UNREGIST holds a route path despite its KEY_ prefix.
     */
    public static void gotoUserUnRegist(){
        ARouter.getInstance().build(RouterConstants.KEY_USER_UNREGIST).navigation();
    }

    /**
     * PayResult also goes through withObject and its SerializationService, under KEY_PAY_RESULT.
     */
    public static void gotoPayResultPage(PayResult payResult){
        ARouter.getInstance().build(RouterConstants.PAY_RESULT)
                .withObject(RouterConstants.KEY_PAY_RESULT, payResult)
                .navigation();
    }

    /**
     * Same route as gotoPhoneNoInfoPage but without the login check, so it opens even when
     * isLogin() is false.
     */
    public static void gotoAccountPhoneNoInfoPage(){
        ARouter.getInstance().build(RouterConstants.ACCOUNT_PHONE_NO_INFO).navigation();
    }

}
