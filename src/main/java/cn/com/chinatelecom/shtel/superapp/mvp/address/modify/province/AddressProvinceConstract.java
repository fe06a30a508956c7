/*
 * Contract pairing a presenter that asks for provinces, the cities under a province and the areas
 * under a city with a view that gets each level back as a list of AddressResponse through a
 * matching callback.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.address.modify.province;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.AddressResponse;

import java.util.List;

/**
 * 描述：行政区域
 */
public interface AddressProvinceConstract {
    interface Presenter extends BasePresenter {
        void setAddressProvince();

        void setAddressCity(String province);

        void setAddressArea(String city);
    }

    interface View extends BaseView<Presenter> {
        void getAddressProvince(List<AddressResponse> provinceList);

        void getAddressCity(List<AddressResponse> cityList);

        void getAddressArea(List<AddressResponse> areaList);
    }
}
