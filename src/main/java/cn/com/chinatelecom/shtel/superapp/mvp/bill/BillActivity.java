/*
 * Hosts the bill history screen. onCreate styles the toolbar, then adds or reuses a BillFragment
 * and pairs it with a BillPresenter backed by the shared Repository instance. The presenter's
 * constructor registers itself on the fragment, which lets the fragment subscribe once its view
 * exists.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.BILL)
public class BillActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.bill_title);
        setDividerColor(R.color.gray_e5);

        BillFragment fragment = addFragmentIfNotExists(BillFragment::new);
        // Only the fragment keeps the presenter, through setPresenter. Each run of onCreate builds
        // a new one, recreation included.
        new BillPresenter(fragment, Repository.getInstance());
    }
}
