/*
 * Presenter for a province, city and area picker: each set method fetches one level from
 * DataSource on the IO scheduler and hands the list to the matching view callback on the main
 * thread. The city and area requests take the string key of the parent level. Subscriptions gather
 * in a CompositeDisposable that unsubscribe clears, and subscribe loads nothing.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify.province;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：省市区
 */
public class AddressProvincePresenter implements AddressProvinceConstract.Presenter {

    private AddressProvinceConstract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Registering with the view is the last step, so the view can call this presenter as soon as
     * the constructor returns.
     */
    public AddressProvincePresenter(AddressProvinceConstract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void setAddressProvince() {
        Disposable disposable = dataSource.getAddressProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressResponses -> {
                    view.getAddressProvince(addressResponses);

                }, throwable -> {
                    // A failed fetch is logged as text only and the view receives no callback for
                    // that level.
                    LogUtils.e("addressResponses", "addressProvince" + throwable);
                });

        compositeDisposable.add(disposable);
    }

    @Override
    public void setAddressCity(String province) {
        Disposable disposable = dataSource.getAddressCity(province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressResponses -> {
                    view.getAddressCity(addressResponses);

                }, throwable -> {
                    LogUtils.e("addressResponses", "addressCity" + throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void setAddressArea(String city) {
        Disposable disposable = dataSource.getAddressArea(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressResponses -> {
                    view.getAddressArea(addressResponses);

                }, throwable -> {
                    LogUtils.e("addressResponses", "addressArea" + throwable);
                });


        compositeDisposable.add(disposable);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear rather than dispose leaves the container reusable if the view subscribes again and
        // makes further requests.
        compositeDisposable.clear();
    }
}
