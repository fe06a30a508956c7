/*
 * Loads the account's phone-number data off the main thread and passes it to the view. The
 * customer name is passed unchanged. Only device entries whose type equals the mobile-phone type
 * are kept from the device list. Any error goes to showNetworkError. The subscription is held in a
 * CompositeDisposable, so unsubscribe can cancel a request still in flight.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account;

import cn.com.chinatelecom.shtel.superapp.data.response.DeviceInfo;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AccountPhoneNoInfoPresenter implements AccountPhoneNoInfoContract.Presenter {

    private AccountPhoneNoInfoContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Registers itself with the view through setPresenter, so creating the presenter is enough to
     * connect the two.
     */
    public AccountPhoneNoInfoPresenter(AccountPhoneNoInfoContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // The request runs on the io scheduler, and its result or error is delivered on the
        // Android main thread, where the view may be touched.
        Disposable disposable = dataSource
                .getAccountPhoneNoInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountPhoneNoInfo -> {
                    view.showCustomerName(accountPhoneNoInfo.getCustomerName());
                    List<DeviceInfo> deviceList = accountPhoneNoInfo.getDeviceInfos();
                    List<DeviceInfo> mobilePhoneList = new ArrayList<>();
                    // A null or empty device list leads to an empty list being shown, not to
                    // skipping the call.
                    if (!CollectionUtils.isEmpty(deviceList)) {
                        for (DeviceInfo deviceInfo : deviceList) {
                            // equals is called on the enum's type rather than on the device's
                            // value, so a device with a null type is never dereferenced.
                            if (DeviceTypeEnum.MOBILE_PHONE.getType().equals(deviceInfo.getDeviceType())) {
                                mobilePhoneList.add(deviceInfo);
                            }
                        }
                    }
                    view.showPhoneNoInfo(mobilePhoneList);
                }, throwable -> view.showNetworkError());
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // subscribe can add to it again.
        compositeDisposable.clear();
    }
}
