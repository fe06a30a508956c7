/*
 * Drives the bind screen by setting the initial view state and running the address lookup and the
 * bind request. Each request runs on an IO thread and delivers its result on the main thread,
 * where it becomes view calls. isRegisterBind decides both whether skipping is offered and where a
 * successful bind leads. All requests share one CompositeDisposable, which unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.bindfixednet;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.event.FixedNetBindEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定固网账号界面 presenter
 */
public class BindFixedNetAccountPresenter implements BindFixedNetAccountContract.Presenter {
    private BindFixedNetAccountContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean isRegisterBind;

    public BindFixedNetAccountPresenter(BindFixedNetAccountContract.View view, DataSource dataSource, boolean isRegisterBind) {
        this.view = view;
        this.dataSource = dataSource;
        this.isRegisterBind = isRegisterBind;
        // Hands itself to the view, which calls back into it from its click listeners.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.showSkip(isRegisterBind);
        view.canBind(false);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }


    @Override
    public void getFixedNetAddress(String account) {
        Disposable disposable = dataSource.getFixedNetAddress(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    view.canBind(true);
                    view.showAddress(address);
                }, throwable -> {
                    view.showNotice("请输入正确的固网账号");
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void bindFixedNetAccount(String account, String address) {
        Disposable disposable = dataSource.bindFixedNetAccount(account, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bound -> {
                    if (bound) {
                        view.showNotice("绑定固网账号成功");
                        // Records the bound account through User before navigating away.
                        User.updateBindBroadBandAccount(account);
                        if (isRegisterBind) {
                            view.showMainUi();
                        } else {
                            // Outside registration, the event tells subscribers that a
                            // fixed-network account was bound before this screen closes.
                            EventBus.getDefault().post(new FixedNetBindEvent());
                            view.close();
                        }
                    } else {
                        view.showNotice("绑定固网账号失败");
                    }
                }, throwable -> {
                    // A request error is reported as a wrong installation address, separate from
                    // the server answering false above.
                    view.showNotice("请输入正确的安装地址");
                });
        compositeDisposable.add(disposable);
    }
}
