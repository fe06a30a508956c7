/*
 * Presenter that maps each screen action to a WebPageEnum and lets PageRouteHandler perform the
 * navigation, keeping any Disposable it returns so unsubscribe can cancel routes still in flight.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.ass;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AssPresenter implements AssContract.Presenter {

    private DataSource dataSource;
    private AssContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AssPresenter(final AssContract.View view, final DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // no-op
    }

    @Override
    public void unsubscribe() {
        // dispose all rx flux
        compositeDisposable.clear();
    }

    @Override
    public void loadWiredPhoneAss() {
        loadWebUrl(WebPageEnum.INSTALL_MOVE_PROGRESS);
    }

    @Override
    public void loadBroadbandAss() {
        loadWebUrl(WebPageEnum.BROADBAND_SERVICE);
    }

    @Override
    public void loadQueryProgress() {
        loadWebUrl(WebPageEnum.QUERY_PROGRESS);
    }

    @Override
    public void loadQueryGum() {
        loadWebUrl(WebPageEnum.COMPLAINTS_REPORTING_BARRIERS);
    }

    /**
     * All four load methods share this helper, so the tracking rule lives in one place.
     */
    private void loadWebUrl(final WebPageEnum webPageEnum) {
        // route may return null; only a non-null result is tracked, since CompositeDisposable
        // rejects a null with a NullPointerException.
        final Disposable disposable = PageRouteHandler.of(webPageEnum).route();
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }
}
