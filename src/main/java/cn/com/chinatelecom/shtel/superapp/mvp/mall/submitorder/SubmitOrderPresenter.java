/*
 * Drives the submit order flow: it shows the SKU, loads the user's addresses to preselect one, and
 * on submit creates the order and then a payment order before routing to the pay page. Network
 * calls run on the io scheduler and report on the main thread, and each subscription is kept in
 * one CompositeDisposable that unsubscribe clears. The chosen address id is shared state written
 * by the address load and by selectAddress, and read by submitOrder.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.enums.PayEnum;
import cn.com.chinatelecom.shtel.superapp.util.CollectionUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubmitOrderPresenter implements SubmitOrderContract.Presenter {

    private SubmitOrderContract.View view;
    private DataSource dataSource;

    private OrderSKU orderSKU;

    /**
     * Null until an address is preselected or picked; submitOrder refuses to proceed while it is
     * empty.
     */
    private String addressId;

    /**
     * clear() disposes the held subscriptions but keeps the container usable, so a later subscribe
     * can add to it again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public SubmitOrderPresenter(SubmitOrderContract.View view, DataSource dataSource, OrderSKU orderSKU) {
        this.view = view;
        this.dataSource = dataSource;
        this.orderSKU = orderSKU;
        // Registers with the view here, so the view can call subscribe once its own views are
        // ready.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // The SKU comes straight from the injected object; only the addresses need a request.
        view.showSku(orderSKU);
        Disposable disposable = dataSource.getAddressList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // An address picked before the list arrived stays chosen.
                    if (addressId != null) {
                        return;
                    }
                    // Preference order: the first entry with isDefault equal to 1, otherwise the
                    // first entry; e.g. isDefault values [0, null, 1] pick the third.
                    if (!CollectionUtils.isEmpty(addresses)) {
                        for (Address cur : addresses) {
                            // Comparing from the Integer side keeps a null isDefault from throwing
                            // during unboxing.
                            if (Integer.valueOf(1).equals(cur.getIsDefault())) {
                                view.showAddress(cur);
                                addressId = cur.getId();
                                break;
                            }
                        }
                        if (addressId == null) {
                            view.showAddress(addresses.get(0));
                            addressId = addresses.get(0).getId();
                        }
                    }
                    else {
                        view.showHasNoAddress();
                    }
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                    view.showHasNoAddress();
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void selectAddress(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public void submitOrder() {
        // TextUtils.isEmpty catches both a null id and an empty one.
        if (TextUtils.isEmpty(addressId)) {
            view.showNotice("尚未选择地址");
            return;
        }
        LogUtils.i("SubmitOrder", "orderSku: " + orderSKU);
        // Sends sale id, SKU id, amount and address id; the returned order number feeds
        // createPayOrder, so payment starts only after the order exists.
        Disposable disposable = dataSource.submitOrder(orderSKU.getSaleId(), orderSKU.getSkuId(), orderSKU.getAmount(), addressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    createPayOrder(order.getOrderNo());
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });

        compositeDisposable.add(disposable);

    }

    /**
     * Requests payment details for a submitted order; the response carries a url or an html body
     * for the pay web page.
     */
    private void createPayOrder(String orderNo) {
        Disposable disposable = dataSource.createPayOrder(0, orderNo, PayEnum.CASHIER_PAY_MALL.getType())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfo -> {
                    LogUtils.i("PayInfo", payInfo.toString());
                    String url = payInfo.getUrl();
                    String html = payInfo.getHtml();
                    // With neither url nor html there is nothing to load, so the user lands on the
                    // mall order list instead, as the order was already created.
                    if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
                        view.showNotice("发起支付出错");
                        Router.gotoMallOrderPage();
                        return;
                    }
                    Router.gotoPayWebPage("支付订单", url, html);
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                    // Same fallback on error: the order exists, so the user goes to the order list
                    // rather than staying on this form.
                    Router.gotoMallOrderPage();
                });

        compositeDisposable.add(disposable);
    }
}
