/*
 * Hosts the daily check-in screen. It styles the toolbar, adds or reuses CheckInFragment, and ties
 * a new CheckInPresenter to it.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.checkin;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.CHECK_IN)
public class CheckInActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.check_in_title);
        setDividerColor(R.color.gray_e5);
        CheckInFragment fragment = addFragmentIfNotExists(CheckInFragment::new);
        // The presenter's constructor calls setPresenter on the fragment before the fragment's
        // view exists, so the presenter is in place when onViewCreated calls subscribe.
        new CheckInPresenter(fragment, Repository.getInstance());
    }
}
