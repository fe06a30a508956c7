/*
 * Pairs the deregistration presenter, which starts the account deletion request, with a view that
 * can show a text message.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.mine.unregist;

import cn.com.chinatelecom.shtel.superapp.base.BasePresenter;
import cn.com.chinatelecom.shtel.superapp.base.BaseView;

public interface UnRegistConstract {

    interface Presenter extends BasePresenter {
        void delAccount();
    }

    interface View extends BaseView<Presenter> {

        void showMsg(String msg);
    }
}
