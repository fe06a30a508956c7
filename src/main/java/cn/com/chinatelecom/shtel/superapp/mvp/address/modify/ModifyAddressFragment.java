/*
 * Add or edit form for a delivery address: receiver, phone, a province, city and area region, and
 * a detail line. The mode and any address to edit arrive through getAddressInfo, which has to run
 * before onViewCreated for the edit prefill to see them. The region comes from a bottom-sheet
 * dialog that walks three levels; each level's list is loaded by the presenter into one shared
 * adapter, and addressStatus tracks which level a tapped row belongs to. Save checks the fields
 * and hands them to the presenter, and getAddress shows the result message and closes the screen.
 * A contact pick can fill the receiver and phone.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.adapter.AddressResponseAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rey.material.app.BottomSheetDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyAddressFragment extends BaseFragment implements ModifyAddressContract.View, View.OnClickListener {

    String TAG = "ModifyAddressFragment";
    private Button btn_address_save;
    private EditText modify_address_receiver_et;
    private EditText modify_address_phone_no_et;
    private EditText modify_address_detail_et;
    private ImageView modify_address_contact_iv;
    private ImageView modify_address_location_iv;
    private LinearLayout ll_address_place;
    private ImageView modify_address_clear_iv;
    private AddressResponseAdapter addressResponseAdapter;
    private TextView modify_address_select_region_tv;
    private ModifyAddressContract.Presenter presenter;
    /**
     * Key of the province last picked in the dialog; the city tab reloads cities with it, and it
     * is null until a province is picked.
     */
    private String provinceKey;
    /**
     * Dialog level: 0 province, 1 city, 2 area; it decides what a tap on a list row means.
     */
    private int addressStatus = 0;
    /**
     * Region committed to the form as province, city, area. Save needs index 2 non-empty, so in
     * add mode nothing saves until a full region has been picked.
     */
    private String[] addressRegion = new String[3];
    /**
     * The dialog's picks, in the same roles; they replace addressRegion only once an area is picked.
     */
    private String[] pickedRegion = new String[3];
    /**
     * Form mode set by getAddressInfo: 1 adds, with no prefill and a null id and default flag
     * sent; any other value edits address. It stays 0 when getAddressInfo is never called, which
     * counts as edit mode.
     */
    private int addressStyle;
    private String consignName;
    private String consignTel;
    private String addressdetail;
    private int isDefault;
    private String province;
    private String city;
    private String area;
    /**
     * Address being edited; its id and default flag are sent on save in edit mode.
     */
    private Address address;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_modity_address;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn_address_save = view.findViewById(R.id.btn_address_save);
        modify_address_receiver_et = view.findViewById(R.id.modify_address_receiver_et);
        modify_address_phone_no_et = view.findViewById(R.id.modify_address_phone_no_et);
        modify_address_detail_et = view.findViewById(R.id.modify_address_detail_et);
        modify_address_contact_iv = view.findViewById(R.id.modify_address_contact_iv);
        modify_address_location_iv = view.findViewById(R.id.modify_address_location_iv);
        ll_address_place = view.findViewById(R.id.ll_address_place);
        modify_address_clear_iv = view.findViewById(R.id.modify_address_clear_iv);
        modify_address_select_region_tv = view.findViewById(R.id.modify_address_select_region_tv);
        // The phone input type only picks the keyboard; digit-only content is enforced by isNumber
        // in the watcher and on save.
        modify_address_phone_no_et.setInputType(InputType.TYPE_CLASS_PHONE);
        // Only edit mode with an address prefills the fields. In add mode addressRegion stays empty
        // until a region is picked.
        if (addressStyle != 1) {
            if (address != null) {
                addressRegion[0] = address.getProvince();
                addressRegion[1] = address.getCity();
                addressRegion[2] = address.getArea();
                modify_address_receiver_et.setText(address.getConsigneeName());
                modify_address_phone_no_et.setText(address.getConsigneePhone());
                // Shown as the three parts joined by single spaces, for example province P, city
                // C, area A gives "P C A"; the dialog writes the same format.
                modify_address_select_region_tv.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
                modify_address_detail_et.setText(address.getDetailAddress());

            }
        }

        btn_address_save.setOnClickListener(this);
        modify_address_contact_iv.setOnClickListener(this);
        modify_address_location_iv.setOnClickListener(this);
        ll_address_place.setOnClickListener(this);
        modify_address_clear_iv.setOnClickListener(this);
        modify_address_phone_no_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change shows the clear icon, including a change to empty text.
                modify_address_clear_iv.setVisibility(View.VISIBLE);
                // isNumber accepts the empty string, so clearing the field raises no toast; while
                // any non-digit remains, every further keystroke toasts again.
                if (!isNumber(charSequence.toString())) {
                    showToast("请输入正确的手机号");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void setPresenter(ModifyAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address_save:
                // All three text fields and the region must be non-empty.
                if (!TextUtils.isEmpty(modify_address_receiver_et.getText().toString()) &&
                        !TextUtils.isEmpty(modify_address_phone_no_et.getText().toString()) &&
                        !TextUtils.isEmpty(modify_address_detail_et.getText().toString()) &&
                        !TextUtils.isEmpty(addressRegion[2])) {
                    // Only the characters are checked, not the length, so "123" passes.
                    if (!isNumber(modify_address_phone_no_et.getText().toString())) {
                        showToast("请输入正确的手机号");
                    } else {
                        // Arguments follow the contract's order: id, area, city, receiver, trimmed
                        // phone, detail, default flag, province, then a null zip code. Add mode
                        // sends null for id and default flag.
                        presenter.setAddressInfo(addressStyle != 1 ? address.getId() : null,
                                addressRegion[2],
                                addressRegion[1],
                                modify_address_receiver_et.getText().toString(),
                                modify_address_phone_no_et.getText().toString().trim(),
                                modify_address_detail_et.getText().toString(),
                                addressStyle != 1 ? address.getIsDefault() : null,
                                addressRegion[0],
                                null);
                    }
                } else {
                    showToast("信息不能为空");
                }
                break;
            case R.id.ll_address_place:
                // peekDecorView returns null when the window has no decor view yet; the keyboard
                // is then left as is.
                View decorView = getActivity().getWindow().peekDecorView();
                if (decorView != null) {//隐藏键盘相关代码
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                try {
                    // Blocks the main thread for 100 ms between the keyboard hide request and the
                    // dialog. If interrupted, the dialog is not shown and the error is only
                    // logged.
                    Thread.sleep(100);
                    showDialog();
                } catch (InterruptedException e) {
                    LogUtils.e("ModifyAddress", "出错了", e);
                }
                break;

            case R.id.modify_address_clear_iv:
                modify_address_phone_no_et.setText("");
                // setText("") above fires onTextChanged, which makes the icon visible, so hiding
                // it has to come after.
                modify_address_clear_iv.setVisibility(View.GONE);
                break;
            case R.id.modify_address_location_iv:
                break;
            case R.id.modify_address_contact_iv:
                // The phone_v2 type makes the picker list phone entries; the pick returns to
                // onActivityResult under request code 1.
                Intent intent = new Intent(Intent.ACTION_PICK);
                // 设置数据类型
                intent.setDataAndType(ContactsContract.Contacts.CONTENT_URI, "vnd.android.cursor.dir/phone_v2");
                // 开始存放联系人的Activity
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * matches requires the whole string to be ASCII digits, for example "138" is true and "+86"
     * false; the empty string also matches and returns true.
     */
    public boolean isNumber(String str) {
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(str);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the contact pick started in onClick; cancelled picks and other codes
        // are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri contactData = data.getData();
            if (contactData == null) return;
            Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) return;
            // A cursor with no rows is closed and ignored.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            // The first row's data1 column holds the picked phone number and display_name the
            // contact's name.
            String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
            String contactName = cursor.getString(cursor.getColumnIndex("display_name"));
            cursor.close();
            modify_address_receiver_et.setText(contactName);
            // Spaces are stripped, so "138 0000 0000" becomes "13800000000"; setting the text runs
            // the phone watcher.
            modify_address_phone_no_et.setText(phoneNumber.replace(" ", ""));
        }
    }

    @Override
    public void getAddress(String msg) {
        // Receives the save result: a non-empty message is toasted, then the host activity is
        // finished in every case.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending presenter requests when the view goes away.
        presenter.unsubscribe();
    }

    /**
     * Each call builds a fresh adapter and restarts at the province level. Earlier picks stay in
     * addressRegion until an area is picked.
     */
    private void showDialog() {
      View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_modify_address, null);
        ImageView iv_cancle_dismiss = dialogview.findViewById(R.id.iv_close_dialog);
        RecyclerView recyclerView = dialogview.findViewById(R.id.recycler_address_true);
        TextView tv_address_provice = dialogview.findViewById(R.id.tv_address_provice);
        TextView tv_address_city = dialogview.findViewById(R.id.tv_address_city);
        TextView tv_address_area = dialogview.findViewById(R.id.tv_address_area);
        TextView tv_address_true = dialogview.findViewById(R.id.tv_address_true);
        TextView tv_plase_address_action = dialogview.findViewById(R.id.tv_plase_address_action);
        View view_address_provice = dialogview.findViewById(R.id.view_address_provice);
        View view_address_city = dialogview.findViewById(R.id.view_address_city);
        View view_address_area = dialogview.findViewById(R.id.view_address_area);
        addressStatus = 0;
        // The presenter's list callbacks fill whatever adapter this field holds when they run, so
        // it is replaced before the province request below.
        addressResponseAdapter = new AddressResponseAdapter();
        presenter.setAddressProvince();
        recyclerView.setAdapter(addressResponseAdapter);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(dialogview);
        bottomSheetDialog.setCancelable(true);
        // Open and close animations each last 250 ms.
        bottomSheetDialog.inDuration(250).outDuration(250);
        bottomSheetDialog.show();
        iv_cancle_dismiss.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
        // The province tab's listener receives this fragment and the same views, in the same
        // order, that onShowDialogClick takes.
        tv_address_provice.setOnClickListener(new ModifyAddressClickListener(this, recyclerView, tv_address_area, view_address_area, tv_address_city, view_address_city));
        tv_address_city.setOnClickListener(view -> {
            addressStatus = 1;
            // Reloads cities for the stored provinceKey without changing it, and hides the area
            // tab because a new city pick must follow.
            presenter.setAddressCity(provinceKey);
            recyclerView.setAdapter(addressResponseAdapter);
            tv_address_area.setVisibility(View.GONE);
            view_address_area.setVisibility(View.GONE);
        });
        tv_address_area.setOnClickListener(view -> {
            // Only the level changes; the list is not reloaded, so rows shown afterwards are read
            // as areas.
            addressStatus = 2;
        });
        // The row listener receives this fragment, the dialog views and the dialog, the same
        // arguments onShowDialogItemClick takes ahead of its adapter, view and position.
        addressResponseAdapter.setOnItemClickListener(new ModifyAddressItemClickListener(this, tv_address_provice, view_address_provice, tv_address_true, tv_plase_address_action, tv_address_city, view_address_city, recyclerView, tv_address_area, view_address_area, bottomSheetDialog));

    }

    /**
     * Returns the dialog to the province level: reloads provinces into the shared adapter and
     * hides the city and area tabs. Earlier picks stay in pickedRegion and provinceKey until
     * replaced.
     */
    void onShowDialogClick(RecyclerView recyclerView, TextView tv_address_area, View view_address_area, TextView tv_address_city, View view_address_city, View view) {
        addressStatus = 0;
        presenter.setAddressProvince();
        recyclerView.setAdapter(addressResponseAdapter);
        tv_address_area.setVisibility(View.GONE);
        view_address_area.setVisibility(View.GONE);
        tv_address_city.setVisibility(View.GONE);
        view_address_city.setVisibility(View.GONE);
    }

    /**
     * Handles a tap on a region row; the row is read from addressResponseAdapter at position, the
     * adapter that the presenter callbacks fill.
     */
    void onShowDialogItemClick(TextView tv_address_provice, View view_address_provice, TextView tv_address_true, TextView tv_plase_address_action, TextView tv_address_city, View view_address_city, RecyclerView recyclerView, TextView tv_address_area, View view_address_area, BottomSheetDialog bottomSheetDialog, BaseQuickAdapter adapter, View view, int position) {
        AddressResponse adapterItem = addressResponseAdapter.getItem(position);
        // One listener serves all three levels and moves addressStatus forward. Province:
        // store the key and name, then load cities. City: store the name, then load areas.
        // Area: store the name, take the three picks, fill the region field, then close.
        switch (addressStatus) {
            case 0:
                provinceKey = adapterItem.getKey();
                pickedRegion[0] = adapterItem.getValue();
                tv_address_provice.setText(adapterItem.getValue());
                tv_address_provice.setTextColor(getActivity().getResources().getColor(R.color.gray_33));
                view_address_provice.setVisibility(View.GONE);
                tv_address_true.setText("选择市");
                tv_plase_address_action.setText("已选择");
                tv_address_city.setVisibility(View.VISIBLE);
                tv_address_city.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_address_city.setVisibility(View.VISIBLE);
                addressStatus = 1;
                // Cities are requested with the picked province key; the resulting list replaces
                // the provinces in the same adapter.
                presenter.setAddressCity(adapterItem.getKey());
                recyclerView.setAdapter(addressResponseAdapter);
                tv_address_area.setVisibility(View.GONE);
                view_address_area.setVisibility(View.GONE);
                break;
            case 1:
                pickedRegion[1] = adapterItem.getValue();
                tv_address_city.setText(adapterItem.getValue());
                tv_address_city.setTextColor(getActivity().getResources().getColor(R.color.gray_33));
                view_address_city.setVisibility(View.GONE);
                tv_address_true.setText("选择区");
                addressStatus = 2;
                // Areas are requested with the picked city's key.
                presenter.setAddressArea(adapterItem.getKey());
                recyclerView.setAdapter(addressResponseAdapter);
                tv_address_area.setVisibility(View.VISIBLE);
                view_address_area.setVisibility(View.VISIBLE);
                break;
            case 2:
                pickedRegion[2] = adapterItem.getValue();
                // Copying commits all three picks together and keeps later dialog picks from
                // changing the form. For example after P, C, A the form holds P C A; reopening and
                // picking only province Q leaves pickedRegion Q, C, A but addressRegion still P,
                // C, A.
                addressRegion = pickedRegion.clone();
                tv_address_area.setText(adapterItem.getValue());
                tv_address_area.setTextColor(getActivity().getResources().getColor(R.color.gray_33));
                tv_address_true.setVisibility(View.GONE);
                view_address_area.setVisibility(View.GONE);
                modify_address_select_region_tv.setText(addressRegion[0] + " " + addressRegion[1] + " " + addressRegion[2]);
                bottomSheetDialog.dismiss();
                break;
        }
    }

    @Override
    public void getAddressProvince(List<AddressResponse> data) {
        // All three level callbacks write the same adapter, so each new list replaces the previous
        // level's rows.
        addressResponseAdapter.setNewData(data);
    }

    @Override
    public void getAddressCity(List<AddressResponse> data) {
        addressResponseAdapter.setNewData(data);
    }

    @Override
    public void getAddressArea(List<AddressResponse> data) {
        addressResponseAdapter.setNewData(data);
    }

    @Override
    public void getAddressInfo(int addressStyle, Address address) {
        // Stores the mode and address for onViewCreated and save to read later; calling it after
        // the view is built does not refill the fields.
        this.addressStyle = addressStyle;
        this.address = address;
    }

}
