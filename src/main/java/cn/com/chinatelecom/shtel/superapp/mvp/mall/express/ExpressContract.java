/*
 * Declares the express view and presenter pair, adding nothing to the base interfaces.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.express;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface ExpressContract {

    interface Presenter extends BasePresenter { }

    interface View extends BaseView<Presenter> { }

}
