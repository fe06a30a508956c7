/*
 * Defines the contract between the phone-number info screen and its presenter. The presenter adds
 * nothing beyond BasePresenter. The view receives the customer name, a list of device entries and
 * a network-error callback.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.DeviceInfo;

import java.util.List;

public interface AccountPhoneNoInfoContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

        void showCustomerName(String customerName);

        void showPhoneNoInfo(List<DeviceInfo> deviceInfoList);

        void showNetworkError();

    }
}
