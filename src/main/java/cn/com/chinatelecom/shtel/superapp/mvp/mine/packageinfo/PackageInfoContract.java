/*
 * Contract for the package screen. The presenter adds a data-package action to the lifecycle
 * calls, and the view can show the phone number, show the package list, or open a web page with a
 * title and URL.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.packageinfo;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.PackageInfo;

import java.util.List;

public interface PackageInfoContract {
    interface Presenter extends BasePresenter {

        void loadDataPackage();
    }

    interface View extends BaseView<Presenter> {
        void showPhoneNo(String phoneNo);

        void showPackageInfo(List<PackageInfo> packageInfo);

        void showWebUi(String title, String httpUrl);
    }
}
