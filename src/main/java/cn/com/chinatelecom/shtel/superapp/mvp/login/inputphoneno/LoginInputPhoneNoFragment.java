/*
 * Login screen where the user enters a phone number. It binds the avatar, the nickname, the number
 * field, a clear button, a send button and a third-party login area, then starts the presenter,
 * which decides what to show. Clicks go straight to the presenter, carrying the raw field text or
 * the host activity. Navigation to the code page or the main page goes through Router, and notices
 * appear as short toasts.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.inputphoneno;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginInputPhoneNoFragment extends BaseFragment implements LoginInputPhoneNoContract.View {

    private CircleImageView avatarCiv;
    private TextView nicknameTv;
    private EditText phoneNoEt;
    private ViewGroup thirdPartyLoginLayout;

    private LoginInputPhoneNoContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_input_phoneno;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarCiv = view.findViewById(R.id.login_input_phoneno_avatar_civ);
        nicknameTv = view.findViewById(R.id.login_input_phoneno_nickname_tv);
        phoneNoEt = view.findViewById(R.id.login_input_phoneno_phoneno_et);
        View clearIv = view.findViewById(R.id.login_input_phoneno_clear_iv);
        clearIv.setOnClickListener(v -> phoneNoEt.setText(""));

        Button sendVerificationCodeBtn = view.findViewById(
                R.id.login_input_phoneno_send_verification_code_btn);
        // The text is passed untrimmed, so surrounding spaces count toward the 11-character length
        // the presenter checks.
        sendVerificationCodeBtn.setOnClickListener(v ->
                presenter.sendVerificationCode(phoneNoEt.getText().toString()));

        // This area keeps its layout-defined visibility until the presenter calls
        // showThirdPartyLogin, which only ever makes it visible.
        thirdPartyLoginLayout = view.findViewById(R.id.login_third_party_login_layout);
        ImageView weChatIv = view.findViewById(R.id.login_input_phoneno_wechat_login_iv);
        weChatIv.setOnClickListener(v ->
                presenter.weChatLogin(getActivity()));

        // Runs last, so every view the presenter writes to is already bound.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any pending code request, so its reply cannot navigate or show a toast after
        // the view is gone.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(LoginInputPhoneNoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDefaultAvatar() {
        avatarCiv.setImageResource(R.mipmap.ic_common_default_avatar);
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // Loading is delegated to the app-wide image loader; for an empty URL the presenter calls
        // showDefaultAvatar instead.
        ImageLoaderProvider.getImageLoader().loadImage(avatarUrl, avatarCiv);
    }

    @Override
    public void showNickname(String nickname) {
        nicknameTv.setText(nickname);
    }

    @Override
    public void showVerificationCodeUi(String phoneNo, boolean isThirdPartyLogin) {
        // Passes the phone number and the third-party flag to the code page through Router.
        Router.gotoLoginVerificationCodePage(phoneNo, isThirdPartyLogin);
    }

    @Override
    public void showThirdPartyLogin() {
        thirdPartyLoginLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMainUi() {
        Router.gotoMainPage();
    }

    @Override
    public void showNotice(String text) {
        ToastUtils.showShort(text);
    }
}
