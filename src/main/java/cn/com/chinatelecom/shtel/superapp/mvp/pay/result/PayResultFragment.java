/*
 * Renders a payment result screen. onViewCreated binds the views, wires rows to the balance,
 * history bill, recharge record and main pages, and then asks the presenter to subscribe. The
 * presenter answers with either showPaySuccess or showPayFail, which switch between the success
 * and fail layouts and rewrite the shared detail text. setPresenter must run before onViewCreated,
 * because both lifecycle callbacks use the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.pay.result;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;

public class PayResultFragment extends BaseFragment implements PayResultContract.View {

    private ViewGroup successLayout;
    private TextView successMoneyTv;
    private ViewGroup failLayout;
    private TextView failReasonTv;
    private TextView detailTv;
    private TextView resultTv;

    private PayResultContract.Presenter presenter;

    public PayResultFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pay_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        successLayout = view.findViewById(R.id.recharge_result_success_layout);
        successMoneyTv = view.findViewById(R.id.recharge_result_success_money_tv);
        failLayout = view.findViewById(R.id.recharge_result_fail_layout);
        failReasonTv = view.findViewById(R.id.recharge_result_fail_reason_tv);
        detailTv = view.findViewById(R.id.recharge_result_detail_tv);
        resultTv = view.findViewById(R.id.recharge_result_tv);

        view.findViewById(R.id.recharge_result_balance_layout).setOnClickListener(v -> Router.gotoBillBalancePage());
        view.findViewById(R.id.recharge_result_history_bill_layout).setOnClickListener(v -> Router.gotoHistoryBillPage());
        view.findViewById(R.id.recharge_result_invoice_layout).setOnClickListener(v -> Router.gotoRechargeRecordPage());
        resultTv.setText("返回首页");
        resultTv.setOnClickListener(v -> Router.gotoMainPage());

        // Called last, so that every view field is bound before the presenter pushes a result into
        // showPaySuccess or showPayFail.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe in onViewCreated; the presenter's unsubscribe body is empty, so
        // nothing is released here.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(PayResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPaySuccess(String target, Long payAmount) {
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        // Built once and reused, so the large amount view and the second line of the detail view
        // always show the same text.
        String moneyText = "支付金额：" + FormatUtils.formatMoney(payAmount, true);
        successMoneyTv.setText(moneyText);
        String targetText = "充值号码：" + target;
        SpanUtils.with(detailTv)
                .appendLine(targetText)
                .append(moneyText)
                .create();
    }

    @Override
    public void showPayFail(String target, String failedReason) {
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        failReasonTv.setText(failedReason);
        String targetText = "充值号码：" + target;
        // Only the number line is written here, so after a failure the detail view shows no amount
        // line.
        SpanUtils.with(detailTv)
                .appendLine(targetText)
                .create();
    }


}
