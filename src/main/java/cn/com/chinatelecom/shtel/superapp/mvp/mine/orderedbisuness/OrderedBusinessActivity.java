/*
 * Routed screen for ordered business. It sets the toolbar icon and title, hosts
 * OrderedBusinessFragment, and connects that fragment to an OrderedBusinessPresenter backed by the
 * shared Repository instance.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.orderedbisuness;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MINE_ORDERED_BUSINESS)
public class OrderedBusinessActivity extends AppBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.ordered_business_title);
        OrderedBusinessFragment fragment = addFragmentIfNotExists(OrderedBusinessFragment::new);
        // The presenter is not kept in a field here. Its constructor hands itself to the fragment
        // through setPresenter, and a new one is built on each onCreate.
        new OrderedBusinessPresenter(fragment,Repository.getInstance());
    }
}
