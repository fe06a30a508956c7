package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone.phoneorzone;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductRocemItems;

public interface PhoneAndZoneContract {
    interface View extends BaseView<Presenter> {
        /**
         * isFirstPage marks a first page that replaces the list; false marks a further page to append.
         */
        void getProductAndZoneItem(ProductRocemItems productItems,boolean isFirstPage);
    }
    interface Presenter extends BasePresenter {
        void getProductOrZone(Integer categoryId, Integer level, Integer pageNo);
        void getProductOrZoneLoadMore(Integer categoryId, Integer level, Integer pageNo);
    }
}
