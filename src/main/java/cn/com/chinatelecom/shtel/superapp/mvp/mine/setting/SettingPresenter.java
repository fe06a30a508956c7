/*
 * Drives the settings view from the User singleton and the data source. subscribe sets binding and
 * logout visibility right away. logout and unbindFixedNetAccount each start a request on an IO
 * thread, observe it on the main thread, and store it in one CompositeDisposable that unsubscribe
 * clears. Both actions return early, with no request, when their User preconditions are not met.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.setting;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.event.FixedNetBindEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SettingPresenter(SettingContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }


    @Override
    public void subscribe() {
        User user = User.getInstance();
        // canShow is the inverse of isShTelecomsNumber, and hasBind mirrors
        // hasBindBroadbandAccounts.
        view.showBind(!user.isShTelecomsNumber(), user.hasBindBroadbandAccounts());
        view.showLogout(user.isLogin());
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void logout() {
        User user = User.getInstance();
        // When nobody is logged in, nothing happens: no request, no reset and no navigation.
        if (!user.isLogin()) {
            return;
        }
        Disposable disposable = dataSource.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                            // Success and failure run the same three steps, so local user state is
                            // reset and the main page opens even if the server logout fails.
                            User.reset();
                            view.hideLogoutDialog();
                            view.showMainUi();
                        },
                        throwable -> {
                            User.reset();
                            view.hideLogoutDialog();
                            view.showMainUi();
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unbindFixedNetAccount() {
        User user = User.getInstance();
        // An unbind request is sent only for a logged-in user who has a bound broadband account.
        if (!user.isLogin() || !user.hasBindBroadbandAccounts()) {
            return;
        }
        Disposable disposable = dataSource.unbindFixedNetAccount(user.getBindFixedNetAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                            // Clears the local binding before the view is redrawn. showBind(true,
                            // false) then forces the row visible with its bind action instead of
                            // reading User again, and other screens learn of the change through a
                            // FixedNetBindEvent on the default EventBus.
                            User.updateBindBroadBandAccount(null);
                            view.showUnbindFixedNetAccountSuccess();
                            view.showBind(true,false);
                            EventBus.getDefault().post(new FixedNetBindEvent());
                        },
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }
}
