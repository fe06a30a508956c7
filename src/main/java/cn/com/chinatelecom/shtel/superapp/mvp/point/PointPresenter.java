/*
 * Fetches the points data from the data source on an IO thread and delivers the results to the
 * view on the main thread. subscribe fetches the balances once and requests the first record page;
 * loadPointConvertRecords requests nextPage and advances the counters on success. Both requests
 * are added to one CompositeDisposable, which unsubscribe clears and leaves usable.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.point;

import cn.com.chinatelecom.shtel.superapp.PageRouteHandler;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.WebPageEnum;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class PointPresenter implements PointContract.Presenter {

    private PointContract.View view;
    private DataSource dataSource;

    private CompositeDisposable compositeDisposable;

    /**
     * 当前加载完成的页
     */
    private int currentPage;
    /**
     * 即将加载的页
     */
    private int nextPage;

    public PointPresenter(PointContract.View view, DataSource dataSource) {
        this.compositeDisposable = new CompositeDisposable();
        this.currentPage = 0;
        this.nextPage = 1;
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getPointInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointInfo -> {
                    LogUtils.i("pointInfo", "pointInfo" + pointInfo.toString());
                    if (pointInfo != null) {
                        view.showPointPlaceholders(false);
                        view.showPointInfo(pointInfo.getUsablePoint(), pointInfo.getBonusCount(),
                                pointInfo.getDuePoints());
                    } else {
                        view.showPointPlaceholders(true);
                    }
                },
                        throwable -> {
                            // On any failure the header shows dash placeholders instead of values.
                            view.showPointPlaceholders(true);
                        });
        compositeDisposable.add(disposable);

        // The first record page is requested independently of the balance request, without waiting
        // for it.
        loadPointConvertRecords();
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void loadPointConvertRecords() {
        Disposable disposable = dataSource.getPointDetail(nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointDetail -> {
                    // Records the page just loaded and moves on: with nextPage 1, currentPage
                    // becomes 1 and nextPage becomes 2. The counters change only on success, so
                    // after a failure the same page is asked for again.
                    currentPage = nextPage++;
                    // When the page just loaded equals the total page count, load-more is turned
                    // off before the items are appended. For example, with a totalPage of 3,
                    // loading stops after the third page.
                    if (Objects.equals(currentPage, pointDetail.getTotalPage())) {
                        view.noMoreRecords();
                    }
                    view.showPointConvertRecords(pointDetail.getPointItems(), true);
                }, throwable -> {
                    view.loadMoreFailed();
                    view.showNotice(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void openPointHome() {
        PageRouteHandler.of(WebPageEnum.NEWUSER_REDBAO).route();
    }
}
