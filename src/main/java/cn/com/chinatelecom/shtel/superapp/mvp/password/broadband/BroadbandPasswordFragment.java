/*
 * Shows a two-tab form for resetting or changing the password of a selected broadband account. The
 * selected tab sets isModify, and setupViews uses it to show or hide the three password fields,
 * relabel the single action button and attach or detach the text watchers.
 * checkFunctionButtonEnabled keeps the button usable only when the current mode's input is
 * complete. A click hands the selected account, and in modify mode the trimmed passwords, to the
 * presenter. The presenter calls back with the account list, an empty state, a message or a
 * request result.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.broadband;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.adapter.BroadbandAccountAdapter;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BroadbandPasswordFragment extends BaseFragment implements BroadbandPasswordContract.View, TextWatcher {

    /**
     * Stored as tab tags and read back in the tab listener to decide which mode the form is in.
     */
    private static final int TAG_RESET = 1;
    private static final int TAG_MODIFY = 2;

    private ViewGroup contentLayout;
    private Spinner spinner;
    private ViewGroup oldLayout;
    private EditText oldEt;
    private ViewGroup newLayout;
    private EditText newEt;
    private ViewGroup newAgainLayout;
    private EditText newAgainEt;
    private Button functionButton;
    private ViewGroup notBindLayout;
    private TextView bindNowTv;
    private TextView business_not_has_devices, tv_no_has_unbind_notice;

    private BroadbandPasswordContract.Presenter presenter;
    private BroadbandAccountAdapter accountAdapter;
    /**
     * The tab listener is attached only after both tabs are added, so no selection callback sets
     * this at start; the false default matches the reset tab shown first.
     */
    private boolean isModify = false;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_broadband_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = view.findViewById(R.id.broadband_password_tl);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_reset_password).setTag(TAG_RESET));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_modify_password).setTag(TAG_MODIFY));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tags other than TAG_RESET and TAG_MODIFY leave isModify unchanged, but
                // setupViews still runs.
                Integer tabTag = (Integer) tab.getTag();
                if (tabTag == TAG_RESET) {
                    isModify = false;
                } else if (tabTag == TAG_MODIFY) {
                    isModify = true;
                }

                setupViews();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        contentLayout = view.findViewById(R.id.broadband_password_content_layout);
        spinner = view.findViewById(R.id.broadband_password_account_spinner);
        oldLayout = view.findViewById(R.id.broadband_password_old_layout);
        oldEt = view.findViewById(R.id.broadband_password_old_et);
        newLayout = view.findViewById(R.id.broadband_password_new_layout);
        newEt = view.findViewById(R.id.broadband_password_new_et);
        newAgainLayout = view.findViewById(R.id.broadband_password_new_again_layout);
        newAgainEt = view.findViewById(R.id.broadband_password_new_again_et);
        functionButton = view.findViewById(R.id.broadband_password_function_btn);
        notBindLayout = view.findViewById(R.id.broadband_password_not_bind_layout);
        bindNowTv = view.findViewById(R.id.broadband_password_bind_now_tv);
        TextView noticeTv = view.findViewById(R.id.broadband_password_notice_tv);
        business_not_has_devices = view.findViewById(R.id.business_not_has_devices);
        tv_no_has_unbind_notice = view.findViewById(R.id.tv_no_has_unbind_notice);

        accountAdapter = new BroadbandAccountAdapter();
        spinner.setAdapter(accountAdapter);

        // In reset mode no password field is read. In modify mode the values are trimmed the same
        // way checkFunctionButtonEnabled trims them, so a field holding only spaces keeps the
        // button disabled.
        functionButton.setOnClickListener(v -> {
            String account = (String) spinner.getSelectedItem();
            if (!isModify) {
                presenter.resetPassword(account);
            } else {
                String oldPassword = oldEt.getText().toString().trim();
                String newPassword = newEt.getText().toString().trim();
                String newPasswordAgain = newAgainEt.getText().toString().trim();
                presenter.modifyPassword(account, oldPassword, newPassword, newPasswordAgain);
            }
        });

        bindNowTv.setOnClickListener(v -> Router.gotoBindFixedNetAccountPage(false));

        // Builds the notice as a heading line followed by the instructions, each with its own
        // color resource.
        SpanUtils.with(noticeTv)
                .appendLine("温馨提示")
                .setForegroundColor(getResources().getColor(R.color.gray_99))
                .append("1、请输入宽带号码AD/FH/LN/KD+10位数字号码（如AD1040372343）。 2、请您在证件号码位置输入您办理该宽带登记的证件号码（身份证、护照、港澳通行证）。")
                .setForegroundColor(getResources().getColor(R.color.gray_66))
                .create();

        // First account load; onResume triggers another, so the list is fetched again whenever the
        // screen returns to the foreground.
        presenter.subscribe();
    }

    @Override
    public void onResume() {
        // Reloading on resume lets accounts bound elsewhere, such as on the page opened from
        // bindNowTv, show up here.
        presenter.subscribe();
        super.onResume();
    }

    @Override
    public void setPresenter(BroadbandPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Swaps the empty state for the form, refreshes the spinner and reapplies the mode so the
     * button state matches the new data.
     */
    @Override
    public void showBroadbandAccountList(List<String> deviceNoList) {

        notBindLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        accountAdapter.updateData(deviceNoList);
        setupViews();
    }

    @Override
    public void showNotBindBroadbandAccount() {
        if (User.getInstance().isShTelecomsNumber()) {
            contentLayout.setVisibility(View.GONE);
            notBindLayout.setVisibility(View.VISIBLE);
            business_not_has_devices.setVisibility(View.VISIBLE);
            bindNowTv.setVisibility(View.GONE);
            tv_no_has_unbind_notice.setVisibility(View.GONE);
        } else {
            business_not_has_devices.setVisibility(View.GONE);
            bindNowTv.setVisibility(View.VISIBLE);
            tv_no_has_unbind_notice.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            notBindLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The watchers are attached only in modify mode, where typing must re-check the button, and
     * removed in reset mode, where the fields are hidden. Example: switching to modify with all
     * fields empty disables the button, and switching back enables it again.
     */
    private void setupViews() {

        if (isModify) {
            oldLayout.setVisibility(View.VISIBLE);
            newLayout.setVisibility(View.VISIBLE);
            newAgainLayout.setVisibility(View.VISIBLE);
            functionButton.setText(R.string.common_modify_password);

            oldEt.addTextChangedListener(this);
            newEt.addTextChangedListener(this);
            newAgainEt.addTextChangedListener(this);

        } else {
            oldLayout.setVisibility(View.GONE);
            newLayout.setVisibility(View.GONE);
            newAgainLayout.setVisibility(View.GONE);
            functionButton.setText(R.string.common_reset_password);

            oldEt.removeTextChangedListener(this);
            newEt.removeTextChangedListener(this);
            newAgainEt.removeTextChangedListener(this);
        }

        checkFunctionButtonEnabled();
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Only a successful modify ("2") acts here: it clears all three fields and closes the
     * activity. A reset ("1") leaves the screen as it is, and failures are reported by the
     * presenter through showNotice.
     */
    @Override
    public void modifyState(String type, boolean success) {

        switch (type) {
            case "1":
                break;
            case "2":
                if (success) {
                    newAgainEt.setText("");
                    newEt.setText("");
                    oldEt.setText("");
                    finishActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on each change to any of the three fields while the watchers are attached.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkFunctionButtonEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reset mode needs no input, so the button is always enabled there. Modify mode requires all
     * three fields non-empty after trimming. Example: old "abc", new "  ", again "x" gives an
     * empty new password, so the button is disabled.
     */
    private void checkFunctionButtonEnabled() {
        if (!isModify) {
            functionButton.setEnabled(true);
            return;
        }

        String oldPassword = oldEt.getText().toString().trim();
        String newPassword = newEt.getText().toString().trim();
        String newPasswordAgain = newAgainEt.getText().toString().trim();

        if (TextUtils.isEmpty(oldPassword) ||
                TextUtils.isEmpty(newPassword) ||
                TextUtils.isEmpty(newPasswordAgain)) {
            functionButton.setEnabled(false);
        } else {
            functionButton.setEnabled(true);
        }
    }
}
