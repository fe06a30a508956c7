/*
 * Defines the MVP pair for choosing a login method. The Presenter offers the three login actions.
 * The View shows the avatar and nickname, shows toast notices, and navigates to the phone-input,
 * main or welcome page.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.select;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface LoginSelectContract {
    interface Presenter extends BasePresenter {

        void weChatLogin(Activity activity);

        void phoneNoLogin();

        void esurfingLogin(Fragment fragment);

    }

    interface View extends BaseView<Presenter> {

        void showDefaultAvatar();

        void showAvatar(String avatar);

        void showName(String name);

        /**
         * The presenter passes false when the user taps phone login, and true when a completed
         * login leaves the user not logged in.
         */
        void showInputPhoneNoUi(boolean autoLogin);

        void showMainUi();

        void showWelcomeUi();

        void showNotice(String msg);
    }
}
