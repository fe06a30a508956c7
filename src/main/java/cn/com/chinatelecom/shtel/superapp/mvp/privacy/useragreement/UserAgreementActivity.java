/*
 * Shows the user agreement beneath a toolbar with a back icon, a title and a divider colour. The
 * agreement fragment is added only if it is not already attached, and then a presenter is created,
 * which registers itself with the fragment through setPresenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.useragreement;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.PRIVACY_USER_AGREEMENT)
public class UserAgreementActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.privacy_user_agreement_title);
        setDividerColor(R.color.black_21);

        UserAgreementFragment fragment = addFragmentIfNotExists(UserAgreementFragment::new);
        new UserAgreementPresenter(fragment);
    }
}
