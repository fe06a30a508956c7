package cn.com.chinatelecom.shtel.superapp.mvp.pay.result;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

/**
 * 充值结果Contract。
 */
public interface PayResultContract {

    /**
     * Each call shows one outcome and hides the other.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示支付成功。
         *
         * @param target    充值号码
         * @param payAmount 支付金额
         */
        void showPaySuccess(String target, Long payAmount);

        /**
         * 显示支付失败。
         *
         * @param target       充值号码
         * @param failedReason 失败原因
         */
        void showPayFail(String target, String failedReason);
    }

    /**
     * Adds nothing to BasePresenter. Subscribing pushes the stored result to the view once.
     */
    interface Presenter extends BasePresenter {

    }

}
