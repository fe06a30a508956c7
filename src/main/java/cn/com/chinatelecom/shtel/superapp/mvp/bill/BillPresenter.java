/*
 * Loads history bills on the io scheduler and turns them into a sectioned list for the view,
 * inserting a year header before the first bill of each year. Every request's disposable goes into
 * one CompositeDisposable, so unsubscribe cancels a load still in flight. The constructor hands
 * the presenter to the view through setPresenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill;

import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillYear;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillPresenter implements BillContract.Presenter {
    /**
     * unsubscribe calls clear() rather than dispose(), which keeps this container usable. A later
     * subscribe after the view is recreated can still add to it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BillContract.View view;
    private DataSource dataSource;

    public BillPresenter(BillContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        Disposable disposable = dataSource.getHistoryBills().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bills -> {
                    List<MultiItemEntity> newBills = new ArrayList<>();
                    // Adds one header per distinct year, in source order. Bills from years A, A, B
                    // give [A header, bill, bill, B header, bill]. If a year reappears after
                    // another year, it gets no second header.
                    Set<String> years = new HashSet<>();
                    for (Bill bill : bills) {
                        if (years.add(bill.getYear())) {
                            newBills.add(new BillYear(bill.getYear()));
                        }
                        newBills.add(bill);
                    }

                    // Any failure only shows the throwable's message as a short toast.
                    view.showBills(newBills);
                }, throwable -> ToastUtils.showShort(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }
}
