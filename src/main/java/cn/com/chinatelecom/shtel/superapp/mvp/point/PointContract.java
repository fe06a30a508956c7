/*
 * Declares the contract between the points screen and its presenter. The presenter loads balances
 * and pages of conversion records and opens the points home page. The view shows balances or
 * placeholders, appends record pages, ends or fails load-more, and shows web pages and notices.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.point;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.PointItem;

import java.util.List;

public interface PointContract {

    interface View extends BaseView<Presenter> {

        void showPointInfo(String usablePoints, String bonusPoints, String duePoints);

        void showPointConvertRecords(List<PointItem> pointItems, boolean append);

        void noMoreRecords();

        /**
         * Ends a failed load-more, so that the next one can be asked for.
         */
        void loadMoreFailed();

        void showWebUi(String title, String url);

        void showNotice(String notice);

        void showPointPlaceholders(boolean show);

    }

    interface Presenter extends BasePresenter {

        void loadPointConvertRecords();

        void openPointHome();
    }

}
