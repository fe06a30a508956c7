/*
 * Defines how an order tab and its presenter talk: the presenter fetches a first or later page of
 * orders for a status code and requests a payment order, and the view receives each page with a
 * replace-or-append flag and then the payment info.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.order;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderListResponse;
import cn.com.chinatelecom.shtel.superapp.data.response.PayInfo;

public interface OrderContract {

    interface Presenter extends BasePresenter {
        /**
         * current is the page number, which the tabs start at 1.
         */
        void getOrderListForParams(int current,String orderStatus);
        void loadOrderListMore(int current,String orderStatus);
        //生成支付链接
        void createPayOrder(int tempType, String orderNo,String outChannel);

    }

    interface View extends BaseView<Presenter> {
        /**
         * When isFirst is true the shown list is replaced; when false the page is appended.
         */
        void getOrderListData(OrderListResponse orderListResponse,boolean isFirst);

        void getPayInfo(PayInfo payInfo);
    }

}
