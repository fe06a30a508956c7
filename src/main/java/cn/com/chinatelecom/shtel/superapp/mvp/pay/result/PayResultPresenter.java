/*
 * Holds one payment result and registers itself with the view on construction. When the view
 * subscribes, it pushes the result to showPaySuccess or showPayFail, depending on its success
 * flag. It keeps no subscriptions, so unsubscribe does nothing.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay.result;

import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;

/**
 * 充值结果Presenter。
 */
public class PayResultPresenter implements PayResultContract.Presenter {

    private PayResultContract.View view;
    private PayResult payResult;

    public PayResultPresenter(PayResultContract.View view, PayResult payResult) {
        this.view = view;
        this.payResult = payResult;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        if (payResult.isSuccessful()) {
            view.showPaySuccess(payResult.getTarget(), payResult.getPayAmount());
        } else {
            view.showPayFail(payResult.getTarget(), payResult.getFailedReason());
        }

    }

    @Override
    public void unsubscribe() {

    }

}
