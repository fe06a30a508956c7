/*
 * Declares the view and presenter pair for the order detail screen; neither adds anything beyond
 * its base interface.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.orderdetail;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface OrderDetailContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
