/*
 * Contract for the add or edit address form. The presenter loads region lists level by level,
 * provinces, then cities for a province key, then areas for a key, and saves the form; the view
 * receives each list, the save message, and the form mode with the address to edit.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;

import java.util.List;

public interface ModifyAddressContract {
    interface View extends BaseView<Presenter> {

        void getAddressProvince(List<AddressResponse> data);

        void getAddressCity(List<AddressResponse> data);

        void getAddressArea(List<AddressResponse> data);

        void getAddress(String msg);

        void getAddressInfo(int addressStyle, Address address);
    }

    interface Presenter extends BasePresenter {
        void setAddressProvince();

        void setAddressCity(String provinceKey);

        void setAddressArea(String key);

        /**
         * Region arguments are spread out: area and city come before the contact fields and
         * province after the default flag, so callers must keep this exact order.
         */
        void setAddressInfo(String id, String area, String city, String consignName, String consignTel, String addressdetail, Integer isDefault, String province, Integer zipCode);
    }
}
