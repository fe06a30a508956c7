/*
 * Draws the settings page and turns taps into navigation or presenter calls. Logout and unbind
 * each pass through a full-width confirmation dialog that is built on first use and reused
 * afterwards; confirming calls presenter.logout() or presenter.unbindFixedNetAccount(). The
 * presenter sets which binding, unbind, logout and deregister controls are visible through
 * showBind and showLogout. It does this in onViewCreated and again on every onResume, so the page
 * follows the current User state after the user returns from another page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class SettingFragment extends BaseFragment implements SettingContract.View, View.OnClickListener {

    private SettingContract.Presenter presenter;

    private ViewGroup bindWiredAccountLayout;
    private ViewGroup bindThirdPartyAccountLayout;

    private ViewGroup checkNewVersionLayout;
    private ViewGroup shareAppLayout;
    private TextView unbindTv;
    private TextView logoutTv,cancelTv;
    /**
     * Each dialog is created the first time it is asked for and then kept, so its width, content
     * and button listeners are set only once.
     */
    private Dialog logoutDialog,unbindDialog;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindWiredAccountLayout = view.findViewById(R.id.setting_bind_wired_account_layout);
        bindThirdPartyAccountLayout = view.findViewById(R.id.setting_bind_third_party_account_layout);

        unbindTv = view.findViewById(R.id.setting_unbind_tv);
        logoutTv = view.findViewById(R.id.setting_logout_tv);
        cancelTv = view.findViewById(R.id.tv_unregist);

        logoutTv.setOnClickListener(v -> {
           showDialog();
        });

        unbindTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        view.findViewById(R.id.setting_about_us_layout)
                .setOnClickListener(v -> Router.gotoAboutUs());
        view.findViewById(R.id.setting_privacy_policy_layout)
                .setOnClickListener(v -> Router.gotoPrivacyPolicyPage());
        view.findViewById(R.id.setting_user_agreement_layout)
                .setOnClickListener(v -> Router.gotoUserAgreementPage());

        presenter.subscribe();
    }

    private void showDialog() {
        // On the reuse path the existing dialog is simply shown again with the setup it got when
        // it was first built.
        if (logoutDialog != null) {
            logoutDialog.show();
        } else {
            logoutDialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_logout_dialog, null);
            final TextView tv_logout_cancle = view.findViewById(R.id.tv_logout_cancle);
            final TextView tv_logout_sure = view.findViewById(R.id.tv_logout_sure);

            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = logoutDialog.getWindow().getAttributes();
            // Makes the dialog window as wide as the display in pixels, with its height wrapping
            // the content.
            lp.width = display.getWidth(); //设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
            logoutDialog.getWindow().setAttributes(lp);

            logoutDialog.setContentView(view);
            // A transparent window background means only the inflated layout's own drawing is
            // visible.
            logoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            logoutDialog.show();

            tv_logout_cancle.setOnClickListener(v -> {
                logoutDialog.dismiss();
            });
            // Confirming does not dismiss the dialog here. The presenter moves to the main page
            // once the request finishes, whether it succeeds or fails.
            tv_logout_sure.setOnClickListener(v -> presenter.logout());
        }
    }

    /**
     * This has no body, so the presenter's calls to it change nothing on screen.
     */
    @Override
    public void hideLogoutDialog() {
    }

    @Override
    public void onDestroyView() {
        // Unsubscribe runs before the superclass tears down the view, which disposes pending
        // logout or unbind requests so their callbacks never reach this view.
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBind(boolean canShow, boolean hasBind) {
        // canShow controls the whole binding row, and hasBind controls the unbind button and what
        // a tap on the row does. For example, canShow=true with hasBind=false shows the row, hides
        // unbind, and a tap opens the bind page with false.
        bindWiredAccountLayout.setVisibility(canShow ? View.VISIBLE : View.GONE);
        unbindTv.setVisibility(!hasBind ? View.GONE : View.VISIBLE);
        if (!hasBind){
            bindWiredAccountLayout.setOnClickListener(v -> {
                Router.gotoBindFixedNetAccountPage(false);
            });
        } else {
            // Removing the listener stops a row whose account is already bound from opening the
            // bind page again.
            bindWiredAccountLayout.setOnClickListener(null);
        }
    }

    @Override
    public void showLogout(boolean show) {
        // Logout and the tv_unregist control share one flag, so both are shown or both are hidden.
        logoutTv.setVisibility(show ? View.VISIBLE : View.GONE);
        cancelTv.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMainUi() {
        Router.gotoMainPage();
    }

    @Override
    public void onResume() {
        // This runs after the subscribe in onViewCreated as well, so the first display sets
        // visibility twice. Later resumes refresh it, for example after the user comes back from
        // the bind page.
        presenter.subscribe();
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_unbind_tv:
                unBind();
                break;
            case R.id.tv_unregist:
                Router.gotoUserUnRegist();
            default:
                break;
        }
    }

    private void unBind() {
        if (unbindDialog != null) {
            unbindDialog.show();
        } else {
            unbindDialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_unbind_dialog, null);
            final TextView tv_undind_cancle = view.findViewById(R.id.tv_undind_cancle);
            final TextView tv_undind_sure = view.findViewById(R.id.tv_undind_sure);

            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = unbindDialog.getWindow().getAttributes();
            lp.width = display.getWidth(); //设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
            unbindDialog.getWindow().setAttributes(lp);

            unbindDialog.setContentView(view);
            unbindDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            unbindDialog.show();

            tv_undind_cancle.setOnClickListener(v -> {
                unbindDialog.dismiss();
            });
            // The dialog stays open until showUnbindFixedNetAccountSuccess closes it. On failure
            // the presenter only shows a notice, and the dialog remains.
            tv_undind_sure.setOnClickListener(v -> presenter.unbindFixedNetAccount());//解除绑定网路
        }
    }

    @Override
    public void showUnbindFixedNetAccountSuccess() {
        // The null check is needed because this can only close a dialog that unBind has already
        // built.
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showShort(message);
    }
}
