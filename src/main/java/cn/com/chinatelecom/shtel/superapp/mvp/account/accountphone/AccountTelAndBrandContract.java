/*
 * Defines the contract shared by the phone and broadband tabs and AccounTelAndBrandPresenter. The
 * presenter adds a navigation call taking a broadband list position. The view receives the account
 * name and avatar, the phone list and the broadband list, as three separate callbacks.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.accountphone;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadBrandList;
import cn.com.chinatelecom.shtel.superapp.data.response.PhoneInforList;

import java.util.List;

public interface AccountTelAndBrandContract {

    interface Presenter extends BasePresenter {
        /**
         * position indexes the broadband list the view last received.
         */
        void gotoBroadbandAccountInfo(int position);
    }

    interface View extends BaseView<AccountTelAndBrandContract.Presenter> {
        void accountInfor(String accountName,String avatar);

        void phoneInfoList(List<PhoneInforList> phoneInforList);

        void broadBrandList(List<BroadBrandList> broadBrandList);
    }
}
