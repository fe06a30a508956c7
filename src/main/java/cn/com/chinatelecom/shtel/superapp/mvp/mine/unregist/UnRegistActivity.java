/*
 * Hosts the account deregistration screen, registered for router navigation under the
 * KEY_USER_UNREGIST path. onCreate sets the toolbar back icon, title and divider color after
 * super.onCreate, then adds an UnRegistFragment that it creates through a constructor reference.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.unregist;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.KEY_USER_UNREGIST)
public class UnRegistActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.mine_user_unregist);
        setDividerColor(R.color.gray_e5);

        addFragmentIfNotExists(UnRegistFragment::new);
    }
}
