/*
 * Screen entry point, reached through the ACCOUNT_PHONE_NO_INFO route, that sets up the toolbar
 * and hosts AccountPhoneNoInfoFragment. It then wires that fragment to an
 * AccountPhoneNoInfoPresenter backed by the shared Repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.ACCOUNT_PHONE_NO_INFO)
public class AccountPhoneNoInfoActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.account_phone_no_info_title);
        setDividerColor(R.color.gray_e5);
        AccountPhoneNoInfoFragment fragment = addFragmentIfNotExists(AccountPhoneNoInfoFragment::new);
        // The constructor registers itself with the fragment through setPresenter, so the instance
        // does not need to be kept here. It must run before the fragment's view is created,
        // because onViewCreated calls presenter.subscribe.
        new AccountPhoneNoInfoPresenter(fragment, Repository.getInstance());
    }
}
