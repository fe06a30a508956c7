/*
 * Configures the toolbar, reads the third-party flag from the launching intent and builds a
 * LoginInputPhoneNoPresenter over the fragment, the shared Repository and that flag, keeping no
 * reference to the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.inputphoneno;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts the phone-number entry. The third-party flag (bind mode) comes from the Router extra.
 */
@Route(path = RouterConstants.LOGIN_INPUT_PHONENO)
public class LoginInputPhoneNoActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.login_title);
        setDividerColor(R.color.black_21);
        // A missing extra reads as false, so a launch without the flag opens the ordinary login
        // rather than bind mode.
        boolean isThirdPartyLogin = getIntent().getBooleanExtra(RouterConstants.KEY_THIRD_PARTY_LOGIN, false);
        LoginInputPhoneNoFragment fragment = addFragmentIfNotExists(LoginInputPhoneNoFragment::new);
        new LoginInputPhoneNoPresenter(fragment, Repository.getInstance(), isThirdPartyLogin);
    }
}
