/*
 * Defines the MVP contract for the recharge record screen. The view shows the record list, opens
 * an invoice page by URL and shows notices, while the presenter loads records on subscribe and
 * fetches the invoice for one record.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.record;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;

import java.util.List;

public interface RechargeRecordContract {

    interface View extends BaseView<Presenter> {
        /**
         * 显示充值记录表
         *
         * @param rechargeRecords 充值记录
         */
        void showRechargeRecords(List<RechargeRecord> rechargeRecords);

        /**
         * 显示充值发票详情页面
         *
         * @param invoiceUrl 发票链接
         */
        void showInvoiceDetailUi(String invoiceUrl);

        /**
         * 显示提示信息
         *
         * @param notice 提示信息
         */
        void showNotice(String notice);
    }

    /**
     * Loading the records goes through subscribe, which comes from BasePresenter; getInvoice
     * handles the request for one row.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取充值发票
         *
         * @param rechargeRecord 充值记录
         */
        void getInvoice(RechargeRecord rechargeRecord);
    }
}
