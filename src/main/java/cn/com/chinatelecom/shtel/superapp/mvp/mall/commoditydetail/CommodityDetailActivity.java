/*
 * Puts the detail fragment straight into the window's content view with no app toolbar. It then
 * constructs a CommodityDetailPresenter with the shared Repository and the commodity id string
 * taken from the launching intent.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.commoditydetail;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts the commodity detail; the fragment draws its own top bar, so it fills the content area.
 */
@Route(path = RouterConstants.MALL_COMMODITY_DETAIL)
public class CommodityDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommodityDetailFragment fragment = addFragmentIfNotExists(android.R.id.content, CommodityDetailFragment::new);
        // The id is read as a string and is null when the extra is missing.
        new CommodityDetailPresenter(fragment, Repository.getInstance(),
                getIntent().getStringExtra(RouterConstants.KEY_COMMODITY_ID));
    }
}
