/*
 * Configures the toolbar with the login title, reads the phone number and third-party flag from
 * the launching intent, and builds a LoginVerificationCodePresenter over the fragment, the shared
 * Repository and both values.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.verificationcode;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts the code entry for the phone number and third-party flag that the Router extras carry.
 */
@Route(path = RouterConstants.LOGIN_VERIFICATION_CODE)
public class LoginVerificationCodeActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.login_title);
        setDividerColor(R.color.black_21);
        // Null when the extra is absent; it is passed on unchecked.
        String phoneNo = getIntent().getStringExtra(RouterConstants.KEY_PHONE_NO);
        // Defaults to false, the ordinary login, when the caller leaves the flag out.
        boolean isThirdPartyLogin = getIntent().getBooleanExtra(RouterConstants.KEY_THIRD_PARTY_LOGIN, false);
        LoginVerificationCodeFragment fragment = addFragmentIfNotExists(LoginVerificationCodeFragment::new);
        new LoginVerificationCodePresenter(fragment, Repository.getInstance(), phoneNo, isThirdPartyLogin);
    }
}
