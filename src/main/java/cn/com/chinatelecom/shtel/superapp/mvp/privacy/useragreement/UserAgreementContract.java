/*
 * The agreement presenter has only the base lifecycle calls, and its view receives an ordered list
 * of image resource ids to display.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.useragreement;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

import java.util.List;

public interface UserAgreementContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void showUserAgreement(List<Integer> resIdList);
    }
}
