/*
 * Implements the verification-code view by wiring the code field and the countdown button to the
 * presenter, and by turning presenter calls into widget updates, toasts and router navigation. The
 * presenter must be set through setPresenter before onViewCreated runs. onViewCreated registers
 * listeners that call the presenter and then calls subscribe, which fills in the phone number.
 * onDestroyView calls unsubscribe to drop pending requests.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.verificationcode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;
import cn.com.chinatelecom.shtel.superapp.widget.CountdownTextView;

public class LoginVerificationCodeFragment extends BaseFragment implements LoginVerificationCodeContract.View {

    private LoginVerificationCodeContract.Presenter presenter;

    private TextView phoneNoTv;
    private CountdownTextView countdownTextView;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_verification_code;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditText verificationCodeEt = view.findViewById(R.id.login_verification_code_et);
        verificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verification fires as soon as the field holds exactly six characters, for
                // example on typing the sixth digit; deleting back to five and typing again
                // triggers another check.
                if (s.length() == 6) {
                    presenter.verifyVerificationCode(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneNoTv = view.findViewById(R.id.login_verification_code_phone_no_tv);
        countdownTextView = view.findViewById(R.id.login_verification_code_ctv);
        // The countdown starts as soon as the view exists; later restarts come from the presenter,
        // and only after a successful send.
        startCountdown();
        countdownTextView.setOnClickListener(v -> presenter.sendVerificationCode());


        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(LoginVerificationCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPhoneNo(String phoneNo) {
        // The phone number is inserted into a formatted string resource rather than shown raw.
        phoneNoTv.setText(getString(R.string.login_phone_no_format, phoneNo));
    }

    @Override
    public void showNotice(String text) {
        ToastUtils.showShort(text);
    }


    @Override
    public void startCountdown() {
        countdownTextView.setCountdown(60);
    }

    @Override
    public void showWelcomeUi() {
        Router.gotoWelcomePage();
    }

    @Override
    public void showMainUi() {
        Router.gotoMainPage();
    }
}
