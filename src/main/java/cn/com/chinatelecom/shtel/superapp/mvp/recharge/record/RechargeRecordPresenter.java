/*
 * Loads recharge records and invoice links from the data source for the recharge record view. Both
 * requests run on the IO scheduler and deliver results on the main thread. Failures reach
 * showNotice with the error message. Their subscriptions sit in one CompositeDisposable that
 * unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.record;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeRecordPresenter implements RechargeRecordContract.Presenter {
    private RechargeRecordContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable;

    public RechargeRecordPresenter(RechargeRecordContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.compositeDisposable = new CompositeDisposable();
        // Registering with the view here is what gives the fragment its presenter reference.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getRechargeRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargeRecords -> view.showRechargeRecords(rechargeRecords),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void getInvoice(RechargeRecord rechargeRecord) {
        // The invoice is requested with the record's recharge number and the current user's phone
        // number, and the returned string is opened as the invoice page URL.
        Disposable disposable = dataSource.getRechargeInvoice(rechargeRecord.getRechargeNo(), User.getInstance().getPhoneNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> view.showInvoiceDetailUi(s),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }
}
