/*
 * Presenter for the recharge screen. On construction it hands the recharge type to the view, then
 * registers itself as the view's presenter. Each rechargeConfigVersion call loads the config list
 * for a type on an IO thread and passes it to showMobilePhoneUi on the main thread. subscribe does
 * nothing, so loading only starts when rechargeConfigVersion is called. Every request's
 * subscription goes into one CompositeDisposable, so unsubscribe cancels all pending loads.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter implements RechargeContract.Presenter {

    private RechargeContract.View view;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DataSource dataSource;

    private int rechargeType;

    public RechargePresenter(RechargeContract.View view, DataSource dataSource,int rechargeType) {
        this.view = view;
        this.dataSource = dataSource;
        this.rechargeType = rechargeType;
        view.setRechargeType(rechargeType);
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes pending requests but keeps the container usable, so rechargeConfigVersion
        // still works after an unsubscribe.
        compositeDisposable.clear();
    }

    @Override
    public void rechargeConfigVersion(int rechargeType) {
        // The parameter, not the stored field, selects which config is fetched. Errors are only
        // logged, so the view gets no call when a load fails.
        Disposable disposable = dataSource.getRechargeConfig(rechargeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> view.showMobilePhoneUi(result),
                        throwable -> LogUtils.i("rechargeConfigVersion","rechargeConfigVersionMsg:", throwable)
                );
        compositeDisposable.add(disposable);
    }

}
