/*
 * Declares the verification-code login screen's two halves: the View, which shows the phone
 * number, notices, a resend countdown and the next page, and the Presenter, which sends and checks
 * codes.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.login.verificationcode;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface LoginVerificationCodeContract {

    interface View extends BaseView<Presenter> {

        void showPhoneNo(String phoneNo);

        void showNotice(String text);


        void startCountdown();

        void showWelcomeUi();

        void showMainUi();



    }

    interface Presenter extends BasePresenter {

        void sendVerificationCode();

        void verifyVerificationCode(String verificationCode);


    }

}
