/*
 * Contract in which the presenter offers four load actions triggered from the screen, and the view
 * can open a web page given a title and a URL.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.ass;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface AssContract {

    interface Presenter extends BasePresenter {

        void loadWiredPhoneAss();

        void loadBroadbandAss();

        void loadQueryProgress();

        void loadQueryGum();
    }

    interface View extends BaseView<Presenter> {

        void showWebUi(String title, String url);
    }
}
