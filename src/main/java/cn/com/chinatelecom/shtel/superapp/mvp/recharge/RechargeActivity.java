/*
 * Sets up the toolbar, reads the recharge type from the launching intent and constructs a
 * RechargePresenter over the fragment, the shared Repository and that type.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.enums.RechargeTypeEnum;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts RechargeFragment. Router.gotoRechargePage(int) sends the tab to open under "rechargeType";
 * without it the mobile tab opens.
 */
@Route(path = RouterConstants.RECHARGE)
public class RechargeActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.recharge_title);
        setDividerColor(R.color.gray_e5);
        // The int is passed on without checking it against RechargeTypeEnum, so any value the
        // caller sends reaches the presenter as is.
        int rechargeType = getIntent().getIntExtra(RouterConstants.KEY_RECHARGE_TYPE,
                RechargeTypeEnum.MOBILE_PHONE_RECHARGE.getType());
        RechargeFragment fragment = addFragmentIfNotExists(RechargeFragment::new);
        // The activity keeps no reference to the presenter it constructs.
        new RechargePresenter(fragment, Repository.getInstance(), rechargeType);
    }
}
