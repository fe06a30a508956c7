/*
 * Drives the new-user offers. subscribe checks whether the new-user gift was already claimed and
 * claims it if not, getUserclaimPoints claims points, and getCheckoutNuserC100J10 reads a flag
 * that can lead to a mall payment order or a web page. Every request runs on the io scheduler,
 * delivers its result on the main thread and reports through view.showNotice. All disposables go
 * into one container that unsubscribe clears. Requests start the next one from inside their
 * callbacks, so clearing also stops later steps that have not begun.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.newuser;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.enums.PayEnum;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewUserInfoPresenter implements NewUserInfoContract.Presenter {
    private NewUserInfoContract.View view;
    private DataSource dataSource;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public NewUserInfoPresenter(NewUserInfoContract.View view, DataSource dataSource){
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }


    @Override
    public void subscribe() {

        Disposable disposableState = dataSource.getNewUserDataState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(claimed -> {
                    // A true result only shows a notice. False starts the claim request, so the
                    // claim is sent only after the state check has answered.
                    if (claimed) {
                        view.showNotice("已领取过，不要重复领取");
                    } else {
                        //没有领取过新人礼包，请求去领取
                        getNewUserData();
                    }
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });

        compositeDisposable.add(disposableState);

    }



    private void getNewUserData() {

        Disposable disposable = dataSource.getNewUserData()
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // A false result shows no notice; only an error reports failure.
                    if (success){
                        view.showNotice("领取成功");
                    }

                }, throwable -> {
                    view.showNotice("领取失败");
                });

        compositeDisposable.add(disposable);

    }


    @Override
    public void unsubscribe() {
        // This also cancels chained steps, such as order lookup or payment creation, that are
        // already running.
        compositeDisposable.clear();
    }

    @Override
    public void getCheckoutNuserC100J10() {
        Disposable disposable = dataSource.getCheckoutNuserC100J10()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nuserCheckoutC100J10 -> {

                    String flag = nuserCheckoutC100J10.getFlag();

                    // Flag "1" looks up the offer's order and then creates its payment, "2"
                    // reports that the user already took part, and "3" opens the web page; any
                    // other value changes nothing on screen.
                    switch (flag) {
                        case "1":
                            getNuserSpecific();
                            break;
                        case "2":
                            view.showNotice("已参加");
                            break;
                        case "3":
                            gotoWebViewPage();
                            break;

                    }

                }, throwable -> {
                    view.showNotice(throwable.getMessage());

                });

        compositeDisposable.add(disposable);

    }

    @Override
    public void getUserclaimPoints() {

        Disposable disposable = dataSource.getUserclaimPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // Unlike getNewUserData, a false result here is shown as already claimed
                    // instead of being ignored.
                    if (success){
                        view.showNotice("领取成功");
                    }else {
                        view.showNotice("已领取，不可重复领取");
                    }
                }, throwable -> {
                    view.showNotice("领取失败");
                });

        compositeDisposable.add(disposable);
    }


    private void gotoWebViewPage() {
        // Opens a fixed mall page in the in-app web view, under its own title.
        Router.gotoWebPage("携号转网", "https://mall.example/shop/wechat/xhzw/info?fbc=30010026");
    }

    public void getNuserSpecific(){
        Disposable disposable = dataSource.getNuserSpecifi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nuserSpecifi -> {
                    // The order number from this response feeds the payment step, so a payment is
                    // created only after the order lookup succeeds.
                    createPayOrder(nuserSpecifi.getOrderNo());
                }, throwable -> {
                    view.showNotice(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }


    private void createPayOrder(String orderNo) {


        Disposable disposable = dataSource.createPayOrder(0, orderNo, PayEnum.CASHIER_PAY_MALL.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfo -> {
                    LogUtils.i("PayInfo", payInfo.toString());

                    String url = payInfo.getUrl();
                    String html = payInfo.getHtml();
                    // Payment needs either a url or an html body. If both are empty, an error
                    // toast is shown directly through ToastUtils and not through the view.
                    // Otherwise both values go to the payment web page, even if one of them is
                    // empty.
                    if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
                        ToastUtils.showShort("发起支付出错");
                    } else {
                        Router.gotoNewUserPayWebPage("支付订单", url, html);
                    }

                }, throwable -> {


                    view.showNotice(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }
}
