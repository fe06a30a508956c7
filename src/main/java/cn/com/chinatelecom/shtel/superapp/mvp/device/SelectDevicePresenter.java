/*
 * Drives the device-selection screen. It loads the device list for the given type, and it resolves
 * a chosen device to a business URL through the DataSource. Both requests run on the io scheduler
 * and deliver on the main thread. Their disposables share one CompositeDisposable, which
 * unsubscribe clears. The constructor registers the presenter with the view, so it has to be built
 * before the view calls subscribe.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.device;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectDevicePresenter implements SelectDeviceContract.Presenter {

    private SelectDeviceContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DeviceTypeEnum deviceType;
    private Integer pageId;
    private String title;

    public SelectDevicePresenter(SelectDeviceContract.View view, DataSource dataSource,
                                 DeviceTypeEnum deviceType, Integer pageId, String title) {
        this.view = view;
        this.dataSource = dataSource;

        this.deviceType = deviceType;
        this.pageId = pageId;
        this.title = title;

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Sent before the list request, so the view already has the type when any rows arrive.
        view.setDeviceType(deviceType);
        Disposable disposable = dataSource.getDeviceList(deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> view.showDeviceList(strings),
                        throwable -> ToastUtils.showShort(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void selectDevice(String device) {
        // pageId and title come from the launching extras, and the URL the server returns is
        // paired with that title. A failure only shows the error message as a toast.
        Disposable disposable = dataSource.getBusinessUrl(pageId, device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> view.showWebPage(title, url),
                        throwable -> ToastUtils.showShort(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }
}
