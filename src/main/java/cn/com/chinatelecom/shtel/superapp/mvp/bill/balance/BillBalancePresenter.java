/*
 * Fetches the phone balance and shows it. Only when the account is pay-after-use does it chain a
 * second request for unpaid bills. Both requests run on the io scheduler, deliver on the main
 * thread and share one CompositeDisposable, so unsubscribe cancels whichever one is still pending.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.balance;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BillBalancePresenter implements BillBalanceContract.Presenter {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BillBalanceContract.View view;
    private DataSource dataSource;

    public BillBalancePresenter(BillBalanceContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;

        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getPhoneBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneBalance -> {
                    view.showBalance(phoneBalance.getBalance());
                    if (phoneBalance.isPayAfterUse()) {
                        // Started inside the first callback, so the bills request waits for the
                        // balance answer. Its disposable joins the same container.
                        loadPayAfterUseBills();
                    }
                }, throwable -> {

                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        // clear() leaves the container reusable, so a later subscribe after the view is recreated
        // still registers its requests.
        compositeDisposable.clear();
    }

    private void loadPayAfterUseBills() {
        Disposable disposable = dataSource.getNotPayBills()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bills -> {
                    view.showPayAfterUseBills(bills);
                }, throwable -> {

                });
        compositeDisposable.add(disposable);
    }
}
