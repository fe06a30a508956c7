/*
 * Hosts the broadband detail screen under the router path ACCOUNT_BROADBAND_INFO. It sets up the
 * toolbar, adds the fragment once and wires it to a presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.broadbandinfo;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import java.util.ArrayList;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.ACCOUNT_BROADBAND_INFO)
public class BroadbandInfoActivity extends AppBaseActivity {
    String customerName;

    ArrayList<String> accountList;

    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.broadband_info_title);
        setDividerColor(R.color.gray_e5);
        BroadbandInfoFragment broadbandInfoFragment = addFragmentIfNotExists(BroadbandInfoFragment::new);
        // The presenter receives the three fields as customer name, account list and starting
        // index, and attaches itself to the fragment in its constructor.
        new BroadbandInfoPresenter(broadbandInfoFragment, Repository.getInstance(), customerName, accountList, selectedPosition);
    }
}
