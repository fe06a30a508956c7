package cn.com.chinatelecom.shtel.superapp.mvp.checkin;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInResult;
import cn.com.chinatelecom.shtel.superapp.data.response.CheckInRule;

import java.util.List;

/**
 * Check-in page: the reward rules, the days checked in one after another, and checking in today.
 */
public interface CheckInContract {

    interface View extends BaseView<Presenter> {

        void showRules(List<CheckInRule> rules);

        void showCheckInDays(int checkInDays, boolean checkedInToday);

        void showCheckInResult(CheckInResult result);

        void showNotice(String notice);
    }

    interface Presenter extends BasePresenter {

        void checkIn();
    }
}
