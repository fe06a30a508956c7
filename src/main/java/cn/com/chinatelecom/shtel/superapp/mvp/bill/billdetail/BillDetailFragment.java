/*
 * Renders one bill's detail and offers the action that fits its state: an invoice button for paid
 * bills, or a bottom bar with the order amount and a submit button for unpaid ones. onViewCreated
 * binds every view before presenter.subscribe(), because showBillDetail writes to all of them when
 * the data arrives. Taps go to the presenter, which answers through showInvoiceDetailUi, showPayUi
 * or showNotice; these open another page or show a toast.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.billdetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.BillDetail;
import cn.com.chinatelecom.shtel.superapp.data.vo.BillPayInfo;
import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class BillDetailFragment extends BaseFragment implements BillDetailContract.View {
    private BillDetailContract.Presenter presenter;

    private TextView notPayedMoneyTv;
    private TextView dateTv;
    private TextView shouldPayMoneyTv;
    private TextView totalMoneyTv;
    private TextView payedMoneyTv;

    private TextView getInvoiceTv;
    private ViewGroup bottomLayout;
    private TextView priceTv;
    private TextView submitTv;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bill_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notPayedMoneyTv = view.findViewById(R.id.bill_detail_not_payed_money_tv);
        dateTv = view.findViewById(R.id.bill_detail_date_tv);
        shouldPayMoneyTv = view.findViewById(R.id.bill_detail_should_pay_money_tv);
        totalMoneyTv = view.findViewById(R.id.bill_detail_total_money_tv);
        payedMoneyTv = view.findViewById(R.id.bill_detail_payed_money_tv);

        getInvoiceTv = view.findViewById(R.id.bill_detail_get_invoice_tv);
        bottomLayout = view.findViewById(R.id.bill_detail_bottom_layout);
        priceTv = view.findViewById(R.id.bill_detail_price_tv);
        submitTv = view.findViewById(R.id.bill_detail_submit_tv);
        // Subscribe last, since the detail callback writes to every view field found above.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here drops any pending detail or invoice request, so no callback reaches
        // views that are gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BillDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBillDetail(BillDetail billDetail, boolean hasPayed) {
        // Exactly one of the invoice button and the bottom pay bar ends up visible, and each
        // branch sets its own click listener. A repeated call with the other paid state therefore
        // swaps which one shows.
        if (hasPayed) {
            getInvoiceTv.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            getInvoiceTv.setOnClickListener(v -> {
                presenter.getInvoice();
            });
        } else {
            getInvoiceTv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Price line in three styled spans: a grey label, a small red currency sign, then the
            // amount in larger red text.
            SpanUtils.with(priceTv)
                    .append("订单金额：")
                    .setForegroundColor(getContext().getColor(R.color.gray_33))
                    .setFontSize(16, true)
                    .append("¥")
                    .setForegroundColor(getContext().getColor(R.color.red))
                    .setFontSize(12, true)
                    .append(FormatUtils.formatMoney(billDetail.getOrderMoney().longValue(), false))
                    .setForegroundColor(getContext().getColor(R.color.red))
                    .setFontSize(16, true)
                    .create();

            submitTv.setOnClickListener(v -> {
                presenter.payBill();
            });
        }

        // These amounts are filled in whether or not the bill is paid. formatMoney gets true here
        // but false for the order amount above, so the two are formatted differently.
        notPayedMoneyTv.setText(FormatUtils.formatMoney(billDetail.getAmount(), true));
        // Builds two lines in one TextView. The first holds the settlement period as
        // fromDate-toDate, the second the last payment date. Labels use gray_99 and values use
        // gray_66.
        SpanUtils.with(dateTv)
                .append("结算日期：")
                .setForegroundColor(getContext().getColor(R.color.gray_99))
                .appendLine(billDetail.getFromDate() + "-" + billDetail.getToDate())
                .setForegroundColor(getContext().getColor(R.color.gray_66))
                .append("最后付款日期：")
                .setForegroundColor(getContext().getColor(R.color.gray_99))
                .append(billDetail.getPayDate())
                .setForegroundColor(getContext().getColor(R.color.gray_66))
                .create();
        shouldPayMoneyTv.setText(FormatUtils.formatMoney(billDetail.getPayableCharge(), true));
        totalMoneyTv.setText(FormatUtils.formatMoney(billDetail.getTotalCharge(), true));
        payedMoneyTv.setText(FormatUtils.formatMoney(billDetail.getPayedCharge(), true));
    }

    @Override
    public void showInvoiceDetailUi(String invoiceUrl) {
        // Only navigates. The URL comes from the presenter's invoice request.
        Router.gotoInvoiceDetailPage(invoiceUrl);
    }

    @Override
    public void showNotice(String message) {
        // Used for request failures, so the toast shows the throwable's message.
        ToastUtils.showShort(message);
    }

    @Override
    public void showPayUi(BillPayInfo billPayInfo) {
        Router.gotoPayBillPage(billPayInfo);
    }
}
