/*
 * Sets up the fixed-network account binding screen. It styles the toolbar and reads whether the
 * visit comes from registration. It then adds or reuses the fragment and builds a presenter for it
 * with that flag.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.bindfixednet;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts BindFixedNetAccountFragment. Router.gotoBindFixedNetAccountPage sends whether the page is
 * reached from registration under ACCOUNT_BIND_FIXED_NET_BIND.
 */
@Route(path = RouterConstants.ACCOUNT_BIND_FIXED_NET)
public class BindFixedNetAccountActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.bind_fixed_net_account_title);
        setDividerColor(R.color.gray_e5);
        // A missing extra reads as false, so opening the page without it treats the visit as not
        // coming from registration.
        boolean isRegisterBind = getIntent().getBooleanExtra(RouterConstants.ACCOUNT_BIND_FIXED_NET_BIND, false);
        BindFixedNetAccountFragment fragment = addFragmentIfNotExists(BindFixedNetAccountFragment::new);
        // Built on every onCreate, including after recreation, so a fragment restored by
        // addFragmentIfNotExists is handed to a new presenter as well.
        new BindFixedNetAccountPresenter(fragment, Repository.getInstance(), isRegisterBind);
    }
}
