/*
 * Hosts a WebView that shows either a remote url or an inline html string, both taken from routed
 * Intent extras, and turns special links from the page into native actions. onCreate configures
 * the WebView and installs a client whose shouldOverrideUrlLoading sends custom-scheme links to
 * the new-user presenter, to page routing, to external payment apps or to handlePayResult. The
 * same client's shouldInterceptRequest re-fetches some payment GET requests with an added Referer
 * header through the shared HTTP client. When payNeedHandle is set, coming back to the activity
 * shows a confirm dialog whose button queries the recharge order and opens a result page. RxJava
 * subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package cn.com.chinatelecom.shtel.superapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.collection.ArrayMap;

import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.service.ServiceCreator;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;
import cn.com.chinatelecom.shtel.superapp.enums.PaySourceEnum;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.mvp.newuser.NewUserInfoContract;
import cn.com.chinatelecom.shtel.superapp.mvp.newuser.NewUserInfoPresenter;
import cn.com.chinatelecom.shtel.superapp.util.ConvertUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;
import cn.com.chinatelecom.shtel.superapp.util.Utils;
import cn.com.chinatelecom.shtel.superapp.widget.CustomToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * webview activity
 */
@Route(path = RouterConstants.COMMON_WEB)
public class WebViewActivity extends BaseActivity implements NewUserInfoContract.View {

    /**
     * Query parameter names read from payresult callback links by handlePaySuccess and
     * handlePayFail.
     */
    private static final String PARAM_CTCC_ORDER_NO = "ctccOrderNo";
    private static final String PARAM_ORDER_NO = "orderNo";
    private static final String PARAM_ORDER_TYPE = "orderType";
    private static final String PARAM_DEVICE_NO = "deviceNo";
    private static final String PARAM_PAY_AMOUNT = "payAmount";

    private static final String TAG = "WebView";
    /**
     * Filled from the extra of the same role by the generated injector. It is shown in the toolbar
     * and put back there whenever back steps through WebView history.
     */
    String title;

    /**
     * Remote address to open. When it is null or empty, onCreate renders html instead.
     */
    String url;

    String html;

    boolean newUser;

    /**
     * Recharge order number that loadPayResult queries.
     */
    String orderNo;

    String account;

    /**
     * When true, every payresult link and every onResume after the first show the pay confirm
     * dialog instead of reading the result from the link.
     */
    boolean payNeedHandle;

    /**
     * Passed with account into the PayResult built from the queried order.
     */
    String paySource;

    /**
     * Assigned only in setPresenter. onCreate builds the presenter with this view but does not
     * keep the reference itself.
     */
    public NewUserInfoContract.Presenter presenter;

    /**
     * Holds the routing, order-detail and order-query subscriptions, so that onDestroy can dispose
     * all of them at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private WebView webView;
    private CustomToolbar toolbar;
    /**
     * Base for the new-user pages: button 1 loads startUrl + "30/" and button 2 loads startUrl +
     * "100-10/".
     */
    private String startUrl;
    /**
     * Set to 2 when the user picks the number-transfer page in the dialog shown to users without a
     * local number.
     */
    private int titleKey = 1;

    /**
     * Created on first need and then reused, so later requests only show it again.
     */
    private Dialog payConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the toolbar takes the injected title, the presenter is attached, and
        // the WebView is configured before anything loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        toolbar = findViewById(R.id.web_toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        new NewUserInfoPresenter(this,
                Repository.getInstance());

        webView = findViewById(R.id.web_view);
        startUrl = url;
        LogUtils.i(TAG, "WebViewUrl:" + url + ", orderNo: " + orderNo + ", account: " + account + ", payNeedHandle: " + payNeedHandle);

        // JavaScript, DOM storage and the database are enabled for the pages. File access, saving
        // form data and passwords, and script-opened windows are disabled.
        WebSettings webSettings = webView.getSettings();
        webSettings.setEnableSmoothTransition(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(true); // 是否显示缩放按钮，默认false
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLightTouchEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setOffscreenPreRaster(false);
        // The Safe Browsing setter exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true); //默认true

        // Removes any objects registered under these names, so scripts in the page cannot call
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e(TAG, description);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // 微信支付页面需要带上 Referer 头才能打开. Only GETs are re-sent here: a posted form's
                // body can't be read, so the WebView sends it itself.
                if ((url.startsWith("http://") || url.startsWith("https://"))
                        && url.contains("wx") && url.contains("tenpay.com") && "GET".equals(request.getMethod())) {
                    try {
                        // The page's own headers are added after the Referer. OkHttp's addHeader
                        // appends, so a Referer sent by the page becomes a second value rather
                        // than replacing this one.
                        Map<String, String> headers = request.getRequestHeaders();
                        LogUtils.i("WebPay", "url： " + url + ", headers: " + headers);

                        Request.Builder builder = new Request.Builder()
                                .url(url)
                                .addHeader("Referer", "http://wxpay.shop.example");
                        if (headers != null) {
                            for (Map.Entry<String, String> entry : headers.entrySet()) {
                                builder.addHeader(entry.getKey(), entry.getValue());
                            }
                        }
                        // Runs synchronously on the shared client from ServiceCreator.
                        Response response = ServiceCreator.getInstance().getClient()
                                .newCall(builder.build()).execute();
                        // Labelled as the host answered, so scripts, styles and pictures load as such
                        MediaType type = response.body().contentType();
                        // Example: a body typed text/css with no charset yields mime "text/css"
                        // and encoding "UTF-8". A body with no type at all is served as text/html
                        // in utf-8.
                        return new WebResourceResponse(type == null ? "text/html" : type.type() + "/" + type.subtype(),
                                type == null ? "utf-8" : type.charset(StandardCharsets.UTF_8).name(), response.body().byteStream());

                    } catch (IOException e) {
                        // Returning null lets the WebView fetch the resource itself after a
                        // network failure.
                        return null;
                    }
                }

                // All other requests load normally.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                LogUtils.i("WebUrl", "url: " + url);

                // Button 1 opens its page only for local numbers. Everyone else gets the dialog
                // offering the number-transfer page.
                if (url.startsWith("superapp://activity/newuser?button=1")) {
                    if (!checkIsShTelPhone()) {
                        showNotShTelPhoneDialog();
                    } else {
                        toolbar.setTitle("30G流量任你领");
                        webView.loadUrl(startUrl + "30/");
                    }
                    return true;
                }

                // Button 2 also admits users without a local number if they have a bound broadband
                // account. Both admitted paths load the same page with the same title.
                if (url.startsWith("superapp://activity/newuser?button=2")) {
                    if (!checkIsShTelPhone()) {
                        if (!checkBindBroad()) {
                            showNotShTelPhoneDialog();
                        } else {
                            toolbar.setTitle("存话费享优惠");
                            webView.loadUrl(startUrl + "100-10/");
                        }

                    } else {
                        toolbar.setTitle("存话费享优惠");
                        webView.loadUrl(startUrl + "100-10/");
                    }

                    return true;
                }
                if (url.startsWith("superapp://activity/newuser?button=3")) {
                    gotoUpdate4Gfor5G(WebPageEnum.NEWUSER_UPDATE);
                    return true;
                }
                // Buttons 4 to 6 are handed to presenter calls, whose messages come back through
                // showNotice.
                if (url.startsWith("superapp://activity/newuser?button=4")) {
                    presenter.getCheckoutNuserC100J10();
                    return true;
                }
                if (url.startsWith("superapp://activity/newuser?button=5")) {
                    presenter.subscribe();
                    return true;
                }
                if (url.startsWith("superapp://activity/newuser?button=6")) {
                    presenter.getUserclaimPoints();
                    return true;
                }
                if (url.startsWith("superapp://activity/newuser?button=7")) {
                    gotoRedPageWebView(WebPageEnum.NEWUSER_REDBAO);
                    return true;
                }

                // External payment-app schemes are passed to the system. If no app can take the
                // link, the error is logged and the link is still consumed, so the WebView never
                // tries to load it.
                if (url.startsWith("alipays://") || url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        WebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.i("WebPay", "拦截支付出错", e);
                    }
                    return true;
                }

                // Payment callback links carry success or fail in the path plus query parameters;
                // handlePayResult reads them.
                if (url.startsWith("superapp://payresult")) {
                    LogUtils.i(TAG, "支付回调：" + url);
                    handlePayResult(url);
                    return true;
                }

                // Any other link loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // On first load, a non-empty url takes precedence over html.
        if (!TextUtils.isEmpty(url)) {
            // A matching payment url also gets the Referer header on its first load. The return
            // skips the plain load below.
            if ((url.startsWith("http://") || url.startsWith("https://"))
                    && url.contains("wx") && url.contains("tenpay.com")) {
                Map<String, String> headers = new ArrayMap<>();
                headers.put("Referer", "http://wxpay.shop.example");

                LogUtils.i("WebPay", "url： " + url + ", headers: " + headers);
                webView.loadUrl(url, headers);
                return;
            }

            webView.loadUrl(url);
        } else {
            // With no url, html is rendered as UTF-8 text/html with no base URL and no history
            // URL.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * A null disposable is skipped because RxJava's CompositeDisposable.add rejects null.
     */
    private void gotoRedPageWebView(WebPageEnum webPageEnum) {
        Disposable disposable = PageRouteHandler.of(webPageEnum).route();
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }


    /**
     * Same routing as gotoRedPageWebView, used for button 3 with a different page.
     */
    private void gotoUpdate4Gfor5G(WebPageEnum webPageEnum) {
        Disposable disposable = PageRouteHandler.of(webPageEnum).route();
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Reads the User singleton at the moment the link is clicked, not when the activity starts.
     */
    private boolean checkIsShTelPhone() {
        return User.getInstance().isShTelecomsNumber();
    }

    private boolean checkBindBroad() {
        return User.getInstance().hasBindBroadbandAccounts();
    }

    /**
     * Cancel only closes the dialog. The other button loads the number-transfer page in this
     * WebView and retitles the toolbar.
     */
    private void showNotShTelPhoneDialog() {
        Dialog dialog = new Dialog(this);
        View root = LayoutInflater.from(this).inflate(
                R.layout.layout_nois_shtelphone, null);

        root.findViewById(R.id.tv_newuser_cancle).setOnClickListener(
                v -> dialog.dismiss());
        root.findViewById(R.id.tv_newuser_serprise)
                .setOnClickListener(v -> {
                    titleKey = 2;
                    webView.loadUrl("https://emall.shop.example/shop/wechat/xhzw/info?fbc=30010026");
                    toolbar.setTitle("携号转网");
                    dialog.dismiss();
                });
        // Widens the window to the full display width with wrapped height. The transparent window
        // background leaves only the layout's own background visible.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.width = display.getWidth(); // 去掉Dialog两边的空隙
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.show();
    }

    /**
     * Counts onResume calls, but only while payNeedHandle is true.
     */
    private int resumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with webView.onPause in onPause.
        webView.onResume();

        LogUtils.i(TAG, "onResume - resumeCount: " + resumeCount);

        // The first resume follows onCreate and takes the count to 1, so no dialog appears. Coming
        // back later, for example from a payment app, takes it to 2 and shows the dialog. With
        // payNeedHandle false, short-circuiting stops the count from ever increasing.
        if (payNeedHandle && ++resumeCount > 1) {
            // 从支付跳转回来
            showPayConfirmDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables stops pending routing and order callbacks. The WebView is
        // detached from its parent before destroy is called on it.
        super.onDestroy();
        compositeDisposable.clear();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        presenter.unsubscribe();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // When Utils reports an activity count of 1, up opens the main page and finishes this one;
        // otherwise up acts like back.
        if (Utils.getActivityCount() == 1) {
            Router.gotoMainPage();
            finish();
        } else {
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first, restoring the injected title because pages
        // opened from buttons changed it. Only when there is no history does the activity handle
        // back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {

                toolbar.setTitle(title);
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理支付结果
     */
    private void handlePayResult(String url) {
        // With payNeedHandle set, the link's content is ignored and the result is queried from the
        // dialog instead. Otherwise the path picks success or fail, and any other path is dropped.
        if (payNeedHandle) {
            showPayConfirmDialog();
            return;
        }

        if (url.startsWith("superapp://payresult/success")) {
            handlePaySuccess(url);
        } else if (url.startsWith("superapp://payresult/fail")) {
            handlePayFail(url);
        }
    }

    /**
     * 处理支付成功
     */
    private void handlePaySuccess(String url) {
        // orderType picks the flow: 0 leads to order detail or a close, while 1 and 2 open the
        // success page as recharge or bill. For example, orderType=1 with deviceNo and
        // payAmount=500 opens a recharge success page carrying 500. A missing or unrecognised type
        // does nothing.
        PayResultParser parser = new PayResultParser(url);
        String orderType = parser.getQueryParameter(PARAM_ORDER_TYPE);
        LogUtils.i("orderType", "orderType    come :" + orderType);
        if (orderType == null) {
            LogUtils.i(TAG, "orderType is null");
            return;
        }

        switch (orderType) {
            case "0": {

                // New-user flows just close the page. Other flows look up the order detail page
                // for ctccOrderNo.
                if (newUser) {
                    finish();
                } else {
                    // 进入订单详情页面
                    String orderNo = parser.getQueryParameter(PARAM_CTCC_ORDER_NO);
                    gotoOrderDetailPage(orderNo);
                }
                break;
            }
            case "1": {
                // 充值，直接进入结果成功页面，不用查询
                String deviceNo = parser.getQueryParameter(PARAM_DEVICE_NO);
                String payAmount = parser.getQueryParameter(PARAM_PAY_AMOUNT);
                Router.gotoPayResultPage(PayResult.ofSuccess(PaySourceEnum.RECHARGE.getType(),
                        deviceNo, ConvertUtils.safeToLong(payAmount)));
                break;
            }
            case "2": {
                // 账单支付，直接进入结果成功页面
                String deviceNo = parser.getQueryParameter(PARAM_DEVICE_NO);
                String payAmount = parser.getQueryParameter(PARAM_PAY_AMOUNT);
                Router.gotoPayResultPage(PayResult.ofSuccess(PaySourceEnum.BILL.getType(),
                        deviceNo, ConvertUtils.safeToLong(payAmount)));
                break;
            }
        }
    }

    /**
     * 处理支付失败
     */
    private void handlePayFail(String url) {
        // Mirrors handlePaySuccess: type 0 just closes, while 1 and 2 open the failure page with a
        // fixed message. Missing or unrecognised types do nothing.
        PayResultParser parser = new PayResultParser(url);
        String orderType = parser.getQueryParameter(PARAM_ORDER_TYPE);
        if (orderType == null) {
            LogUtils.i(TAG, "orderType is null");
            return;
        }

        switch (orderType) {
            case "0": {
                // 不用处理，直接返回即可
                finish();
                break;
            }
            case "1": {
                // 充值，直接进入结果失败页面，不用查询
                String deviceNo = parser.getQueryParameter(PARAM_DEVICE_NO);
                Router.gotoPayResultPage(PayResult.ofFail(PaySourceEnum.RECHARGE.getType(),
                        deviceNo, "充值失败"));
                break;
            }
            case "2": {
                // 账单支付，直接进入结果失败页面
                String deviceNo = parser.getQueryParameter(PARAM_DEVICE_NO);
                Router.gotoPayResultPage(PayResult.ofFail(PaySourceEnum.BILL.getType(),
                        deviceNo, "付款失败"));
                break;
            }
        }
    }

    private void gotoOrderDetailPage(String orderNo) {
        // Fetches the order-detail page address for orderNo on an IO thread and handles the answer
        // on the main thread. On success it opens that page and finishes this one. On error it
        // only shows a toast, and this page stays.
        Disposable disposable = Repository.getInstance()
                .getBusinessUrl(WebPageEnum.ORDER_DETAIL.getId(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Router.gotoWebPage(WebPageEnum.ORDER_DETAIL.getName(), s);
                    finish(); // finish 掉当前活动
                }, throwable -> ToastUtils.showShort("加载订单详情失败"));

        compositeDisposable.add(disposable);
    }

    @Override
    public void showNotice(String text) {
        // Presenter messages appear as short toasts.
        ToastUtils.showShort(text);
    }

    @Override
    public void setPresenter(NewUserInfoContract.Presenter presenter) {
        // Presenter code calls this to register itself with the view.
        this.presenter = presenter;
    }


    private void showPayConfirmDialog() {
        // A dialog that already exists is shown again with the size it was given when first
        // created.
        if (payConfirmDialog != null) {
            payConfirmDialog.show();
            return;
        }

        payConfirmDialog = new Dialog(this);
        View root = LayoutInflater.from(this).inflate(
                R.layout.dialog_pay, null);

        // Confirm runs loadPayResult. The dialog stays open until the query succeeds.
        root.findViewById(R.id.pay_confirm_tv).setOnClickListener(v -> loadPayResult());
        payConfirmDialog.setContentView(root);
        payConfirmDialog.show();

        WindowManager.LayoutParams lp = payConfirmDialog.getWindow().getAttributes();
        // Sized to 196 by 144 dp, converted to pixels for the current screen, once the dialog has
        // been shown.
        lp.width = ConvertUtils.dp2px(196);
        lp.height = ConvertUtils.dp2px(144);
        payConfirmDialog.getWindow().setAttributes(lp);
    }

    private void hidePayConfirmDialog() {
        if (payConfirmDialog != null) {
            payConfirmDialog.dismiss();
        }
    }

    private void loadPayResult() {
        // Without a login the order cannot be queried, so the user goes to the recharge page
        // instead.
        if (!User.getInstance().isLogin()) {
            ToastUtils.showShort("未查询到结果，请稍后");
            Router.gotoRechargePage();
            return;
        }

        // Queries orderNo on an IO thread. On success it opens the result page, hides the dialog
        // and finishes. On error it toasts and opens the recharge page, leaving this page and its
        // dialog in place.
        Disposable disposable = Repository.getInstance()
                .getRechargeOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargeOrder -> {
                            LogUtils.i("rechargeOrder", "pay  come in ");
                            // A success carries the order's own pay amount, while paySource and
                            // account come from the launch extras.
                            if (rechargeOrder.isPaySuccess()) {
                                LogUtils.i("rechargeOrder", "pay   success ");
                                Router.gotoPayResultPage(PayResult.ofSuccess(
                                        paySource,
                                        account, rechargeOrder.getPayAmount().longValue()));
                            } else {
                                LogUtils.i("rechargeOrder", "pay   else ");
                                Router.gotoPayResultPage(PayResult.ofFail(
                                        paySource,
                                        account, "支付失败"));
                            }
                            hidePayConfirmDialog();
                            finish();
                        },
                        throwable -> {
                            LogUtils.i("rechargeOrder", "pay    " + throwable.getMessage());
                            ToastUtils.showShort("未查询到结果，请稍后");
                            Router.gotoRechargePage();
                        });
        compositeDisposable.add(disposable);
    }
}
