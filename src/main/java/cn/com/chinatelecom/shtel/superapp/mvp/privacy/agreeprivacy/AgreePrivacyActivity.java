/*
 * Hosts the privacy-consent screen by placing the consent fragment in the window's content area,
 * unless one is already attached, and then binding a new presenter to that fragment.
 */
package cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy;

import android.os.Bundle;

import cn.com.chinatelecom.shtel.superapp.base.BaseActivity;
import cn.com.chinatelecom.shtel.superapp.RouterConstants;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = RouterConstants.PRIVACY_AGREE)
public class AgreePrivacyActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreePrivacyFragment fragment = addFragmentIfNotExists(android.R.id.content, AgreePrivacyFragment::new);
        new AgreePrivacyPresenter(fragment);
    }
}
