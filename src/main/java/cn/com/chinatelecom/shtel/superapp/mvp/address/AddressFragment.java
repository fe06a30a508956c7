/*
 * Lists the user's saved addresses and turns taps into actions. After the view is built it
 * attaches the adapter and asks the presenter to load the list; modify taps open the edit page
 * with the row's address, while delete and default taps go to the presenter by address id. When
 * the presenter reports a delete or default change, the fragment reloads the list and toasts the
 * returned message. If the host activity's intent carries isChioce equal to "1", tapping a row
 * returns that address as the activity result and closes the screen.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.AddressAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import java.util.List;

public class AddressFragment extends BaseFragment implements AddressContract.View {

    private RecyclerView recyclerView;
    private AddressAdapter addressAdapter;
    private AddressContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_address;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.address_rv);
        // Add passes 1 with no address; modify rows below pass 2 together with the row's address.
        view.findViewById(R.id.address_add_tv).setOnClickListener(v -> Router.gotoAddAddressPage(1));
        addressAdapter = new AddressAdapter();
        recyclerView.setAdapter(addressAdapter);
        // The presenter must already be set through setPresenter before this runs, since subscribe
        // is called on it here.
        presenter.subscribe();

        // BaseQuickAdapter reports child clicks only for view ids registered this way, so each id
        // handled in the switch below needs a line here.
        addressAdapter.addChildClickViewIds(R.id.item_address_modify_tv);
        addressAdapter.addChildClickViewIds(R.id.item_address_delete_tv);
        addressAdapter.addChildClickViewIds(R.id.item_address_default_cb);
        addressAdapter.setOnItemChildClickListener((baseAdapter, v, position) -> {
            Address adapterItem = addressAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.item_address_modify_tv:
                    Router.gotoAddAddressUpdate(2, adapterItem);
                    break;
                case R.id.item_address_default_cb:
                    presenter.setUserDefaultAddress(adapterItem.getId());
                    break;
                case R.id.item_address_delete_tv:
                    presenter.setDelAddress(adapterItem.getId());
                    break;
                default:
                    break;
            }
        });
        addressAdapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            // The isEmpty check guards against a missing extra before equals; any value other than
            // "1" makes a row tap do nothing.
            String isChioce = getActivity().getIntent().getStringExtra("isChioce");
            LogUtils.i("itemMsg：", "isChioce：" + isChioce);
            if (!TextUtils.isEmpty(isChioce) && isChioce.equals("1")) {
                Address adapterItem = addressAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("address", adapterItem);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the add or edit page.
        presenter.subscribe();
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void setPresenter(AddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAddress(List<Address> data) {
        addressAdapter.setNewData(data);
    }

    @Override
    public void getDelAddress(String msg) {
        // The list is refetched from the data source rather than changed locally; an empty or null
        // message shows no toast.
        presenter.subscribe();
        recyclerView.setAdapter(addressAdapter);
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void setUserDefaultAddress(String msg) {
        presenter.subscribe();
        recyclerView.setAdapter(addressAdapter);
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }
}
