/*
 * Loads the user's ordered businesses from a DataSource and pushes them to the view. The
 * constructor registers the presenter with the view through setPresenter. Each subscribe call
 * starts a new fetch and keeps its Disposable in a CompositeDisposable, and unsubscribe cancels
 * whatever is still pending.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.orderedbisuness;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderedBusinessPresenter implements OrderedBusinessContract.Presenter {
    private OrderedBusinessContract.View view;
    private DataSource dataSource;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public OrderedBusinessPresenter(OrderedBusinessContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // The fetch runs on io and results arrive on the main thread, because showOrderedBusiness
        // touches views. A failure is shown as a toast.
        Disposable disposable = dataSource.getOrderedBusiness()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderedBusinesses -> view.showOrderedBusiness(orderedBusinesses),
                        throwable -> ToastUtils.showShort(throwable.getMessage()));

        // Kept so that unsubscribe can cancel the request if the view goes away before the request
        // finishes.
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear disposes the held subscriptions but leaves the container usable, so a later
        // subscribe can add to it again; dispose would instead make every later add be disposed at
        // once.
        compositeDisposable.clear();
    }
}
