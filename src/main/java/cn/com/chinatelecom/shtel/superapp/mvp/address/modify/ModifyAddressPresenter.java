/*
 * Presenter for the address-editing screen that runs DataSource requests on the IO scheduler and
 * delivers results to its view on the Android main thread. The constructor passes the starting
 * address style and address to the view, then registers itself as the view's presenter. Saving
 * goes through insertAddress, while the province, city and area lookups each fill their own view
 * callback, with the city and area lookups taking the key of the level above. Every subscription
 * is kept in one CompositeDisposable that unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：修改地址
 */
public class ModifyAddressPresenter implements ModifyAddressContract.Presenter {

    private ModifyAddressContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * getAddressInfo runs before setPresenter, so during that callback the view has not yet been
     * handed this presenter.
     */
    public ModifyAddressPresenter(ModifyAddressContract.View view, DataSource dataSource, int addressStyle, Address address) {
        this.view = view;
        this.dataSource = dataSource;
        view.getAddressInfo(addressStyle, address);
        view.setPresenter(this);
    }

    /**
     * Nothing loads on subscribe; each request starts only when one of the set methods is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes pending requests but keeps the container open, so requests started after
        // an unsubscribe are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public void setAddressInfo(String addressId,
                               String area,
                               String city,
                               String consigneeName,
                               String consigneeTel,
                               String detailAddress,
                               Integer isDefault,
                               String province,
                               Integer userId) {

        // All nine values go to insertAddress in the order received; isDefault and userId are
        // boxed Integers and so can arrive as null.
        Disposable disposable = dataSource.insertAddress(
                addressId,
                area,
                city,
                consigneeName,
                consigneeTel,
                detailAddress,
                isDefault,
                province,
                userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                            // getAddress gets the server's message; a failed request is only
                            // logged and the view gets no callback.
                            view.getAddress(success);
                        },
                        throwable -> LogUtils.e("insertAddress", "insertAddress", throwable));
        compositeDisposable.add(disposable);
    }

    @Override
    public void setAddressProvince() {
        Disposable disposable = dataSource.getAddressProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressResponses -> {
                    view.getAddressProvince(addressResponses);

                }, throwable -> {
                    // A failed province fetch is only logged as text appended to the message, and
                    // the view gets no callback for it.
                    LogUtils.e("addressResponses", "addressProvince" + throwable);
                });

        compositeDisposable.add(disposable);
    }

    @Override
    public void setAddressCity(String provinceKey) {
        Disposable disposable = dataSource.getAddressCity(provinceKey)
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
    public void setAddressArea(String cityKey) {
        Disposable disposable = dataSource.getAddressArea(cityKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressResponses -> {
                    view.getAddressArea(addressResponses);

                }, throwable -> {
                    LogUtils.e("addressResponses", "addressCity" + throwable);
                });


        compositeDisposable.add(disposable);
    }
}
