/*
 * Checks the three password entries and, if they pass, submits the change through the data source
 * off the main thread. subscribe only fills in the phone number from the User singleton. The
 * checks run in a fixed order and stop at the first failure, so each tap shows at most one notice.
 * The request's subscription is kept in a CompositeDisposable, which unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.service;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class ModifyServicePasswordPresenter implements ModifyServicePasswordContract.Presenter {
    private ModifyServicePasswordContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Registers itself with the view, so constructing the presenter is enough to connect both
     * sides.
     */
    public ModifyServicePasswordPresenter(ModifyServicePasswordContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.showPhoneNo(User.getInstance().getPhoneNumber());
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void resetPassword(String oldPassword, String newPassword, String newPasswordAgain) {
        LogUtils.i("222", "resetPassword");
        // Each entry must be exactly six characters. For example, a five-character old password
        // stops here before the new passwords are looked at.
        if (oldPassword.length() != 6) {
            view.showNotice("旧密码不正确");
            return;
        }
        if (newPassword.length() != 6) {
            view.showNotice("新密码格式不正确");
            return;
        }
        if (newPasswordAgain.length() != 6) {
            view.showNotice("新密码格式不正确");
            return;
        }
        // Both values are already six characters long at this point, so only a difference in
        // content reaches this notice.
        if (!Objects.equals(newPassword, newPasswordAgain)) {
            view.showNotice("两次输入的新密码不相同");
            return;
        }
        // Runs on the io scheduler and delivers on the main thread, so both callbacks can touch
        // views. The emitted value is ignored, so any success emission counts as success.
        Disposable disposable = dataSource.modifyServicePassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    view.showNotice("更新成功");
                    view.showModifySuccess();
                }, throwable -> {
                    LogUtils.e("111", "111", throwable);
                    view.showNotice(throwable.getMessage());
                });
        // Tracked so that unsubscribe can dispose of a request that is still running.
        compositeDisposable.add(disposable);
    }
}
