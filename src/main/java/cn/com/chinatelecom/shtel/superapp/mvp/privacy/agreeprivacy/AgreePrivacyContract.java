/*
 * The consent screen's presenter offers a single agree action, and its view can leave for either
 * the main screen or the login-selection screen.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface AgreePrivacyContract {
    interface Presenter extends BasePresenter {
        void agreePrivacy();

    }

    interface View extends BaseView<Presenter> {
        void showMainUi();

        void showLoginUi();
    }
}
