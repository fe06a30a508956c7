package cn.com.chinatelecom.shtel.superapp.mvp.welcome;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new presenter on every onCreate, including after recreation. The constructor
        // calls setPresenter, so the fragment gets it before its view exists. That order matters
        // because onViewCreated calls presenter.subscribe().
        WelcomeFragment fragment = addFragmentIfNotExists(android.R.id.content, WelcomeFragment::new);
        new WelcomePresenter(fragment);
    }
}
