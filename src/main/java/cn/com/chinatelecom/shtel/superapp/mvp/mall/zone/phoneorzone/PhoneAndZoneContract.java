package cn.com.chinatelecom.shtel.superapp.mvp.mall.zone.phoneorzone;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.ProductRocemItems;

public interface PhoneAndZoneContract {
    interface View extends BaseView<Presenter> {
        /**
         * istrue marks a first page that replaces the list; false marks a further page to append.
         */
        void getProductAndZoneItem(ProductRocemItems rocemItemsList,boolean istrue);
    }
    interface Presenter extends BasePresenter {
        void getProductOrZone(Integer rocemId, Integer categoryId, Integer pageNo);
        void getProductOrZoneLoadMore(Integer rocemId, Integer categoryId, Integer pageNo);
    }
}
