/*
 * Defines the two sides of the broadband password screen: the presenter loads accounts and sends
 * reset or modify requests, and the view shows accounts, an empty state, messages and each
 * request's outcome.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.password.broadband;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

import java.util.List;

public interface BroadbandPasswordContract {

    interface View extends BaseView<Presenter> {

        void showBroadbandAccountList(List<String> deviceNoList);

        void showNotBindBroadbandAccount();

        void showNotice(String message);

        /**
         * The presenter passes type "1" for a reset and "2" for a modify, with state telling
         * whether the request succeeded.
         */
        void modifyState(String type, boolean state);
    }

    interface Presenter extends BasePresenter {

        void resetPassword(String account);

        void modifyPassword(String account, String oldPassword, String newPassword, String newPasswordAgain);
    }
}
