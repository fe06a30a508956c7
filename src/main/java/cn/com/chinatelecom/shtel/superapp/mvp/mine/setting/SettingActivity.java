/*
 * Hosts the settings screen. It sets the toolbar icon, title and divider colour, then attaches the
 * settings fragment and builds its presenter on the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.setting;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MINE_SETTING)
public class SettingActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.setting_title);
        setDividerColor(R.color.gray_e5);
        SettingFragment fragment = addFragmentIfNotExists(SettingFragment::new);
        // The presenter registers itself with the fragment through setPresenter. The fragment
        // calls it in both onViewCreated and onResume, so it must be attached first.
        new SettingPresenter(fragment, Repository.getInstance());
    }
}
