/*
 * Sets up the screen for changing the service password. It configures the toolbar, attaches the
 * form fragment, and binds a presenter to that fragment using the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.service;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.PASSWORD_RESET_SERVICE)
public class ModifyServicePasswordActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.service_password_modify_title);
        setDividerColor(R.color.gray_e5);

        ModifyServicePasswordFragment fragment = addFragmentIfNotExists(ModifyServicePasswordFragment::new);
        // The presenter's constructor calls view.setPresenter(this), so this line gives the
        // fragment the presenter that its confirm button and onViewCreated depend on.
        new ModifyServicePasswordPresenter(fragment, Repository.getInstance());
    }
}
