/*
 * Contract for the balance screen. The presenter adds nothing beyond subscribe and unsubscribe.
 * The view shows a balance string and, when the presenter finds a pay-after-use account, the list
 * of unpaid bills.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.balance;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;

import java.util.List;

public interface BillBalanceContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
        /**
         * 显示余额
         * @param balance 余额
         */
        void showBalance(String balance);

        void showPayAfterUseBills(List<Bill> bills);
    }
}
