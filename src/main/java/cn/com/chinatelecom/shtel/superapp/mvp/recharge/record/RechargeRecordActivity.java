/*
 * Hosts the recharge record screen: it sets the toolbar back icon and title, hides the divider,
 * adds the list fragment and binds a presenter to it that is backed by the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.record;

import android.os.Bundle;
import android.view.View;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.RECHARGE_RECORD)
public class RechargeRecordActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.bill_balance_recharge_record);
        getDividerView().setVisibility(View.GONE);
        RechargeRecordFragment rechargeRecordFragment = addFragmentIfNotExists(RechargeRecordFragment::new);
        // The presenter's constructor gives itself to the fragment through setPresenter, and the
        // fragment uses that reference in onViewCreated.
        new RechargeRecordPresenter(rechargeRecordFragment, Repository.getInstance());
    }
}
