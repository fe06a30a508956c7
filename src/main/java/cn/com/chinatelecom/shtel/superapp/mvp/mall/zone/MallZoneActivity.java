package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts a mall zone: the style sent by Router.gotoPhoneAndZone is the parent category id.
 */
@Route(path = RouterConstants.MALL_ZONE)
public class MallZoneActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setDividerColor(R.color.gray_e5);
        MallZoneFragment fragment = addFragmentIfNotExists(MallZoneFragment::new);
        // The presenter hands the level to the fragment before its view sends the request.
        new MallZonePresenter(fragment, Repository.getInstance(), getIntent().getIntExtra(RouterConstants.MALL_ZONEORPHONE, 1));
    }
}
