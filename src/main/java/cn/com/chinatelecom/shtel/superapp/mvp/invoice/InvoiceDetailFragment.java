/*
 * Displays an invoice as a PDF. onViewCreated finds the PDFView and then starts the presenter,
 * which later hands the downloaded bytes to showInvoiceContent.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.invoice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * 发票详情
 */
public class InvoiceDetailFragment extends BaseFragment implements InvoiceDetailContract.View {

    private PDFView pdfView;

    private InvoiceDetailContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_invoice_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be looked up before subscribe, because the presenter's result is drawn into this
        // view.
        pdfView = view.findViewById(R.id.invoice_detail_pdf_view);

        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a download that is still in flight when the view is torn down.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(InvoiceDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showInvoiceContent(byte[] bytes) {
        // Renders the whole document from memory, with swiping between pages enabled.
        pdfView.fromBytes(bytes).enableSwipe(true).load();
    }
}
