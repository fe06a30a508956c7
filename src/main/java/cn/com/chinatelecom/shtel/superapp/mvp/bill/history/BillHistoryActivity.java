/*
 * Hosts the bill history screen at its router path. It sets up the toolbar, adds the history
 * fragment once, and wires a presenter to that fragment using the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.history;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.BILL_HISTORY)
public class BillHistoryActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.bill_history_title);
        setDividerColor(R.color.gray_e5);

        BillHistoryFragment fragment = addFragmentIfNotExists(BillHistoryFragment::new);
        // The presenter is not kept here, because its constructor registers itself on the fragment
        // through setPresenter.
        new BillHistoryPresenter(fragment, Repository.getInstance());
    }

}
