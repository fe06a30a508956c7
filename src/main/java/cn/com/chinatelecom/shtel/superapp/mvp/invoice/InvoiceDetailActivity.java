/*
 * Sets up the back-arrow toolbar, title and divider, then reads the invoice link from the
 * launching intent and constructs an InvoiceDetailPresenter over the fragment, the shared
 * Repository and that link. The activity keeps no reference to the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.invoice;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts InvoiceDetailFragment for the invoice link that Router.gotoInvoiceDetailPage sends under
 * KEY_INVOICE_URL.
 */
@Route(path = RouterConstants.INVOICE_DETAIL)
public class InvoiceDetailActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.invoice_detail_title);
        setDividerColor(R.color.gray_e5);
        // getStringExtra gives null when the extra is absent, and that null is handed on to the
        // presenter unchanged.
        String invoiceUrl = getIntent().getStringExtra(RouterConstants.KEY_INVOICE_URL);
        InvoiceDetailFragment fragment = addFragmentIfNotExists(InvoiceDetailFragment::new);
        new InvoiceDetailPresenter(fragment, Repository.getInstance(), invoiceUrl);
    }
}
