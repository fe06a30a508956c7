package cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;

/**
 * Presenter of the order detail page; there is nothing to load yet.
 */
public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    private OrderDetailContract.View view;
    private DataSource dataSource;

    public OrderDetailPresenter(OrderDetailContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
