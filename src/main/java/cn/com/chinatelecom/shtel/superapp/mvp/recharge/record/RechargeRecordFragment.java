/*
 * Lists the user's recharge records and passes taps on a row's invoice button to the presenter.
 * onViewCreated builds the adapter, a footer notice that links to the bill page and an empty view,
 * hides the list and then asks the presenter to load. showRechargeRecords fills the adapter and
 * shows the list. setPresenter must be called before the view is created, because onViewCreated
 * calls the presenter directly.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.RechargeRecordAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeRecord;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import java.util.List;

public class RechargeRecordFragment extends BaseFragment implements RechargeRecordContract.View {
    private RecyclerView recyclerView;
    private RechargeRecordAdapter rechargeRecordAdapter;
    private RechargeRecordContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recharge_record_rv);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rechargeRecordAdapter = new RechargeRecordAdapter();
        recyclerView.setAdapter(rechargeRecordAdapter);

        // Only taps on a row's get-invoice text reach the child click listener. The tapped
        // position is mapped back to its record, which is passed to getInvoice.
        rechargeRecordAdapter.addChildClickViewIds(R.id.item_recharge_record_get_invoice_tv);
        rechargeRecordAdapter.setOnItemChildClickListener((adapter, view1, position) ->
                presenter.getInvoice(rechargeRecordAdapter.getItem(position)));

        android.view.View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_recharge_record, null);
        TextView noticeMyBillTv = footerView.findViewById(R.id.footer_recharge_record_notice_my_bill_tv);
        // Each style call applies to the text appended just before it, so the leading text is gray
        // and the bill page name is blue and clickable, opening the bill page, while the closing
        // text keeps the default style.
        SpanUtils.with(noticeMyBillTv)
                .append("温馨提示\n如需获取已缴付账单类的电子发票,请至\"")
                .setForegroundColor(getContext().getColor(R.color.gray_66))
                .append("我的账单页面")
                .setClickSpan(getContext().getColor(R.color.blue), false, view1 -> Router.gotoBillPage())
                .append("\"获取。")
                .create();
        rechargeRecordAdapter.addFooterView(footerView);

        android.view.View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_record, null);
        rechargeRecordAdapter.setEmptyView(emptyView);
        // The list starts invisible so the empty view does not appear before any data arrives;
        // showRechargeRecords makes it visible, and on a load error only a notice is shown.
        recyclerView.setVisibility(android.view.View.INVISIBLE);
        presenter.subscribe();
    }

    @Override
    public void setPresenter(RechargeRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRechargeRecords(List<RechargeRecord> rechargeRecords) {
        // setNewData replaces the whole list; an empty list leaves the adapter showing the empty
        // view set up in onViewCreated.
        rechargeRecordAdapter.setNewData(rechargeRecords);
        recyclerView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showInvoiceDetailUi(String invoiceUrl) {
        Router.gotoInvoiceDetailPage(invoiceUrl);
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showShort(notice);
    }
}
