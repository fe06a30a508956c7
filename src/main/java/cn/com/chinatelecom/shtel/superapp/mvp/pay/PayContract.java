/*
 * Contract for the payment screen: the view shows recharge or bill details, and the presenter
 * tracks the chosen method and starts an online or card payment.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface PayContract {
    interface View extends BaseView<Presenter> {
        void showRechargeInfo(String account, Integer rechargeValue, Integer amount);

        void showBillInfo(String account, Long amount);

        void showNotice(String text);

        void close();
    }

    interface Presenter extends BasePresenter {
        void pay();

        /**
         * payType is the zero-based position of the option row in the fragment, from 0 to 3.
         */
        void selectPay(int payType);

        void cardPay(String cardPassword);
    }
}
