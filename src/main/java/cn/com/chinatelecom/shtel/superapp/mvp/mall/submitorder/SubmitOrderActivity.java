/*
 * Entry screen for submitting a mall order, reached through its route with an OrderSKU in the
 * "sku" extra. It sets up the toolbar, attaches the fragment and builds the presenter with the
 * repository and that SKU.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.MALL_SUBMIT_ORDER)
public class SubmitOrderActivity extends AppBaseActivity {

    @Autowired(name = "sku")
    OrderSKU orderSKU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarNavigationIcon(R.mipmap.ic_common_back_black);
        setToolbarTitle(R.string.submit_order_title);
        setDividerColor(R.color.gray_e5);

        SubmitOrderFragment fragment = addFragmentIfNotExists(SubmitOrderFragment::new);
        // orderSKU is read here, so the "sku" extra has to be injected before this point, or the
        // presenter receives null.
        new SubmitOrderPresenter(fragment, Repository.getInstance(), orderSKU);
    }


}
