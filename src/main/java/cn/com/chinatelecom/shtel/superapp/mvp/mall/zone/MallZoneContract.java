/*
 * Contract for the mall zone screen: the presenter loads the child categories of a parent id and
 * hands them to the view, which also receives a level value from the presenter.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductPhoneOrZone;

import java.util.List;

public interface MallZoneContract {
    interface View extends BaseView<Presenter> {
        void getPrentProductItem(List<ProductPhoneOrZone> childCategories);
        void getPrentLevel(int level);
    }
    interface Presenter extends BasePresenter {
        void getProductOrZone(String parentCategoryId);
    }
}
