/*
 * Defines the personal-info screen contract: the view draws the account summary and the profile,
 * and the presenter needs only the base lifecycle calls.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.personalinfo;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface PersonalInfoContract {

    interface View extends BaseView<Presenter> {

        void showAccountInfo(String customerName, String phoneNo);

        void showPersonalInfo(String avatar, String nickName);
    }

    interface Presenter extends BasePresenter {
    }
}
