/*
 * Drives the login-choice screen. On subscribe it fills in the avatar and nickname from the User
 * singleton, and the phone-number choice only routes onward. The esurfing choice runs as a
 * callback chain: CtAuth pre-login, parsing of that JSON, the auth page opened with the configs
 * built below, parsing of the login JSON, then dataSource.esurfingLogin on the io scheduler with
 * its result observed on the main thread. Each successful server login ends in saveUser, which
 * updates User and picks the welcome, main or phone-input page. Request subscriptions are
 * collected in compositeDisposable and cleared in unsubscribe.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.select;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.PrivacyAgreementConfig;
import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.esurfing.EsurfingLogin;
import cn.com.chinatelecom.shtel.superapp.data.esurfing.EsurfingPreLogin;
import cn.com.chinatelecom.shtel.superapp.data.esurfing.EsurfingResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.NewUserMsg;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginSelectPresenter implements LoginSelectContract.Presenter {

    private LoginSelectContract.View view;
    private DataSource dataSource;
    /**
     * clear() disposes the contained subscriptions but leaves the container usable, so requests
     * added after unsubscribe and a later subscribe are still tracked.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LoginSelectPresenter(LoginSelectContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Hands this presenter to the view, which keeps the only reference to it.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        User user = User.getInstance();
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the default
        // avatar.
        if (TextUtils.isEmpty(user.getAvatar())) {
            view.showDefaultAvatar();
        } else {
            view.showAvatar(user.getAvatar());
        }
        // With no nickname, showName is not called and the text view keeps whatever the layout
        // gave it.
        if (!TextUtils.isEmpty(user.getNickName())) {
            view.showName(user.getNickName());
        }
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void weChatLogin(Activity activity) {
        //TODO 微信授权登录
    }

    private void weChatLoginComplete(Map<String, String> param) {
        String accessToken = param.get("accessToken");
        Disposable disposable = dataSource.wechatLogin(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveUser, throwable -> view.showNotice("微信登录失败"));
        compositeDisposable.add(disposable);
    }

    @Override
    public void phoneNoLogin() {
        // false marks the manual choice; saveUser passes true when the server login did not
        // produce a logged-in user.
        view.showInputPhoneNoUi(false);
    }

    @Override
    public void esurfingLogin(Fragment fragment) {
        // The callback receives the pre-login result as a JSON string. fragment.getActivity() is
        // evaluated when the callback runs, not when the button is clicked.
        CtAuth.getInstance().requestPreLogin(null, s -> handleEsurfingPreLogin(fragment.getActivity(), s));
    }

    /**
     * Parses the pre-login JSON into EsurfingResponse<EsurfingPreLogin>. Anything thrown inside
     * the try block (malformed JSON, a null result, or a failure while opening the auth page) gets
     * the same notice as an unsuccessful response.
     */
    private void handleEsurfingPreLogin(Activity activity, String response) {
        try {
            EsurfingResponse<EsurfingPreLogin> result = JsonUtils.fromJson(response, new TypeToken<EsurfingResponse<EsurfingPreLogin>>() {
            }.getType());
            if (result.isSuccessful()) {
                handleEsurfingLogin(activity, result.getData().getAccessCode());
            } else {
                view.showNotice("本机登录预授权失败");
            }
        } catch (Exception e) {
            LogUtils.e("2222", "解析错误", e);
            view.showNotice("本机登录预授权失败");
        }
    }

    /**
     * The page config is static. The dynamic config needs the activity, because every position and
     * size is converted from dp using its screen density. The SDK calls doEsurfingLogin with the
     * JSON result of the user's action on the auth page.
     */
    private void handleEsurfingLogin(Activity activity, String accessCode) {
        AuthPageConfig config = getAuthPageConfig();
        //动态布局
        AuthViewConfig dynamicConfig = getAuthViewDynamicConfig(activity);
        CtAuth.getInstance().openAuthActivity(activity, config, dynamicConfig, this::doEsurfingLogin);
    }

    private void doEsurfingLogin(String response) {
        EsurfingResponse<EsurfingLogin> result = JsonUtils.fromJson(response, new TypeToken<EsurfingResponse<EsurfingLogin>>() {
        }.getType());
        // Closes the auth page before checking the outcome, so it is dismissed on both failure and
        // success.
        CtAuth.getInstance().finishAuthActivity();
        if (!result.isSuccessful()) {
            view.showNotice("本机登录失败");
            return;
        }
        EsurfingLogin data = result.getData();
        // Exchanges the access and auth codes with the backend. On error the throwable's own
        // message is shown as the notice.
        Disposable disposable = dataSource.esurfingLogin(data.getAccessCode(), data.getAuthCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveUser, throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    /**
     * Writes the server's user info into the User singleton, then re-reads isLogin from it rather
     * than trusting the response. A logged-in new user gets the dialog image and URL stored for
     * the welcome page. A logged-in existing user goes to the main page, and anyone not logged in
     * goes to phone input with autoLogin true.
     */
    private void saveUser(UserInfo info) {
        User.updateUser(info);
        if (User.getInstance().isLogin()) {
            if (info.isNewUser()){
                NewUserMsg.updateNewUser(info.getDialogImg(), info.getDialogUrl());
                view.showWelcomeUi();
            } else {
                view.showMainUi();
            }
        } else {
            view.showInputPhoneNoUi(true);
        }
    }

    /**
     * Tells the SDK which layouts to inflate for the auth page, the privacy dialog and the privacy
     * webview page, and which view ids inside them play each role.
     */
    private static AuthPageConfig getAuthPageConfig() {
        AuthPageConfig.Builder builder = new AuthPageConfig.Builder()
                // 免密登录界面
                .setAuthActivityLayoutId(R.layout.ct_account_auth_activity_dynamic)
                // 免密登录界面控件ID
                .setAuthActivityViewIds(R.id.ct_account_nav_goback,
                        R.id.ct_account_desensphone,
                        R.id.ct_account_brand_view,
                        R.id.ct_account_login_btn,
                        R.id.ct_account_login_loading,
                        R.id.ct_account_login_text,
                        R.id.ct_account_other_login_way,
                        R.id.ct_auth_privacy_checkbox,
                        R.id.ct_auth_privacy_text_dynamic)
                // 隐私协议弹窗界面
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog_dynamic)
                // 隐私协议弹窗界面控件ID
                .setPrivacyDialogViewIds(R.id.ct_account_dialog_privacy_dynamic,
                        R.id.ct_account_dialog_cancel, R.id.ct_account_dialog_confirm)
                // 隐私协议 webview 界面的布局文件
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
                // 隐私协议 webview 界面控件ID
                .setWebviewActivityViewIds(R.id.ct_account_webview_goback,
                        R.id.ct_account_progressbar_gradient, R.id.ct_account_webview);
        return builder.build();
    }


    /**
     * Lays out the auth page. Distances and view sizes go through dip2px, while the text sizes
     * (20, 16, 14) are passed unconverted. For example, the 80 dp logo becomes 240 px on a
     * density-3 screen.
     */
    private static AuthViewConfig getAuthViewDynamicConfig(Context context) {
        AuthViewConfig.Builder builder = new AuthViewConfig.Builder()
                // 免密登录界面导航栏/标题栏布局ID、背景颜色
                .setNavParentView(R.id.ct_account_nav_layout, Color.WHITE)
                // 免密登录界面导航栏/标题栏 返回按钮ID、背景
                .setNavGoBackView(R.id.ct_account_nav_goback, R.drawable.ct_account_auth_goback_selector)
                // 导航栏/标题栏 标题ID、文字、文字颜色、文字大小
                .setNavTitleView(R.id.ct_account_nav_title, "免密登录", Color.BLACK, 20)
                // 应用logo ID、图片、宽、高及距离顶部距离
                .setLogoView(R.id.ct_account_app_logo, R.mipmap.ic_launcher, dip2px(context, 80),
                        dip2px(context, 80), false, dip2px(context, 105))
                // 设置手机号栏文字颜色、字号，以及控件top距离
                .setDesinNumberView(R.id.ct_account_desensphone, Color.BLACK, 20, dip2px(context, 200))
                // 设置中国电信sdk控件，设置距离top距离
                .setBrandView(R.id.ct_account_brand_view, dip2px(context, 281))
                // 设置登录按钮父控件ID、背景及top距离
                .setLoginParentView(R.id.ct_account_login_btn, 0, R.drawable.ct_account_auth_loginbtn_selector, 0,0, dip2px(context, 308))
                // 设置登录按钮文字、颜色、字号
                .setLoginBtnView(R.id.ct_account_login_text, "本机号码一键登录", Color.WHITE, 16)
                // 设置loading图标显示 背景
                .setLoginLoadingView(R.id.ct_account_login_loading, R.drawable.ct_account_login_loading_icon)
                // 设置其他方式登录控件ID，距离顶部距离，文字，颜色(设置selector)，字号，是否有下划线
                .setOtherLoginView(R.id.ct_account_other_login_way, dip2px(context, 376),
                        "其他登录方式", R.color.ct_account_other_text_selector,14,false)
                // 设置协议栏布局ID，距离顶部距离
                .setPrivacyParentView(R.id.ct_auth_privacy_layout, dip2px(context, 20))
                // 设置隐私协议栏单选框ID、背景
                .setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox, R.drawable.ct_account_auth_privacy_checkbox, 0)
                // 隐私协议弹窗 布局ID、背景、文字颜色、字号
                .setDialogView(R.id.ct_account_dialog_layout, R.drawable.ct_account_dialog_conner_bg, 0xFF0090FF, 16)
                // 隐私栏相关文字配置 布局、协议字体颜色、大小
                .setPrivacyTextViewConfig(R.id.ct_auth_privacy_text_dynamic, R.id.ct_account_dialog_privacy_dynamic, getPrivacyAgreementConfig())
                // 隐私协议详情界面 设置导航栏布局ID、设置导航栏标题ID
                .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title);
        return builder.build();
    }

    /**
     * Only the dialog text contains $CAT, so the custom agreement title and its colour appear only
     * in the second dialog and not on the main auth page, whose text uses $OAT alone.
     */
    private static PrivacyAgreementConfig getPrivacyAgreementConfig() {
        //自定义隐私协议
        PrivacyAgreementConfig privacyAgreementConfig = new PrivacyAgreementConfig();
        // 免密登录界面隐私协议文本与链接设置，$OAT为运营商条款名称（电信条款），$CAT为自定义协议名称（须同时设置URl）
        privacyAgreementConfig.privacyText = "登录即同意$OAT并授权上海电信获取本机号码";
        // 免密登录界面 隐私协议文本字体颜色
        privacyAgreementConfig.privacyTextColor = Color.BLACK;
        //免密登录界面 隐私协议文本字体大小
        privacyAgreementConfig.privacyTextSize = 12;
        // 免密登录界面 隐私协议 运营商（电信）条款颜色
        privacyAgreementConfig.operatorAgreementTitleColor = 0xFF0090FF;
        // 自定义协议标题（注意书名号）
        privacyAgreementConfig.customAgreementTitle = "《自定义协议》";
        // 自定义隐私协议链接
        privacyAgreementConfig.customAgreementLink = "https://www.baidu.com";
        // 自定义隐私协议 字体颜色
        privacyAgreementConfig.customAgreementTitleColor = 0xFF0090FF;
        // 二次弹窗页面 隐私协议文本与链接设置，$OAT为运营商条款名称，$CAT为自定义协议名称
        privacyAgreementConfig.dialogPrivacyText = "登录即同意$OAT与$CAT";
        // 二次弹窗页面 隐私协议文本字体颜色
        privacyAgreementConfig.dialogPrivacyTextColor = Color.BLACK;
        //二次弹窗页面 隐私协议文本字体大小
        privacyAgreementConfig.dialogPrivacyTextSize = 16;
        // 二次弹窗页面 隐私协议 运营商（电信）条款颜色
        privacyAgreementConfig.dialogOperatorAgreementTitleColor = 0xFF0090FF;
        // 二次弹窗页面 自定义隐私协议 字体颜色
        privacyAgreementConfig.dialogCustomAgreementTitleColor = 0xFF0090FF;
        return privacyAgreementConfig;
    }

    /**
     * Converts dp to pixels by multiplying by the display density.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values. For example, 105 dp
        // at density 2.75 gives 288.75 + 0.5 = 289.25, which becomes 289.
        return (int) (dpValue * scale + 0.5f);
    }
}
