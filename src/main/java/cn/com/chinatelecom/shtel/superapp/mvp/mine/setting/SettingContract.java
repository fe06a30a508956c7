package cn.com.chinatelecom.shtel.superapp.mvp.mine.setting;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

/**
 * Declares the settings screen contract. The view toggles the broadband binding entry and the
 * logout controls, moves to the main page and reports unbind results, and the presenter adds
 * logout and fixed-network unbind actions to the base lifecycle.
 */
public interface SettingContract {

    interface View extends BaseView<Presenter> {

        /**
         * 是否显示宽带账号绑定入口
         * @param canShow true : 显示 false：不显示
         * @param hasBind true : 已经绑定 false ：没有绑定
         */
        void showBind(boolean canShow, boolean hasBind);

        void showLogout(boolean show);

        void showMainUi();

        void hideLogoutDialog();

        void showUnbindFixedNetAccountSuccess();

        void showNotice(String message);

    }

    interface Presenter extends BasePresenter {

        void logout();
        void unbindFixedNetAccount();
    }
}
