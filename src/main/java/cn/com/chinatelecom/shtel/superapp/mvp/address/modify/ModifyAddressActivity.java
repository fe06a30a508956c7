package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts the address editor: style 1 adds an address, 2 edits the Address sent with it.
 */
@Route(path = RouterConstants.ADDRESS_MODIFY)
public class ModifyAddressActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.address_title);
        setDividerColor(R.color.gray_e5);
        ModifyAddressFragment fragment = addFragmentIfNotExists(ModifyAddressFragment::new);
        // Built before the fragment's view exists, so edit mode can prefill the form.
        new ModifyAddressPresenter(fragment, Repository.getInstance(),
                getIntent().getIntExtra(RouterConstants.KEY_ADDRESS_STYLE, 1),
                (Address) getIntent().getSerializableExtra(RouterConstants.KEY_ADDRESS));
    }
}
