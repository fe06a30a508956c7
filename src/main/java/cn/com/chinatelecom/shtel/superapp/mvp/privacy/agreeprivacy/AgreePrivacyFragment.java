/*
 * Renders the consent screen: a checkbox, a sentence whose two bracketed titles link to the policy
 * and agreement pages, and cancel and confirm buttons. Confirm reaches the presenter's
 * agreePrivacy only when the box is ticked, and otherwise shows a short prompt. The presenter must
 * already be set through setPresenter before the view is created, because it is subscribed at the
 * end of view creation and unsubscribed when the view is destroyed. Its showMainUi and showLoginUi
 * callbacks open the next screen and then close the hosting activity.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.util.SpanUtils;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

public class AgreePrivacyFragment extends BaseFragment implements AgreePrivacyContract.View {

    private CheckBox agreeCb;
    private TextView agreeTv;
    private PopupWindow popupWindow;
    private AgreePrivacyContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_privacy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        agreeCb = view.findViewById(R.id.privacy_agree_cb);
        agreeTv = view.findViewById(R.id.privacy_agree_tv);
        int gray66 = ContextCompat.getColor(getContext(), R.color.gray_66);
        int blue = ContextCompat.getColor(getContext(), R.color.blue);
        // The sentence is built from four appended pieces, and each setter styles the piece
        // appended just before it. The two titles therefore become blue click spans that open
        // their pages, and the joining text stays gray.
        SpanUtils.with(agreeTv)
                .append("我已阅读并同意").setForegroundColor(gray66)
                .append("《用户隐私政策》").setClickSpan(blue, false, v -> Router.gotoPrivacyPolicyPage())
                .append("、").setForegroundColor(gray66)
                .append("《用户服务协议》").setClickSpan(blue, false, v -> Router.gotoUserAgreementPage())
                .create();

        view.findViewById(R.id.privacy_cancel_tv).setOnClickListener((view1 -> {
            finishActivity();
        }));
        view.findViewById(R.id.privacy_confirm_tv).setOnClickListener((view1 -> {
            // With the box unticked the user gets a prompt and stays on this screen; with it
            // ticked, agreement is passed to the presenter.
            if (!agreeCb.isChecked()) {
                ToastUtils.showShort("请勾选");
                showPopWindow();
            } else {
                dismissPopWindow();
                presenter.agreePrivacy();
            }
        }));
        // This call throws if no presenter was set beforehand, so the host must create the
        // presenter before the view is built.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(AgreePrivacyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The login page is started before finishing, so the consent activity leaves the back stack.
     */
    @Override
    public void showLoginUi() {
        Router.gotoLoginSelectPage();
        finishActivity();
    }

    /**
     * As with login, the main page is opened first and then this screen is closed.
     */
    @Override
    public void showMainUi() {
        Router.gotoMainPage();
        finishActivity();
    }

    private void showPopWindow() {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(agreeCb);
        }
    }

    private void dismissPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
