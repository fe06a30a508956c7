/*
 * Drives the verification-code login: it shows the stored phone number, requests codes and submits
 * the entered code. It either binds the phone number for a third-party login or logs in directly.
 * Each request runs on the io scheduler, delivers on the main thread and is added to one
 * CompositeDisposable, which unsubscribe clears so callbacks stop reaching a destroyed view. On
 * success the returned UserInfo is saved and the view moves to the welcome page or the main page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.verificationcode;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.NewUserMsg;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginVerificationCodePresenter implements LoginVerificationCodeContract.Presenter{

    private LoginVerificationCodeContract.View view;

    /**
     * Holds every in-flight request; clear() disposes them but leaves the container usable, so
     * later requests can still be added.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DataSource dataSource;
    private String phoneNo;
    private boolean isThirdPartyLogin; // 是否是第三方登录
    public LoginVerificationCodePresenter(LoginVerificationCodeContract.View view, DataSource dataSource,
                                          String phoneNo, boolean isThirdPartyLogin) {
        this.view = view;
        this.dataSource = dataSource;
        this.phoneNo = phoneNo;
        this.isThirdPartyLogin = isThirdPartyLogin;
        // Registers itself with the view here, so the view has its presenter as soon as
        // construction ends.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.showPhoneNo(phoneNo);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();

    }

    @Override
    public void sendVerificationCode() {
        Disposable disposable = dataSource.sendVerificationCode(phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        sent -> {
                            // A false result and an error both produce the same failure notice;
                            // only a true result restarts the countdown.
                            if (sent) {
                                view.startCountdown();
                                view.showNotice("验证码发送成功");
                            } else {
                                view.showNotice("验证码发送失败，请稍后再试");
                            }
                        },
                        throwable -> {
                            view.showNotice("验证码发送失败，请稍后再试");
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void verifyVerificationCode(String verificationCode) {
        // The flag fixed at construction picks the endpoint: bindPhoneNo for a third-party login,
        // phoneNoLogin otherwise. Both send success to saveUser and show the error message as a
        // notice.
        if (isThirdPartyLogin) {
            Disposable disposable = dataSource.bindPhoneNo(phoneNo, verificationCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::saveUser,
                        throwable -> {
                            view.showNotice(throwable.getMessage());
                        });
            compositeDisposable.add(disposable);
        } else {
            Disposable disposable = dataSource.phoneNoLogin(phoneNo, verificationCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::saveUser,
                            throwable -> {
                                view.showNotice(throwable.getMessage());
                            });
            compositeDisposable.add(disposable);
        }
    }

    private void saveUser(UserInfo userInfo) {
        User.updateUser(userInfo);
        // For new users, the dialog image and link are stored in NewUserMsg, where MainActivity
        // later reads them to show its new-user dialog, and then the welcome page opens.
        if (userInfo.isNewUser()){
            LogUtils.i("userInfo", "new User" + userInfo.getDialogImg() + userInfo.getDialogUrl());
            NewUserMsg.updateNewUser(userInfo.getDialogImg(), userInfo.getDialogUrl());
            view.showWelcomeUi();
        } else {
            view.showMainUi();
        }

    }

}
