/*
 * Shows the phone balance, a list of unpaid bills, and shortcut buttons that route to the
 * recharge, history bill and recharge record pages. onViewCreated binds the views and listeners
 * before calling presenter.subscribe(), so the presenter must already be set, and the results land
 * on amountTv and the adapter. onDestroyView unsubscribes.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.NotPayBillsAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;

import java.util.List;

public class BillBalanceFragment extends BaseFragment implements BillBalanceContract.View {
    private BillBalanceContract.Presenter presenter;

    private TextView amountTv;
    private NotPayBillsAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bill_balance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept as a field because showBalance writes to it after the asynchronous load finishes.
        amountTv = view.findViewById(R.id.bill_balance_amount_tv);
        RecyclerView recyclerView = view.findViewById(R.id.bill_balance_rv);

        view.findViewById(R.id.bill_balance_recharge_tv).setOnClickListener(v -> {
            Router.gotoRechargePage();
        });
        view.findViewById(R.id.bill_balance_history_bill_tv).setOnClickListener(v -> {
            Router.gotoHistoryBillPage();
        });
        view.findViewById(R.id.bill_balance_recharge_record_tv).setOnClickListener(v -> {
            Router.gotoRechargeRecordPage();
        });
        view.findViewById(R.id.bill_balance_invoice_tv).setOnClickListener(v -> {
            Router.gotoRechargeRecordPage();
        });
        recyclerView.setAdapter(adapter = new NotPayBillsAdapter());
        // The listener ignores position, so every unpaid bill row leads to the same bill list page
        // rather than to that bill's detail.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Router.gotoBillPage();
        });
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BillBalanceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBalance(String balance) {
        // The balance string is shown exactly as the presenter receives it.
        amountTv.setText(balance);
    }

    @Override
    public void showPayAfterUseBills(List<Bill> bills) {
        // setNewData replaces any previous rows. The presenter calls this only for pay-after-use
        // accounts, so for other accounts the list is never filled here.
        adapter.setNewData(bills);
    }
}
