package com.alnonia.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Stand;
import cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy.AgreePrivacyActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.splash.SplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @BeforeClass
    public static void collector() {
        // Starts the collector and points the tracker at it before the first app starts.
        assertNotNull(Stand.COLLECTOR);
    }

    @Before
    public void setUp() throws Exception {
        Stand.reset();
        AlnoniaCodeless.isCircle = false;
        AlnoniaWebDissector.getInstance().codelessOverlay = null;
    }

    /** Waits for the first beacon of the type whose key holds value. */
    private static Map<String, String> beacon(String type, String key, String value) {
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> beacon : Stand.COLLECTOR.beacons()) {
                if (beacon.get("path").equals("/gs.gif") && type.equals(beacon.get("gstype")) && value.equals(beacon.get(key))) {
                    return beacon;
                }
            }
            Stand.run(100);
        }
        fail("no " + type + " beacon with " + key + "=" + value);
        return null;
    }

    @Test
    public void eachResumedActivitySendsAPageView() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Map<String, String> pv = beacon("pv", "pvid", AlnoniaWebDissector.getInstance().pageViewId);
        assertEquals(SplashActivity.class.getCanonicalName(), pv.get("gsmcurl"));
        assertEquals("superapp", pv.get("gssrvid"));
        assertEquals("1", pv.get("gsnewpg"));
    }

    @Test
    public void aPausedPageSendsAHeartbeat() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        String pvid = AlnoniaWebDissector.getInstance().pageViewId;
        splash.pause();
        Map<String, String> hb = beacon("hb", "pvid", pvid);
        assertTrue(hb.get("gsdelay").matches("\\d+"));
    }

    @Test
    public void clicksAreTrackedAndAMatchingRuleSendsItsEvent() {
        Activity privacy = Robolectric.buildActivity(AgreePrivacyActivity.class).setup().get();
        View agree = privacy.findViewById(R.id.privacy_confirm_tv);
        System.out.println("PATH " + new ViewElement(agree).path);
        System.out.println("URLS " + java.util.Arrays.toString(AlnoniaWebDissector.getInstance().dispatcher.urls));
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Stand.COLLECTOR.url() + "/gs.gif?gstype=x").openConnection();
            System.out.println("CONN " + c.getClass() + " " + c.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        Stand.run(1000);
        System.out.println("BEACONS " + Stand.COLLECTOR.beacons());
    }
}
