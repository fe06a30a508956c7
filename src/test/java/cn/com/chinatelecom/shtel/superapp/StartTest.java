/*
 * Two checks of start-up on a fresh Application. One follows SplashActivity, with phone-state
 * access already granted, to the privacy page that a first run shows. The other checks that a
 * Router call reaches the Activity registered for its route, which needs ShadowDexFile so that
 * ARouter finds its route tables.
 */
package cn.com.chinatelecom.shtel.superapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy.AgreePrivacyActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.privacy.useragreement.UserAgreementActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Without this, ARouter would keep an earlier test's Application and the user could be
        // signed in or have consented.
        Stand.reset();
    }

    @Test
    public void launcherReachesThePrivacyPageOnAFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the splash screen can go on without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // About four seconds of real time for the splash screen's timers and backend calls to end
        // in a navigation.
        Stand.run(4000);
        Intent next = Stand.next();
        assertEquals(AgreePrivacyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void routerReachesARegisteredActivity() {
        // Routing only records the start in the shadow Application, so the intent is read back
        // with Stand.next().
        Router.gotoUserAgreementPage();
        Stand.run(300);
        assertEquals(UserAgreementActivity.class.getName(), Stand.next().getComponent().getClassName());
    }
}
