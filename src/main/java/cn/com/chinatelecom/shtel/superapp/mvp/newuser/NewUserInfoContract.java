/*
 * Pairs the new-user presenter, which claims points and checks the new-user offer, with a view
 * that shows a text notice.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.newuser;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface NewUserInfoContract {

    interface Presenter extends BasePresenter{
        void getUserclaimPoints();

        void getCheckoutNuserC100J10();
    }

    interface View extends BaseView<Presenter>{

        void showNotice(String msg);

    }

}
