/*
 * Presenter for card recharge. recharge checks the phone and password lengths on the calling
 * thread and shows a notice at the first failure. When both pass, it sends rechargeByCard on an IO
 * thread and turns either outcome into a PayResult for the view on the main thread. The
 * constructor registers the presenter with the view. All requests share one CompositeDisposable,
 * which unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.card;

import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.PayResult;
import cn.com.chinatelecom.shtel.superapp.enums.PaySourceEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeCardPresenter implements RechargeCardContract.Presenter {


    private RechargeCardContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DataSource dataSource;

    public RechargeCardPresenter(RechargeCardContract.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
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
    public void recharge(String phoneNo, String password) {
        // Spaces are removed before the length check and the request, e.g. " 123 4567 8901 " gives
        // 11 characters and passes.
        String phone = phoneNo.trim().replace(" ","");
        if(phone.length()!= 11){
            view.showNotice("手机号码长度不正确");
            return;
        }
        // The password is checked as given, without trimming, so it must be exactly 18 characters
        // including any spaces.
        if(password.length()!= 18){
            view.showNotice("充值卡密码长度不正确");
            return;
        }
        // Success and failure both open the pay result page. A failure carries the error's
        // message, which can be null for exceptions created without one.
        Disposable disposable = dataSource.rechargeByCard(password, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                result -> {
                    // The cleaned number, not the raw input, goes into the result.
                    PayResult payResult = PayResult.ofSuccess(PaySourceEnum.RECHARGE.getType(), phone, result);
                    view.showPayResultUi(payResult);
                },
                e -> {
                    PayResult payResult = PayResult.ofFail(PaySourceEnum.RECHARGE.getType(), phone, e.getMessage());
                    view.showPayResultUi(payResult);
                });
        compositeDisposable.add(disposable);
    }
}
