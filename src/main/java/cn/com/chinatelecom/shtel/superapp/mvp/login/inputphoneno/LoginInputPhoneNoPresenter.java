/*
 * Runs the phone-number login step. subscribe fills the view from the stored User, showing the
 * third-party area only when the flag is set. sendVerificationCode checks the number locally,
 * requests a code on the io scheduler and then, on the main thread, either shows a refusal or
 * opens the code page. All requests share one CompositeDisposable that unsubscribe clears. A
 * finished WeChat login stores the user and either opens the main page or shows the user's profile
 * here.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.inputphoneno;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginInputPhoneNoPresenter implements LoginInputPhoneNoContract.Presenter {

    private LoginInputPhoneNoContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** 是否显示第三方登录界面 **/
    private boolean isThirdPartyLogin;

    public LoginInputPhoneNoPresenter(LoginInputPhoneNoContract.View view, DataSource dataSource,
                                      boolean isThirdPartyLogin) {
        this.view = view;
        this.dataSource = dataSource;
        this.isThirdPartyLogin = isThirdPartyLogin;

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        if (isThirdPartyLogin) {
            view.showThirdPartyLogin();
        }
        User user = User.getInstance();
        // A null or empty avatar falls back to the default image. When the nickname is empty, the
        // text view is left as the layout shows it.
        if (TextUtils.isEmpty(user.getAvatar())) {
            view.showDefaultAvatar();
        } else {
            view.showAvatar(user.getAvatar());
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            view.showNickname(user.getNickName());
        }
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void sendVerificationCode(String phoneNo) {
        // phoneNo comes from an EditText's text, so it is not null here. The only format rule is
        // an exact length of 11 characters, so a 10-digit entry gets a notice and no request is
        // sent.
        if(phoneNo.isEmpty()){
            view.showNotice("未输入电话号码");
            return;
        }
        if (phoneNo.length()!=11){
            view.showNotice("不合格的电话号码");
            return;
        }
        Disposable disposable = dataSource.sendVerificationCodeTo(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    // These two replies are refusals and are shown to the user. Any other reply
                    // is a sent code and opens the code page.
                    if (reply.equals("重复获取验证码")){
                        view.showNotice("重复获取验证码");
                    }else if (reply.equals("用户注销中,无法重新注册及登录")){
                        view.showNotice("用户注销中,无法重新注册及登录");
                    }else {
                        // The flag is read when the reply arrives, so a change saveUser made in
                        // the meantime is carried to the code page.
                        view.showVerificationCodeUi(phoneNo, this.isThirdPartyLogin);
                    }
                    LogUtils.i("Msg Code",""+reply);
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void weChatLogin(Activity activity) {
    }

    /**
     * Reads the token under the key accessToken; a map without that key passes null on to
     * wechatLogin.
     */
    private void weChatLoginComplete(Map<String, String> map) {
        String accessToken = map.get("accessToken");
        Disposable disposable = dataSource.wechatLogin(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    saveUser(userInfo);
                }, throwable -> {
                    view.showNotice("微信登录失败");
                });
        compositeDisposable.add(disposable);
    }

    private void saveUser(UserInfo userInfo) {
        // The stored User is updated first, and isLogin is then read from it to choose the next
        // screen.
        User.updateUser(userInfo);
        if (User.getInstance().isLogin()) {
            view.showMainUi();
        } else {
            // When the login did not complete, the screen stays here with the returned profile
            // shown, and the flag sent with a later code request becomes true.
            isThirdPartyLogin = true;
            view.showAvatar(userInfo.getAvatar());
            view.showNickname(userInfo.getNickName());
        }
    }
}
