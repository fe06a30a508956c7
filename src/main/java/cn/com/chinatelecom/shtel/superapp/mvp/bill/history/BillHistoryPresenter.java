/*
 * Loads the bill data for the history screen on an IO thread and delivers the results to the view
 * on the main thread. subscribe fetches trends for the six months ending at the previous month. On
 * success it shows the data layout, requests that month's bill, and hands the view a sorted list
 * covering all six months, with an empty BillTrend in place of any missing month. Every request is
 * tracked in one CompositeDisposable, so unsubscribe cancels all of them.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.history;

import android.util.ArrayMap;

import cn.com.chinatelecom.shtel.superapp.data.response.BillTrend;
import cn.com.chinatelecom.shtel.superapp.data.response.MonthBill;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.DateUtils;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BillHistoryPresenter implements BillHistoryContract.Presenter {

    /**
     * Number of months the view draws; a list of exactly this size is treated as complete and is
     * only sorted.
     */
    private static final int BILL_SIZE = 6;

    private BillHistoryContract.View view;

    private CompositeDisposable compositeDisposable;

    private DataSource dataSource;

    /**
     * One month before construction time. The six-month range ends at this month, and its bill is
     * the first one shown.
     */
    private Date lastMonthDate;

    public BillHistoryPresenter(BillHistoryContract.View view, DataSource dataSource) {
        compositeDisposable = new CompositeDisposable();
        this.view = view;
        this.dataSource = dataSource;

        view.setPresenter(this);
        lastMonthDate = DateUtils.getMonth(new Date(), -1);
    }


    @Override
    public void subscribe() {
        loadTrendList();
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    /**
     * 选择月份账单，不需要loading条
     *
     * @param dateText 账单日期
     */
    @Override
    public void loadMonthBill(String dateText) {
        // Dashes are stripped, so a tab's yyyy-MM text and handleTrend's yyyyMM text both reach
        // the data source as yyyyMM.
        Disposable disposable = dataSource.getMonthBill(dateText.replace("-", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(monthBill -> {
                            view.showMonthBill(monthBill);
                        },
                        throwable -> {
                            // A failed month request shows placeholders rather than an error
                            // notice.
                            view.showDefaultMonthBill();
                        });
        compositeDisposable.add(disposable);
    }

    private void loadTrendList() {
        Disposable disposable = dataSource.getBillTrendList(lastMonthDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billTrends -> {
                            view.showDataUi(true);
                            handleTrend(billTrends);
                        },
                        throwable -> {
                            // A trend failure switches to the no-data layout, and no month bill is
                            // requested.
                            view.showDataUi(false);
                        });
        compositeDisposable.add(disposable);
    }

    private void handleTrend(List<BillTrend> billTrends) {
        loadMonthBill(FormatUtils.formatDate(lastMonthDate, "yyyyMM"));

        if (billTrends.size() == BILL_SIZE) {
            // Sorted by BillTrend's own ordering, which decides both bar order and tab order.
            Collections.sort(billTrends);

            view.showBillTrend(billTrends);
            return;
        }

        // fill the months missing from the last six with empty trends
        Map<String, BillTrend> billTrendMap = new ArrayMap<>();
        for (BillTrend billTrend : billTrends) {
            // Keyed by date text, so when a month appears twice the later entry wins.
            billTrendMap.put(billTrend.getDateText(), billTrend);
        }
        List<String> currentRanges = getCurrentRange(lastMonthDate);
        for (String dateText : currentRanges) {
            // A month counts as present only if its date text equals the yyyy-MM string built for
            // it here.
            if (!billTrendMap.containsKey(dateText)) {
                billTrendMap.put(dateText, new BillTrend(dateText));
            }
        }
        List<BillTrend> trendList = new ArrayList<>(billTrendMap.values());
        Collections.sort(trendList);

        view.showBillTrend(trendList);
    }

    private List<String> getCurrentRange(Date date) {
        List<String> ranges = new ArrayList<>();
        // Offsets -5 to 0 give six yyyy-MM strings, oldest first, ending at the given month.
        for (int i = -5; i <= 0; i++) {
            ranges.add(FormatUtils.formatDate(DateUtils.getMonth(date, i), "yyyy-MM"));
        }
        return ranges;
    }

}
