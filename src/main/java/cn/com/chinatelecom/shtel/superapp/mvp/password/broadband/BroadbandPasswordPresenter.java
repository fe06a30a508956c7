/*
 * Loads the user's broadband device numbers and sends password reset or modify requests through
 * the DataSource. Each request runs on an io thread with its result delivered on the Android main
 * thread. All subscriptions go into one CompositeDisposable, so unsubscribe cancels any pending
 * work. Results reach the view as the account list or empty state, as modifyState calls tagged "1"
 * for reset and "2" for modify, or as notices carrying server or error messages.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.broadband;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BroadbandPasswordPresenter implements BroadbandPasswordContract.Presenter {

    private BroadbandPasswordContract.View view;
    private DataSource dataSource;
    /**
     * clear() disposes the held subscriptions but keeps the container usable, so later subscribe
     * calls still work after unsubscribe.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BroadbandPasswordPresenter(BroadbandPasswordContract.View view, DataSource dataSource) {

        this.view = view;
        this.dataSource = dataSource;
        // Registering with the view here means constructing the presenter is enough to wire it up.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

        // An empty list switches the view to its not-bound state; any error shows the throwable's
        // message as a notice.
        Disposable disposable = dataSource.getDeviceList(DeviceTypeEnum.BROADBAND)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceInfos -> {

                    if (deviceInfos.isEmpty()) {
                        view.showNotBindBroadbandAccount();
                    } else {
                        view.showBroadbandAccountList(deviceInfos);
                    }
                }, throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void resetPassword(String account) {

        Disposable disposable = dataSource.resetBroadbandPassword(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    // On success a toast is shown here as well as the modifyState call; on failure
                    // the server's message is passed to the view.
                    if (response.isSuccessful()) {
                        view.modifyState("1",true );
                        ToastUtils.showShort("重置密码成功");
                    } else {
                        view.modifyState("1",false );
                        view.showNotice(response.getMessage());
                    }
                }, throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void modifyPassword(String account, String oldPassword, String newPassword, String newPasswordAgain) {

        // Both checks run before any network call. Example: old "a1" and new "a1" stops at the
        // first check; new "b2" with confirmation "b3" stops at the second. TextUtils.equals
        // treats two nulls as equal.
        if (TextUtils.equals(oldPassword, newPassword)) {
            view.showNotice("新密码不能与旧密码相同");
            return;
        }

        if (!TextUtils.equals(newPassword, newPasswordAgain)) {
            view.showNotice("再次输入的新密码与初次输入新密码不相同");
            return;
        }

        // Only the account, old and new password are sent; the confirmation is used solely for the
        // local check.
        Disposable disposable = dataSource.modifyBroadbandPassword(account, oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response.isSuccessful()) {
                        view.modifyState("2",true );
                        ToastUtils.showShort("修改密码成功");
                    } else {
                        view.modifyState("2",false );
                        view.showNotice(response.getMessage());
                    }
                }, throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }
}
