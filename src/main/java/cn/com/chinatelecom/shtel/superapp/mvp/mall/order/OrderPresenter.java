/*
 * Serves the order tabs: each method turns a data-source call into a request that runs on the io
 * thread and reports to the view on the main thread, and every subscription goes into one
 * CompositeDisposable. unsubscribe clears that set, cancelling pending requests while leaving it
 * usable for new ones. Failures are only logged, so the view is never told about them.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.order;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter implements OrderContract.Presenter{

    private OrderContract.View view;

    private DataSource dataSource;
    private CompositeDisposable compositeDisposable;

    public OrderPresenter(OrderContract.View view, DataSource dataSource) {
        this.compositeDisposable = new CompositeDisposable();
        this.view = view;
        this.dataSource = dataSource;
        // Registers itself with the view, so building the presenter is all a view needs to do to
        // get one; the disposable set already exists by then.
        view.setPresenter(this);
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }


    @Override
    public void getOrderListForParams(int current,String orderStatus) {
        // Loads a first page; the true flag tells the view to replace its list.
        Disposable disposable = dataSource.getOrderList(current,orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderList -> view.getOrderListData(orderList,true)
                        , throwable -> LogUtils.e("getOrderListForParmas","getOrderListForParmas:"+throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void loadOrderListMore(int current, String orderStatus) {
        // Sends the same request, but false makes the view append the page.
        Disposable disposable = dataSource.getOrderList(current,orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderList -> view.getOrderListData(orderList,false)
                        , throwable -> LogUtils.e("getOrderListForParmas","getOrderListForParmas:"+throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    @Override
    public void createPayOrder(int tempType, String orderNo,String outChannel) {
        // The result reaches the view's getPayInfo, which opens the payment page.
        Disposable disposable = dataSource.createPayOrder(tempType,orderNo,outChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfo -> view.getPayInfo(payInfo)
                        , throwable -> LogUtils.i("createPayOrder","createPayOrder"+throwable.getMessage()));

        compositeDisposable.add(disposable);

    }
}
