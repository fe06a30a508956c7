/*
 * Contract pairing the ordered-business view, which takes a list of OrderedBusiness items to
 * display, with a presenter that adds nothing beyond the BasePresenter lifecycle calls.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.orderedbisuness;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.OrderedBusiness;

import java.util.List;

public interface OrderedBusinessContract {
    interface View extends BaseView<Presenter> {
        void  showOrderedBusiness(List<OrderedBusiness> data);
    }

    interface Presenter extends BasePresenter {

    }
}
