/*
 * Contract between the bill list screen and its presenter. The presenter needs nothing beyond
 * BasePresenter's subscribe and unsubscribe, and the view receives one flat list that mixes year
 * headers with bills.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.bill;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface BillContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
        /**
         * 显示账单列表
         * @param bills 账单列表（包括年的分段列表）
         */
        void showBills(List<MultiItemEntity> bills);
    }
}
