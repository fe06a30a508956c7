/*
 * Sets up the login-choice screen: it styles the toolbar, attaches a LoginSelectFragment and
 * connects it to a new LoginSelectPresenter backed by the shared Repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.select;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.LOGIN_SELECT)
public class LoginSelectActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.login_title);
        setDividerColor(R.color.black_21);
        LoginSelectFragment loginFragment = addFragmentIfNotExists(LoginSelectFragment::new);
        // The presenter is not stored here, because its constructor calls setPresenter on the
        // fragment. After the activity is recreated, a fresh presenter is attached to whichever
        // fragment instance is returned.
        new LoginSelectPresenter(loginFragment, Repository.getInstance());
    }

}
