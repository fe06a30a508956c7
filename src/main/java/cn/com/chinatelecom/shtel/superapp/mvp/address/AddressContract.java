/*
 * Pairs the address-list view and presenter. The presenter loads the list and asks for delete or
 * set-default by address id; the view receives the list and, after each of those requests, its
 * result message.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;

import java.util.List;

public interface AddressContract {

    interface View extends BaseView<Presenter> {
        void showAddress(List<Address> data);

        void getDelAddress(String msg);

        void setUserDefaultAddress(String msg);
    }

    interface Presenter extends BasePresenter {
        void setDelAddress(String id);

        void setUserDefaultAddress(String id);
    }
}
