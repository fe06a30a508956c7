/*
 * Defines the two sides of the bill history screen. The presenter loads data and pushes it into
 * the view, which draws the six-month trend, one month's bill, a toast notice, or the data or
 * no-data layout.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.history;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.BillTrend;
import cn.com.chinatelecom.shtel.superapp.data.response.MonthBill;

import java.util.List;

public interface BillHistoryContract {

    interface View extends BaseView<Presenter> {

        void showBillTrend(List<BillTrend> billTrends);

        void showMonthBill(MonthBill monthBill);

        void showDefaultMonthBill();

        void showNotice(String text);

        void showDataUi(boolean hasData);
    }

    interface Presenter extends BasePresenter {

        void loadMonthBill(String dateText);

    }

}
