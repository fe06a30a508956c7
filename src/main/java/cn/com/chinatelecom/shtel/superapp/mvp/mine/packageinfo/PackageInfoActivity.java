/*
 * Routed screen for the user's package. It sets the toolbar icon, divider color and title, hosts
 * PackageInfoFragment, and attaches a PackageInfoPresenter that uses the shared Repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.packageinfo;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MINE_PACKAGE)
public class PackageInfoActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setDividerColor(R.color.gray_e5);
        setToolbarTitle(R.string.mine_my_package);
        PackageInfoFragment packageInfoFragment = addFragmentIfNotExists(PackageInfoFragment::new);
        // The fragment's onViewCreated calls presenter.subscribe, so this constructor, which calls
        // setPresenter, has to have run by then.
        new PackageInfoPresenter(packageInfoFragment, Repository.getInstance());
    }
}
