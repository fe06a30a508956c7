/*
 * Form fragment that collects the old password and two copies of the new one, then hands them
 * unchanged to the presenter when confirm is tapped. It shows the current phone number through
 * EncryptUtils and shows notices as short toasts. After a successful change it closes the host
 * activity. setPresenter must run before onViewCreated, because onViewCreated calls subscribe on
 * the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.EncryptUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class ModifyServicePasswordFragment extends BaseFragment implements ModifyServicePasswordContract.View {
    private ModifyServicePasswordContract.Presenter presenter;
    private TextView phoneNoTv;
    private EditText oldPasswordEt;
    private EditText newPasswordEt;
    private EditText newPasswordAgainEt;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_modify_service_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneNoTv = view.findViewById(R.id.modify_service_password_phone_no_tv);
        oldPasswordEt = view.findViewById(R.id.modify_service_password_old_password_et);
        newPasswordEt = view.findViewById(R.id.modify_service_password_new_password_et);
        newPasswordAgainEt = view.findViewById(R.id.modify_service_password_new_password_again_et);

        Button confirmBtn = view.findViewById(R.id.modify_service_password_confirm_btn);
        // The raw field text is sent without trimming, so a stray space counts toward the length
        // the presenter checks.
        confirmBtn.setOnClickListener(v -> {
            presenter.resetPassword(oldPasswordEt.getText().toString(), newPasswordEt.getText().toString(), newPasswordAgainEt.getText().toString());
        });

        // Called last so that phoneNoTv is already bound when the presenter responds with
        // showPhoneNo.
        presenter.subscribe();
    }

    @Override
    public void setPresenter(ModifyServicePasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPhoneNo(String phoneNo) {
        phoneNoTv.setText(EncryptUtils.encryptPhoneNo(phoneNo));
    }

    @Override
    public void showNotice(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void showModifySuccess() {
        // The presenter shows its own notice just before calling this, so a successful change
        // produces two toasts in a row.
        ToastUtils.showShort("修改成功");
        finishActivity();
    }
}
