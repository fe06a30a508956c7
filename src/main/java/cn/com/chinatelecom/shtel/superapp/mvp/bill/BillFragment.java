/*
 * Shows the history bill list in a RecyclerView and opens a bill's detail page when its function
 * text is tapped. setPresenter must run before onViewCreated, because onViewCreated ends by
 * calling presenter.subscribe(). onDestroyView unsubscribes so pending loads stop. Results come
 * back through showBills, which replaces the adapter's data.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.BillAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Bill;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillFragment extends BaseFragment implements BillContract.View {
    private BillContract.Presenter presenter;

    private BillAdapter billAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bill;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.bill_rv);
        // The adapter is assigned inline because showBills and the click listener below both read
        // the billAdapter field.
        recyclerView.setAdapter(billAdapter = new BillAdapter());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        billAdapter.addChildClickViewIds(R.id.item_bill_function_tv);
        billAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Position indexes the mixed list built by the presenter. The cast therefore relies on
            // only Bill rows holding a clickable item_bill_function_tv view.
            Bill bill = (Bill) billAdapter.getData().get(position);
            Router.gotoBillDetail(bill);
        });
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(BillContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBills(List<MultiItemEntity> bills) {
        billAdapter.setNewData(bills);
    }
}
