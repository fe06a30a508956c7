/*
 * Opens the mall order detail screen for its route: it attaches an OrderDetailFragment through
 * addFragmentIfNotExists and builds an OrderDetailPresenter from that fragment and the shared
 * Repository instance.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.base.AppBaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts the order detail screen: its fragment and presenter.
 */
@Route(path = RouterConstants.MALL_ORDER_DETAIL)
public class OrderDetailActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderDetailFragment fragment = addFragmentIfNotExists(OrderDetailFragment::new);
        new OrderDetailPresenter(fragment, Repository.getInstance());
    }

}
