/*
 * Defines how the submit order screen and its presenter talk: the view shows the SKU, an address
 * or an add-address prompt and short notices, while the presenter takes the chosen address id and
 * submits the order.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.submitorder;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.Address;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;

public interface SubmitOrderContract {

    interface View extends BaseView<Presenter> {

        void showHasNoAddress();

        void showAddress(Address address);

        void showSku(OrderSKU orderSKU);

        void showNotice(String notice);
    }

    interface Presenter extends BasePresenter {

        void selectAddress(String addressId);

        void submitOrder();

    }
}
