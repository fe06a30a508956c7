/*
 * Contract for the bill detail screen. Besides subscribe and unsubscribe, the presenter handles
 * the invoice and pay actions. The view shows the detail, opens the invoice or pay pages, or shows
 * a notice message.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.billdetail;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.BillDetail;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;

public interface BillDetailContract {
    interface Presenter extends BasePresenter {
        void getInvoice();

        void payBill();
    }

    interface View extends BaseView<Presenter> {

        void showBillDetail(BillDetail billDetail, boolean hasPayed);

        void showInvoiceDetailUi(String url);

        void showNotice(String message);

        void showPayUi(BillPayInfo billPayInfo);
    }
}
