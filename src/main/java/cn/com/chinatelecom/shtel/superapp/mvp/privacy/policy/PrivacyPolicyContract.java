/*
 * The policy presenter has only the base lifecycle calls, and its view receives an ordered list of
 * image resource ids to display.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.policy;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

import java.util.List;

public interface PrivacyPolicyContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void showPrivacy(List<Integer> resIdList);
    }
}
