/*
 * Invoice-detail contract: the view receives the invoice file as raw bytes, and the presenter
 * offers only what BasePresenter declares.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.invoice;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface InvoiceDetailContract {

    interface View extends BaseView<Presenter> {

        void showInvoiceContent(byte[] content);
    }

    interface Presenter extends BasePresenter {

    }
}
