/*
 * Loads the detail of one bill and serves the invoice and pay actions for it. subscribe builds the
 * billing cycle from the bill's year and month, fetches the detail and caches it in billDetail.
 * getInvoice and payBill do nothing until that cache is filled. All requests share one
 * CompositeDisposable, so unsubscribe cancels the pending ones.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.billdetail;

import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.data.response.BillDetail;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BillDetailPresenter implements BillDetailContract.Presenter {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BillDetailContract.View view;
    private DataSource dataSource;
    private Bill bill;
    /**
     * Stays null until the first detail load succeeds. Both actions return early while it is null.
     */
    private BillDetail billDetail;

    public BillDetailPresenter(BillDetailContract.View view, DataSource dataSource, Bill bill) {
        this.view = view;
        this.dataSource = dataSource;
        this.bill = bill;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // String concatenation with no separator, so any padding the cycle needs must already be
        // in getMonth()'s text.
        String billCycle = bill.getYear() + bill.getMonth();
        Disposable disposable = dataSource.getBillDetail(billCycle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billDetail -> {
                    this.billDetail = billDetail;
                    // The paid state comes from the list item passed in, not from the fetched
                    // detail.
                    view.showBillDetail(billDetail, bill.hasPayed());
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void getInvoice() {
        // Also keeps a tap that comes before the detail has loaded from sending a request.
        if (billDetail == null) return;
        // Needs the sub-account number from the loaded detail, which is why the null check above
        // must come first.
        Disposable disposable = dataSource.getBillInvoice(bill.getBillNo(), billDetail.getSubAccountNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.showInvoiceDetailUi(s);
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void payBill() {
        if (billDetail == null) return;
        FormatUtils.formatDate(FormatUtils.parseDate(bill.getDateText(), "yyyyMM"), "yyyy-MM");
        // The order money is taken as a double and cast to long, which drops any fraction; 12.9
        // becomes 12. Nothing is requested here, because the view opens the pay page with this
        // info.
        view.showPayUi(new BillPayInfo(bill.getDateText(), bill.getBillNo(), (long) billDetail.getOrderMoney().doubleValue()));
    }
}
