/*
 * Hosts the personal-info screen. It puts a back icon and a title on the toolbar, attaches the
 * fragment that shows the avatar, nickname and account details, and wires that fragment to a
 * presenter built on the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MINE_PERSONAL_INFO)
public class PersonalInfoActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.personal_info_title);
        PersonalInfoFragment personalInfoFragment = addFragmentIfNotExists(PersonalInfoFragment::new);
        // The presenter is not kept here. Its constructor hands itself to the fragment through
        // setPresenter, and the fragment's onViewCreated calls presenter.subscribe(), so this has
        // to run before the fragment's view is created.
        new PersonalInfoPresenter(personalInfoFragment, Repository.getInstance());
    }
}
