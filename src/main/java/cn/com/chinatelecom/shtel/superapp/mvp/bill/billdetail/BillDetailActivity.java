/*
 * Hosts the bill detail screen for one bill passed in through routing. It creates or reuses a
 * BillDetailFragment and pairs it with a BillDetailPresenter that holds the Repository and that
 * bill.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.billdetail;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.BILL_DETAIL)
public class BillDetailActivity extends AppBaseActivity {
    // Injected by BillDetailActivity$$ARouter$$Autowired from the "/bill/bill" extra
    Bill bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.bill_detail);

        BillDetailFragment fragment = addFragmentIfNotExists(BillDetailFragment::new);
        // The presenter reads bill's fields in subscribe, so bill must be filled by the time the
        // fragment's view is created. A null bill fails there.
        new BillDetailPresenter(fragment, Repository.getInstance(), bill);
    }
}
