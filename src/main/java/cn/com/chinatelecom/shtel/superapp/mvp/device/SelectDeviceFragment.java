/*
 * Shows the device list in a RecyclerView and forwards a tapped item to the presenter, which
 * answers by opening a web page through Router. The presenter is injected through setPresenter
 * before the view exists. onViewCreated starts it with subscribe, and onDestroyView stops it with
 * unsubscribe, so requests live only as long as the view.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.device;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.DeviceAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;

import java.util.List;

public class SelectDeviceFragment extends BaseFragment implements SelectDeviceContract.View {

    private SelectDeviceContract.Presenter presenter;
    private DeviceAdapter deviceAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_device;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.select_device_rv);
        // The adapter is created here, and subscribe calls setDeviceType on it, so the presenter
        // must not be subscribed before this line runs.
        recyclerView.setAdapter(deviceAdapter = new DeviceAdapter());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The clicked row's string is passed to the presenter as the device identifier.
        deviceAdapter.setOnItemClickListener((adapter, v, position) ->
                presenter.selectDevice(deviceAdapter.getItem(position)));

        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter's pending requests so that no result reaches a fragment whose
        // views are gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(SelectDeviceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDeviceType(DeviceTypeEnum deviceType) {
        deviceAdapter.setDeviceTypeEnum(deviceType);
    }

    @Override
    public void showDeviceList(List<String> deviceList) {
        deviceAdapter.setNewData(deviceList);
        deviceAdapter.setEmptyView(R.layout.layout_no_record);
    }

    @Override
    public void showWebPage(String title, String url) {
        Router.gotoWebPage(title, url);
    }
}
