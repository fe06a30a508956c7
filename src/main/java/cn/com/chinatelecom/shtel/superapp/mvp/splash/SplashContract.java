/*
 * Defines the MVP contract for the splash screen. The presenter loads an advertisement, requests a
 * permission and opens the ad's target. The view shows the ad or a default image and then moves on
 * to the privacy, login, main, native or web page, or closes.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.splash;

import androidx.fragment.app.Fragment;

import cn.com.chinatelecom.shtel.superapp.Callback;
import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface SplashContract {

    interface View extends BaseView<Presenter> {
        /**
         * 显示广告图
         *
         * @param advertisementUrl 广告链接
         */
        void showAdvertisement(String advertisementUrl);

        /**
         * 显示默认广告图
         */
        void showDefaultAdvertisement();

        /**
         * 显示同意隐私权限页面
         */
        void showAgreePrivacyUi();

        /**
         * 显示登录类型选择页面
         */
        void showLoginUi();

        /**
         * 显示主页面
         */
        void showMainUi();

        /**
         * 显示原生功能页面
         *
         * @param callback 回调
         */
        void showNativeUi(Callback callback);

        /**
         * 显示内容页面
         *
         * @param title
         * @param contentUrl
         */
        void showWebUi(String title, String contentUrl);

        /**
         * 关闭页面
         */
        void close();
    }

    /**
     * requestPermissions takes a Fragment because the permission request is tied to that fragment;
     * openAdvertisement acts on the advertisement that subscribe loaded.
     */
    interface Presenter extends BasePresenter {
        /**
         * 请求权限
         *
         * @param fragment
         */
        void requestPermissions(Fragment fragment);

        /**
         * 打开外部页面
         */
        void openAdvertisement();
    }
}
