/*
 * Feeds the package screen. On subscribe it first shows the current user's phone number, passed
 * through EncryptUtils.encryptPhoneNo. It then fetches the package list from the DataSource on an
 * io thread and hands the list to the view on the main thread. The subscription is tracked in a
 * CompositeDisposable so unsubscribe can cancel it. loadDataPackage touches neither the view nor
 * the data source and only routes to the data-package page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.packageinfo;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PackageInfoPresenter implements PackageInfoContract.Presenter {

    private PackageInfoContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PackageInfoPresenter(PackageInfoContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // This runs synchronously before the fetch starts, so the header is filled while the list
        // is still loading.
        view.showPhoneNo(EncryptUtils.encryptPhoneNo(User.getInstance().getPhoneNumber()));
        Disposable disposable = dataSource.getPackageInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packageInfoList -> view.showPackageInfo(packageInfoList), throwable -> {
                });
        // Tracked so that unsubscribe, called from the fragment's onDestroyView, can cancel a
        // fetch still in flight.
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear keeps the container usable, so a later subscribe on the same presenter can still
        // track its fetch.
        compositeDisposable.clear();
    }

    @Override
    public void loadDataPackage() {

        // The route is resolved from WebPageEnum.DATA_PACKAGE through PageRouteHandler rather than
        // through the view's showWebUi.
        PageRouteHandler.of(WebPageEnum.DATA_PACKAGE).route();
    }
}
