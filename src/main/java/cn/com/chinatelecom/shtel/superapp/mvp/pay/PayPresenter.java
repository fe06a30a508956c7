/*
 * Runs the payment screen for either a recharge or a bill, chosen by paySource. selectPay stores
 * the option index, and pay maps that index to a PayEnum before calling the server. A recharge
 * first gets an order number from getRechargeCustomize and then creates a pay order, while a bill
 * creates its pay order in a single call. handlePayInfo opens a web page from the returned URL or
 * HTML. Every request runs on the io scheduler, reports back on the main thread, and is held in
 * one CompositeDisposable that unsubscribe clears.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.PayInfo;
import cn.com.chinatelecom.shtel.superapp.data.source.DataSource;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.data.vo.RechargePayInfo;
import cn.com.chinatelecom.shtel.superapp.enums.PayEnum;
import cn.com.chinatelecom.shtel.superapp.enums.PaySourceEnum;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter implements PayContract.Presenter {
    private PayContract.View view;
    private DataSource dataSource;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private PaySourceEnum paySource;
    private RechargePayInfo rechargePayInfo;
    private BillPayInfo billPayInfo;

    /**
     * Starts at 0, so confirming without tapping any row pays with the first option.
     */
    private int payIndex = 0;

    public PayPresenter(PayContract.View view, DataSource dataSource, PaySourceEnum paySource, RechargePayInfo rechargePayInfo, BillPayInfo billPayInfo) {
        this.view = view;
        this.dataSource = dataSource;
        this.paySource = paySource;
        this.rechargePayInfo = rechargePayInfo;
        this.billPayInfo = billPayInfo;

        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        switch (paySource) {
            case RECHARGE:
                view.showRechargeInfo(rechargePayInfo.getAccount(), rechargePayInfo.getRechargeAmount(), rechargePayInfo.getPayAmount());
                break;
            case BILL:
                // The bill summary shows the logged-in user's phone number, not a field taken from
                // billPayInfo.
                view.showBillInfo(User.getInstance().getPhoneNumber(), billPayInfo.getAmount());
                break;
        }
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void selectPay(int payIndex) {
        this.payIndex = payIndex;
    }

    @Override
    public void pay() {
        switch (paySource) {
            case RECHARGE:
                payRecharge();
                break;
            case BILL:
                payBill();
                break;
        }
    }

    @Override
    public void cardPay(String cardPassword) {
        // For example, a 17-character password shows a notice and sends nothing.
        if (cardPassword.length() != 18) {
            view.showNotice("11888卡密码长度不正确");
            return;
        }

        // Reads only billPayInfo, which matches the card row being shown only by showBillInfo.
        Disposable disposable = dataSource.payByCard(
                cardPassword, billPayInfo.getBillNo(), billPayInfo.getBillMonth(), billPayInfo.getAmount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paid -> {
                            // A false result leaves the screen open with a toast; only true closes
                            // it. Errors are toasted directly rather than passed through
                            // view.showNotice.
                            if (paid) {
                                ToastUtils.showShort("付款成功，请稍后查询");
                                view.close();
                            } else {
                                ToastUtils.showShort("付款失败");
                            }
                        },
                        throwable -> ToastUtils.showShort(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    private void payRecharge() {
        PayEnum rechargePay = null;
        // Indexes 0 to 2 map to the three online methods. Index 3 or any other value leaves
        // rechargePay null, and the method stops below.
        switch (payIndex) {
            case 0:
                rechargePay = PayEnum.ALI_PAY_RECHARGE;
                break;
            case 1:
                rechargePay = PayEnum.WX_PAY_RECHARGE;
                break;
            case 2:
                rechargePay = PayEnum.ESURFING_PAY_RECHARGE;
                break;
        }

        if (rechargePay == null) {
            ToastUtils.showShort("选择支付方式错误");
            return;
        }

        PayEnum finalRechargePay = rechargePay;
        // Step one: the server builds the recharge order from these fields, and the order number
        // it returns feeds step two.
        Disposable disposable = dataSource.getRechargeCustomize(
                rechargePayInfo.getRechargeType(),
                rechargePayInfo.getCode(),
                rechargePayInfo.getPayAmount(),
                rechargePayInfo.getRechargeAmount(),
                rechargePayInfo.getAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargeCustomizeConfig -> payRecharge(
                        rechargeCustomizeConfig.getOrderNo(), finalRechargePay),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    private void payRecharge(String orderNo, PayEnum rechargePay) {
        // Step two creates the payment for that order using the method's type code, then hands the
        // result to handlePayInfo.
        Disposable disposable = dataSource.createPayOrder(1, orderNo, rechargePay.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        payInfo -> handlePayInfo(rechargePay, payInfo),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    private void payBill() {
        PayEnum billPay = null;
        // Uses the same index mapping as payRecharge, but with the bill values of PayEnum.
        switch (payIndex) {
            case 0:
                billPay = PayEnum.ALI_PAY_BILL;
                break;
            case 1:
                billPay = PayEnum.WX_WAP_BILL;
                break;
            case 2:
                billPay = PayEnum.ESURFING_PAY_BILL;
                break;
        }

        if (billPay == null) {
            ToastUtils.showShort("选择支付方式错误");
            return;
        }

        PayEnum finalBillPay = billPay;
        Disposable disposable = dataSource.payBillOrder(
                billPayInfo.getBillMonth(), billPayInfo.getBillNo(), billPayInfo.getAmount(), billPay.getType())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfo -> handlePayInfo(finalBillPay, payInfo),
                        throwable -> view.showNotice(throwable.getMessage()));
        compositeDisposable.add(disposable);
    }

    private void handlePayInfo(PayEnum payType, PayInfo payInfo) {
        String payUrl = payInfo.getUrl();
        String payHtml = payInfo.getHtml();
        // Either a URL or HTML is enough; only when both are empty is it treated as an error.
        if (TextUtils.isEmpty(payUrl) && TextUtils.isEmpty(payHtml)) {
            view.showNotice("发起支付出错");
            return;
        }

        // Options 1 and 2 of either source open the page that also receives the out-order number,
        // an account and the source type. Option 0 of either source opens the plain pay page.
        if (payType == PayEnum.WX_PAY_RECHARGE || payType == PayEnum.ESURFING_PAY_RECHARGE) {
            Router.gotoPayNeedHandleWebPage("支付订单", payUrl, payHtml, payInfo.getOutOrderNo(), rechargePayInfo.getAccount(), PaySourceEnum.RECHARGE.getType());
        } else if (payType == PayEnum.WX_WAP_BILL || payType == PayEnum.ESURFING_PAY_BILL) {
            Router.gotoPayNeedHandleWebPage("支付账单", payUrl, payHtml, payInfo.getOutOrderNo(), User.getInstance().getPhoneNumber(), PaySourceEnum.BILL.getType());
        } else {
            String title;
            // Only option 0 of a recharge or of a bill reaches this branch, so this check picks
            // between the two titles.
            if (payType == PayEnum.ALI_PAY_RECHARGE) {
                title = "支付订单";
            } else {
                title = "支付账单";
            }
            Router.gotoPayWebPage(title, payUrl, payHtml);
        }
    }
}
