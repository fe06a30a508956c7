/*
 * Contract for changing the service password: the presenter validates and submits three password
 * entries, and the view shows the phone number, notices and success.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.service;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface ModifyServicePasswordContract {
    interface View extends BaseView<Presenter> {
        void showNotice(String text);

        void showPhoneNo(String phoneNo);

        void showModifySuccess();
    }

    interface Presenter extends BasePresenter {
        void resetPassword(String oldPassword, String newPassword, String newPasswordAgain);
    }
}
