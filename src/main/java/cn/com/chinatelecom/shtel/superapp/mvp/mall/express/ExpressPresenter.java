/*
 * Keeps the view and data source and links itself to the view from its constructor, so creating it
 * is the whole wiring step; subscribe and unsubscribe are empty.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.express;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;

/**
 * Presenter of the express page; there is nothing to load yet.
 */
public class ExpressPresenter implements ExpressContract.Presenter {

    private ExpressContract.View view;
    private DataSource dataSource;

    public ExpressPresenter(ExpressContract.View view, DataSource dataSource) {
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
