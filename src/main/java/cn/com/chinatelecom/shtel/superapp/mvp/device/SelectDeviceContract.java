/*
 * Device-selection contract: the presenter pushes a device type, a device list and a page URL to
 * the view, and the view reports the chosen device back to the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.device;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.enums.DeviceTypeEnum;

import java.util.List;

public interface SelectDeviceContract {

    interface View extends BaseView<Presenter> {

        void setDeviceType(DeviceTypeEnum deviceType);

        void showDeviceList(List<String> deviceList);

        /**
         * url is the address returned for the chosen device, shown under title.
         */
        void showWebPage(String title, String url);
    }

    interface Presenter extends BasePresenter {

        void selectDevice(String device);
    }
}
