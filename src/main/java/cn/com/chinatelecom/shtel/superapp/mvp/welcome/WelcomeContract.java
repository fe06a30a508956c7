/*
 * Declares the welcome screen's view and presenter pair: the presenter decides whether binding is
 * offered, and the view shows or hides that option through showBind.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.welcome;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface WelcomeContract {

    interface View extends BaseView<Presenter> {
        void showBind(boolean showBind);
    }

    interface Presenter extends BasePresenter {

    }
}
