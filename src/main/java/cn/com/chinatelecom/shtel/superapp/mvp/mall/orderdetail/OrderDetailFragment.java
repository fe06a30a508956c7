/*
 * Inflates the fragment_order_detail layout for the order detail screen and stores the presenter
 * handed to setPresenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;

public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {

    private OrderDetailContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
