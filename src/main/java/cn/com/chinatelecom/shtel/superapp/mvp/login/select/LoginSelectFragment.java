/*
 * Acts as the passive view of login selection. Once its layout is created, it binds the avatar and
 * nickname views and turns the three button clicks into presenter calls. It then starts the
 * presenter, which pushes the avatar and name back through the show methods; destroying the view
 * stops the presenter. The navigation methods hand off to Router and notices become short toasts,
 * so this class holds no login logic.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.select;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.base.BaseFragment;
import cn.com.chinatelecom.shtel.superapp.image.ImageLoaderProvider;
import cn.com.chinatelecom.shtel.superapp.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginSelectFragment extends BaseFragment implements LoginSelectContract.View {

    private CircleImageView avatarCiv;
    private TextView nicknameTv;
    /**
     * Injected by the presenter's constructor. It must be set before onViewCreated runs, because
     * both the click listeners and the subscribe call dereference it.
     */
    private LoginSelectContract.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarCiv = view.findViewById(R.id.login_select_avatar_civ);
        nicknameTv = view.findViewById(R.id.login_select_nickname_tv);
        Button weChatLoginBtn = view.findViewById(R.id.login_select_wechat_login_btn);
        weChatLoginBtn.setOnClickListener(v -> presenter.weChatLogin(getActivity()));
        Button phoneNoLoginBtn = view.findViewById(R.id.login_select_phoneno_login_btn);
        phoneNoLoginBtn.setOnClickListener(v -> presenter.phoneNoLogin());
        Button esurfingLoginBtn = view.findViewById(R.id.login_select_esurfing_login_btn);
        // Passes the fragment itself; the presenter calls getActivity() on it only when the
        // pre-login callback arrives.
        esurfingLoginBtn.setOnClickListener(v -> presenter.esurfingLogin(this));
        // Runs only after avatarCiv and nicknameTv are bound, because subscribe immediately calls
        // showAvatar, showDefaultAvatar or showName, and those touch these views.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's pending requests, so their results do not reach views that no
        // longer exist.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(LoginSelectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDefaultAvatar() {
        avatarCiv.setImageResource(R.mipmap.ic_common_default_avatar);
    }

    @Override
    public void showAvatar(String avatar) {
        ImageLoaderProvider.getImageLoader().loadImage(avatar, avatarCiv);
    }

    @Override
    public void showName(String name) {
        nicknameTv.setText(name);
    }

    @Override
    public void showInputPhoneNoUi(boolean autoLogin) {
        Router.gotoLoginInputPhoneNoPage(autoLogin);
    }

    @Override
    public void showMainUi() {
        Router.gotoMainPage();
    }

    @Override
    public void showNotice(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showWelcomeUi() {
        Router.gotoWelcomePage();
    }

}
