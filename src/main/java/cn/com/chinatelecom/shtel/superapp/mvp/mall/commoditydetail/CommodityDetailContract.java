/*
 * Defines the view and presenter pair for a commodity detail screen. The presenter pushes header,
 * selector and section list data into the view and opens the order page. The view forwards
 * capacity picks, color picks and the buy action back to the presenter, and asks it for section
 * offsets.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mall.commoditydetail;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.SKU;
import cn.com.chinatelecom.shtel.superapp.data.vo.OrderSKU;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Label;
import cn.com.chinatelecom.shtel.superapp.widget.bean.Specification;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface CommodityDetailContract {

    interface View extends BaseView<Presenter> {

        void showHeaderPart(SKU sku);

        void showCapacity(Specification selectedCapacitySpec);

        void showColor(Specification selectedColorSpec);

        void showListPart(List<MultiItemEntity> list);

        void showSubmitOrderUi(OrderSKU orderSKU);
    }

    interface Presenter extends BasePresenter {
        void onSelectedCapacity(Label label);

        void onSelectedColor(Label label);

        void buyNow();

        /**
         * Offsets index the section title rows in the list sent to showListPart, without the
         * header rows the view adds on top.
         */
        int getDetailPosition();

        int getAssPosition();

        int getProblemPosition();
    }
}
