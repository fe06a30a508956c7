/*
 * Declares the view and presenter interfaces for the recharge screen. The view is given its
 * presenter and a recharge type. The presenter's rechargeConfigVersion fetches the config list
 * that the view shows.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.recharge;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.RechargeConfig;

import java.util.List;

public interface RechargeContract {
    interface View extends BaseView<RechargeContract.Presenter> {
        void showMobilePhoneUi(List<RechargeConfig> result);

        void showBroadbandUi();

        void showLandlinePhoneUi();

        void setRechargeType(int rechargeType);
    }

    interface Presenter extends BasePresenter {

        void rechargeConfigVersion(int rechargeType);

    }
}
