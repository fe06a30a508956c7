/*
 * Declares the view and presenter pair for the broadband detail screen. The view shows the
 * customer, the account list and one account's details, and the presenter changes the selected
 * account.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.account.broadbandinfo;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.BroadbandInfo;
import cn.com.chinatelecom.shtel.superapp.data.vo.BroadbandAccount;

import java.util.List;

public interface BroadbandInfoContract {
    interface View extends BaseView<Presenter> {
        void showCustomerName(String name);
        void showBroadbandAccounts(List<BroadbandAccount> accounts,int selectedPos);
        void showBroadInfo(String account,BroadbandInfo broadbandInfo);
        void showNotice(String notice);
    }

    interface Presenter extends BasePresenter {
        void selectAccount(int position);
    }
}
