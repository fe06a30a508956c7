/*
 * Decides where the splash screen leads. The advertisement load, capped at three seconds, and the
 * phone-state permission request each set a flag and call countdown. countdown starts a
 * three-second timer only once both have finished, and the timer then opens the privacy consent
 * page or the main page. Tapping a loaded advertisement cancels that pending work and routes to
 * the ad's target instead.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.splash;

import android.Manifest;

import androidx.fragment.app.Fragment;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.Advertisement;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.PageTypeEnum;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashPresenter implements SplashContract.Presenter {
    private SplashContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable;
    /**
     * Set only when the advertisement loads successfully; openAdvertisement does nothing while it
     * is null.
     */
    private Advertisement advertisement;
    /**
     * These two flags gate countdown, and each is set just before its callback calls countdown.
     */
    private boolean hasLoadAdvertisement;
    private boolean hasRequestPermission;

    public SplashPresenter(SplashContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.compositeDisposable = new CompositeDisposable();
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // A load slower than three seconds fails through timeout and takes the error path, which
        // shows the default image and still sets the flag.
        Disposable disposable = dataSource.getSplashAdvertisement()
                .timeout(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertisement -> {
                    this.advertisement = advertisement;
                    view.showAdvertisement(advertisement.getPictureUrl());
                    hasLoadAdvertisement = true;
                    countdown();
                }, throwable -> {
                    view.showDefaultAdvertisement();
                    hasLoadAdvertisement = true;
                    countdown();
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void requestPermissions(Fragment fragment) {
        // The result is recorded whether the permission is granted or denied, so a refusal does
        // not stop the splash from moving on.
        Disposable disposable = new RxPermissions(fragment).request(Manifest.permission.READ_PHONE_STATE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    hasRequestPermission = true;
                    countdown();
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void openAdvertisement() {
        if (advertisement != null) {
            PageRouteHandler pageRouteHandler = PageRouteHandler.of(advertisement);
            if (pageRouteHandler.getPageType() == PageTypeEnum.DEFAULT) {
                return;
            }
            // Clearing first disposes the pending countdown timer, so automatic navigation does
            // not also fire while the ad's target opens.
            compositeDisposable.clear();
            Disposable disposable = pageRouteHandler.route(() -> view.close(), () -> view.close());
            if (disposable != null) {
                compositeDisposable.add(disposable);
            }
        }
    }

    private void countdown() {
        // Example: the ad loads at 1 s and the permission is answered at 4 s. The first call
        // returns here, the second starts the timer, and navigation happens at 7 s.
        if (!hasRequestPermission || !hasLoadAdvertisement) {
            return;
        }
        Disposable disposable = Single.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong, throwable) -> {
                    handleAdvertisementFinishOrError();
                });
        compositeDisposable.add(disposable);
    }

    private void handleAdvertisementFinishOrError() {
        if (!User.hasAgreePrivacy()) {
            view.showAgreePrivacyUi();
        } else {
            view.showMainUi();
        }
    }
}
