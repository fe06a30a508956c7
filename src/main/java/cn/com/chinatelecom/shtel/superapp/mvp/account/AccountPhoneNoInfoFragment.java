/*
 * Shows the customer's name and a list of phone-number entries. The name sits in a header above a
 * RecyclerView, and a fixed footer sits below it. The adapter and its header are built in
 * onViewCreated, and then the presenter's load starts. The presenter later pushes results back
 * through showCustomerName and showPhoneNoInfo on the main thread. Tapping an entry's show control
 * flips that entry's show flag and rebinds only that row. The presenter is supplied from outside
 * through setPresenter, and subscribe and unsubscribe follow the view's lifetime.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.AccountPhoneNoInfoAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.DeviceInfo;

import java.util.List;

public class AccountPhoneNoInfoFragment extends BaseFragment
        implements AccountPhoneNoInfoContract.View {

    private AccountPhoneNoInfoContract.Presenter presenter;
    private AccountPhoneNoInfoAdapter phoneNoInfoAdapter;
    /**
     * Points into the header view. It is only valid after onViewCreated, which showCustomerName
     * relies on.
     */
    private TextView customerNameTv;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_phone_no_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.account_phone_no_info_rv);
        recyclerView.setAdapter(phoneNoInfoAdapter = new AccountPhoneNoInfoAdapter());
        // The header and footer are inflated without a parent because the adapter attaches them
        // itself.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_account_phone_no_info, null);
        customerNameTv = headerView.findViewById(R.id.header_account_phone_no_info_customer_name_tv);
        phoneNoInfoAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_account_phone_no_info, null);
        phoneNoInfoAdapter.addFooterView(footerView);
        phoneNoInfoAdapter.addChildClickViewIds(R.id.item_account_phone_no_info_show_tv);
        // The click position counts data items only. The adapter's own notify position also counts
        // the header, so the header count is added to it. For example, with one header, data item
        // 0 is notified at position 1.
        phoneNoInfoAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.item_account_phone_no_info_show_tv) {
                DeviceInfo deviceInfo = phoneNoInfoAdapter.getItem(position);
                // The change is made on the DeviceInfo object itself, so the flag survives
                // rebinding until new data replaces the list.
                deviceInfo.setShow(!deviceInfo.isShow());
                phoneNoInfoAdapter.notifyItemChanged(phoneNoInfoAdapter.getHeaderLayoutCount() + position);
            }
        });

        // Relies on setPresenter having already been called by the hosting activity; otherwise
        // presenter is still null here.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(AccountPhoneNoInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCustomerName(String customerName) {
        // The name is inserted into a formatted string resource rather than shown on its own.
        customerNameTv.setText(getString(R.string.account_phone_no_info_customer_name_holder, customerName));
    }

    @Override
    public void showPhoneNoInfo(List<DeviceInfo> deviceInfoList) {
        phoneNoInfoAdapter.setNewData(deviceInfoList);
    }

    @Override
    public void showNetworkError() {

    }
}
