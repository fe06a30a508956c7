/*
 * Declares the card recharge contract. The presenter takes a phone number and a card password, and
 * the view either opens a pay result or shows a short notice.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.card;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;

public interface RechargeCardContract {
    interface View extends BaseView<RechargeCardContract.Presenter> {
        void showPayResultUi(PayResult payResult);
        void showNotice(String message);
    }
    interface Presenter extends BasePresenter {
        void recharge(String phoneNo, String password);
    }
}
