/*
 * Runs address-list requests against the data source on the io scheduler and delivers each result
 * to the view on the Android main thread. The constructor registers the presenter with the view,
 * so the view drives the calls: subscribe loads the list, and delete or default changes by id
 * report their result message to the matching view callback. All subscriptions share one
 * CompositeDisposable that unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter implements AddressContract.Presenter {

    private AddressContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AddressPresenter(AddressContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.showAddress(data), throwable -> {
                    // A failed load shows the error message in a short toast; failed delete and
                    // default requests below are only logged.
                    ToastUtils.showShort(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear disposes the held subscriptions but leaves the container usable, so a later
        // subscribe can add to it again.
        compositeDisposable.clear();
    }

    @Override
    public void setDelAddress(String id) {
        Disposable disposable = dataSource.delAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.getDelAddress(s);
                }, throwable -> {
                    LogUtils.e("delAddressMsg", "delAddressMsg" + throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void setUserDefaultAddress(String id) {
        Disposable disposable = dataSource.setAddressDefault(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.setUserDefaultAddress(s);
                }, throwable -> {
                    LogUtils.e("setUserDefaultAddress", "defaultThrowable:" + throwable);
                });
        compositeDisposable.add(disposable);
    }
}
