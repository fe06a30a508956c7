/*
 * Phone-number login contract: the presenter fills in the stored avatar and nickname, validates
 * the number, requests a code and routes to the code page or the main page, while the view reports
 * clicks back.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.inputphoneno;

import android.app.Activity;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface LoginInputPhoneNoContract {

    interface View extends BaseView<Presenter> {

        void showDefaultAvatar();

        void showAvatar(String avatarUrl);

        void showNickname(String nickname);

        void showVerificationCodeUi(String phoneNo, boolean isThirdPartyLogin);

        void showThirdPartyLogin();

        void showNotice(String text);

        void showMainUi();
    }

    interface Presenter extends BasePresenter {

        void sendVerificationCode(String phoneNo);

        void weChatLogin(Activity activity);
    }
}
