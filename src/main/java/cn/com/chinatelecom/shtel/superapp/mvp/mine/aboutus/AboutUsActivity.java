/*
 * Screen reached through the router path MINE_ABOUT_US. It sets the toolbar's back icon, title and
 * divider color, then hosts AboutUsFragment, which shows the version text. No presenter is
 * attached to this screen.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.aboutus;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MINE_ABOUT_US)
public class AboutUsActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.mine_about_us);
        setDividerColor(R.color.bg_view_E5);
        addFragmentIfNotExists(AboutUsFragment::new);
    }
}
