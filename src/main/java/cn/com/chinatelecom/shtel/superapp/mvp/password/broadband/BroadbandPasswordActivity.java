/*
 * Hosts the broadband password screen: it sets up the toolbar, adds the form fragment and attaches
 * a presenter backed by the shared Repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.broadband;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.PASSWORD_BROADBAND)
public class BroadbandPasswordActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.broadband_password_title);
        setDividerColor(R.color.gray_e5);

        BroadbandPasswordFragment fragment = addFragmentIfNotExists(BroadbandPasswordFragment::new);
        // The presenter's constructor calls setPresenter on the fragment, so the result need not
        // be kept here; the fragment holds the only reference to it.
        new BroadbandPasswordPresenter(fragment, Repository.getInstance());
    }
}
