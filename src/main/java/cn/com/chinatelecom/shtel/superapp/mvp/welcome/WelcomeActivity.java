/*
 * Hosts the welcome screen: onCreate gets a WelcomeFragment for android.R.id.content from
 * addFragmentIfNotExists, then creates a presenter that registers itself on that fragment.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.welcome;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.WELCOME)
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelcomeFragment fragment = addFragmentIfNotExists(android.R.id.content, WelcomeFragment::new);
        // The activity keeps no reference; the presenter's constructor calls setPresenter on the
        // fragment. This has to run before the fragment's onViewCreated, which calls
        // presenter.subscribe() and would throw on a null presenter.
        new WelcomePresenter(fragment);
    }
}
