/*
 * Declares the view and presenter pair for binding a fixed-network account. The presenter looks up
 * an installation address and submits the binding, and the view toggles controls, shows notices
 * and navigates away.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.bindfixednet;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface BindFixedNetAccountContract {
    interface View extends BaseView<Presenter> {
        void showSkip(boolean show);
        void canBind(boolean canBind);
        void showAddress(String address);
        void showNotice(String notice);
        void showMainUi();
        void close();
    }

    interface Presenter extends BasePresenter {
        void getFixedNetAddress(String account);
        void bindFixedNetAccount(String account,String address);
    }
}
