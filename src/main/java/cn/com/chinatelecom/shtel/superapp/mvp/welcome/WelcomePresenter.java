/*
 * On subscribe, tells the view to offer binding exactly when
 * User.getInstance().isShTelecomsNumber() is false.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.welcome;

import cn.com.chinatelecom.shtel.superapp.data.User;

public class WelcomePresenter implements WelcomeContract.Presenter {
    private WelcomeContract.View view;

    public WelcomePresenter(WelcomeContract.View view) {
        this.view = view;
        // Self-registration lets the fragment call subscribe once its views exist.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        view.showBind(!User.getInstance().isShTelecomsNumber());
    }

    @Override
    public void unsubscribe() {

    }
}
