/*
 * Starts the splash screen by placing the splash fragment in the window's content container and
 * binding to it a splash presenter backed by the shared repository.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.splash;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.data.source.Repository;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.SPLASH)
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashFragment splashFragment = addFragmentIfNotExists(android.R.id.content, SplashFragment::new);
        // The presenter sets itself on the fragment in its constructor.
        new SplashPresenter(splashFragment, Repository.getInstance());
    }
}
