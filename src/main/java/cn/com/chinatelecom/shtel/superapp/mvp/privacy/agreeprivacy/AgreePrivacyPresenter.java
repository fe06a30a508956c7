package cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy;

import cn.com.chinatelecom.shtel.superapp.data.User;

public class AgreePrivacyPresenter implements AgreePrivacyContract.Presenter {

    private AgreePrivacyContract.View view;

    /**
     * Calls setPresenter on the view, so constructing the presenter is enough to connect both
     * sides.
     */
    public AgreePrivacyPresenter(AgreePrivacyContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Stores the consent, then leaves for the main page when a user is signed in, else for login
     * selection.
     */
    @Override
    public void agreePrivacy() {
        User.agreePrivacy();
        if (User.getInstance().isLogin()) {
            view.showMainUi();
        } else {
            view.showLoginUi();
        }
    }
}
