/*
 * Opens the express screen from its router path. It adds an ExpressFragment only when one isn't
 * already attached, then builds an ExpressPresenter over that fragment and the shared Repository
 * instance.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.express;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MALL_EXPRESS)
public class ExpressActivity extends AppBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExpressFragment expressFragment = addFragmentIfNotExists(ExpressFragment::new);
        // The presenter is not kept in a field, and a new one is built on every onCreate.
        new ExpressPresenter(expressFragment, Repository.getInstance());

    }
}
