/*
 * Loads the check-in rules and today's status when the view subscribes, and sends a check-in on
 * request. Each request runs on the io scheduler and delivers on the main thread. All of them go
 * into one CompositeDisposable, so unsubscribe cancels every pending one. Any failure reaches the
 * view as a notice carrying the throwable's message.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.checkin;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class CheckInPresenter implements CheckInContract.Presenter {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CheckInContract.View view;
    private DataSource dataSource;

    public CheckInPresenter(CheckInContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Registers itself with the view at construction, so the view must accept setPresenter
        // before subscribe is ever called.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable rules = dataSource.getCheckInRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkInRules -> view.showRules(checkInRules),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(rules);
        // Status is asked for the current date. A null day count is shown as 0.
        Disposable status = dataSource.getCheckInStatus(new Date())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkInStatus -> view.showCheckInDays(
                        checkInStatus.getCheckInDays() == null ? 0 : checkInStatus.getCheckInDays(),
                        checkInStatus.hasTodayCheckIn()),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(status);
    }

    @Override
    public void unsubscribe() {
        // clear, unlike dispose, keeps the container usable, so requests from a later subscribe or
        // checkIn are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public void checkIn() {
        Disposable disposable = dataSource.checkIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkInResult -> view.showCheckInResult(checkInResult),
                        throwable -> view.showNotice(throwable.getMessage()));
        // Tracked too, so leaving the screen mid-request drops the result instead of calling the
        // destroyed view.
        compositeDisposable.add(disposable);
    }
}
