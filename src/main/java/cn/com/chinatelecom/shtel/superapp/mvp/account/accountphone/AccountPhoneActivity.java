/*
 * Screen entry point, reached through the ACCOUNT_INFO route, that sets up the toolbar and hosts
 * AccountPhoneInforFragment. The fragment's header is driven by a PersonalInfoPresenter from the
 * personal-info module. The phone and broadband tabs inside it create their own presenters.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo.PersonalInfoPresenter;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.ACCOUNT_INFO)
public class AccountPhoneActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.account_phone_infor);
        setDividerColor(R.color.gray_e5);
        AccountPhoneInforFragment fragment = addFragmentIfNotExists(AccountPhoneInforFragment::new);
        // The fragment's presenter field is assigned only through setPresenter. The fragment
        // therefore depends on this presenter registering itself before its view is created, since
        // onViewCreated calls subscribe.
        new PersonalInfoPresenter(fragment, Repository.getInstance());
    }
}
