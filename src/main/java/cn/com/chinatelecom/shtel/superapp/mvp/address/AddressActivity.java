/*
 * Hosts the saved-address list screen. It sets the toolbar back icon, title and divider colour,
 * obtains the list fragment through addFragmentIfNotExists, then creates an AddressPresenter over
 * Repository.getInstance() that registers itself with that fragment.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.ADDRESS)
public class AddressActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.address_title);
        setDividerColor(R.color.gray_e5);
        AddressFragment addressFragment = addFragmentIfNotExists(AddressFragment::new);
        // The presenter is not stored here; its constructor passes it to the fragment through
        // setPresenter, so the fragment holds the reference.
        new AddressPresenter(addressFragment, Repository.getInstance());
    }
}
