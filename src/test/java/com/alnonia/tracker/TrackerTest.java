package com.alnonia.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.chinatelecom.shtel.superapp.R;
import cn.com.chinatelecom.shtel.superapp.Stand;
import cn.com.chinatelecom.shtel.superapp.mvp.main.MainActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.main.business.BusinessFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.main.choice.ChoiceFragment;
import cn.com.chinatelecom.shtel.superapp.mvp.privacy.agreeprivacy.AgreePrivacyActivity;
import cn.com.chinatelecom.shtel.superapp.mvp.splash.SplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /**
     * Reading Stand.COLLECTOR loads Stand, which starts the collector and sets its URL property.
     */
    @BeforeClass
    public static void collector() {
        // Starts the collector, and points the tracker at it, before the first app starts.
        assertNotNull(Stand.COLLECTOR);
    }

    @Before
    public void setUp() throws Exception {
        Stand.reset();
        // Picking mode and the overlay are static, and other tests set them, so each test starts
        // with picking off and no overlay.
        AlnoniaCodeless.isCircle = false;
        AlnoniaWebDissector.getInstance().codelessOverlay = null;
    }

    /** Waits for the first beacon of the type whose key holds value. */
    private static Map<String, String> beacon(String type, String key, String value) {
        // Polls up to 100 times. Stand.run(100) runs steps at 0, 50 and 100 ms, about 150 ms, so
        // the wait is about 15 seconds.
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> beacon : Stand.COLLECTOR.beacons()) {
                // Only beacons whose path is exactly /gs.gif count; senders posting to other paths
                // are ignored here.
                if (beacon.get("path").equals("/gs.gif") && type.equals(beacon.get("gstype")) && value.equals(beacon.get(key))) {
                    return beacon;
                }
            }
            Stand.run(100);
        }
        // fail throws, so the return below is only there for the compiler.
        fail("no " + type + " beacon with " + key + "=" + value);
        return null;
    }

    @Test
    public void resumedActivitiesAndTheTwoFragmentsSendPageViews() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The page view id is read straight after setup, so it is the splash screen's own page
        // view.
        Map<String, String> pv = beacon("pv", "pvid", AlnoniaWebDissector.getInstance().pageViewId);
        assertEquals(SplashActivity.class.getCanonicalName(), pv.get("gsmcurl"));
        assertEquals("superapp", pv.get("gssrvid"));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        beacon("pv", "gsmcurl", MainActivity.class.getCanonicalName());
        beacon("pv", "gsmcurl", ChoiceFragment.class.getCanonicalName());
        // The tab click shows the second fragment, which must then send its own page view.
        main.findViewById(R.id.main_business_miv).performClick();
        Stand.run(300);
        beacon("pv", "gsmcurl", BusinessFragment.class.getCanonicalName());
    }

    @Test
    public void aPausedPageSendsAHeartbeat() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        String pvid = AlnoniaWebDissector.getInstance().pageViewId;
        // Pausing ends the page, and the heartbeat carries the same page view id as its page view.
        splash.pause();
        Map<String, String> hb = beacon("hb", "pvid", pvid);
        // gsdelay must be digits only, such as "1520", with no sign or decimal point.
        assertTrue(hb.get("gsdelay").matches("\\d+"));
    }

    @Test
    public void clicksAreTrackedAndAMatchingRuleSendsItsEvent() {
        Activity privacy = Robolectric.buildActivity(AgreePrivacyActivity.class).setup().get();
        // Waits, up to about 15 seconds, for the rules to load; without them the matching rule
        // below could not fire.
        for (int i = 0; i < 100 && TrackerConfig.ConfigHolder.INSTANCE.rules == null; i++) {
            Stand.run(100);
        }

        // Real taps: the woven hook runs first, then the app's own action (the box is unticked)
        privacy.findViewById(R.id.privacy_confirm_tv).performClick();
        // The toast shows that the app's own click handler still ran after the tracking hook.
        assertEquals("请勾选", ShadowToast.getTextOfLatestToast());
        Map<String, String> click = beacon("ub", "tgtxt", "同意");
        assertEquals("click", click.get("ubtype"));
        assertEquals("AppCompatTextView", click.get("tgtag"));
        assertEquals("2", click.get("tgidx"));
        // The path to the view must end with the second LinearLayout index and the text view's
        // class.
        assertTrue(click.get("tgpth").endsWith(">LinearLayout{3}>AppCompatTextView"));
        // The category and ecp come from the rule in the collector's config whose name matches the
        // tapped text.
        Map<String, String> rule = beacon("evt", "gsevname", "同意");
        assertEquals("隐私政策", rule.get("gsevcat"));
        assertEquals("page:privacy", rule.get("ecp"));

        // No rule matches: the click, and with enableFullcode a codeless event
        privacy.findViewById(R.id.privacy_cancel_tv).performClick();
        beacon("ub", "tgtxt", "不同意");
        // A click that no rule matches is still sent as an event, in the codeless category.
        assertEquals("无埋点事件", beacon("evt", "gsevname", "不同意").get("gsevcat"));
    }

    @Test
    public void aBeaconAnsweredWithoutA200IsNotSentAgain() {
        // The collector answers these two paths with 404 and 204 instead of 200.
        Stand.COLLECTOR.answers.put("/gone/gs.gif", 404);
        Stand.COLLECTOR.answers.put("/empty/gs.gif", 204);
        for (String path : new String[] {"/gone/gs.gif", "/empty/gs.gif"}) {
            EventSender sender = new EventSender(Stand.COLLECTOR.url() + path, false);
            sender.enqueue("&n=1", System.currentTimeMillis());
            sender.enqueue("&n=2", System.currentTimeMillis());
            // Waits for the second beacon, up to 30 × about 150 ms, which also shows that the
            // first answer did not stop the queue.
            for (int i = 0; i < 30 && Stand.COLLECTOR.beacons().stream().noneMatch(b -> path.equals(b.get("path")) && "2".equals(b.get("n"))); i++) {
                Stand.run(100);
            }
            // Exactly one copy of each: a non-200 answer causes no resend of the first beacon, and
            // the second is not sent twice.
            assertEquals(1, Stand.COLLECTOR.beacons().stream().filter(b -> path.equals(b.get("path")) && "1".equals(b.get("n"))).count());
            assertEquals(1, Stand.COLLECTOR.beacons().stream().filter(b -> path.equals(b.get("path")) && "2".equals(b.get("n"))).count());
        }
    }

    @Test
    public void aTapOnAPageSendsItsTapBeacon() {
        Activity privacy = Robolectric.buildActivity(AgreePrivacyActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        privacy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 34, 0));
        privacy.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 34, 0));
        Map<String, String> tap = beacon("ub", "ubtype", "singletap");
        assertTrue(tap.get("gsclk").endsWith("12*34"));
        assertEquals(AgreePrivacyActivity.class.getCanonicalName(), tap.get("gsmcurl"));
    }

    @Test
    public void aCrashIsReportedAndPassedOn() throws Exception {
        // The app installs CrashHandler as the default handler when it starts.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        // The test expects the new handler to pass each crash on to the handler it replaced, which
        // here is the recorder.
        new CrashHandler();

        Thread thread = new Thread(() -> {
            // The beacon is expected to report the cause, the IllegalStateException, rather than
            // the RuntimeException that wraps it.
            throw new RuntimeException(new IllegalStateException("boom"));
        });
        thread.start();
        // join makes sure the handler has run on the dead thread before the collector is polled.
        thread.join();
        Map<String, String> crash = beacon("exc", "gsexcmsg", "java.lang.IllegalStateException: boom");
        assertTrue(crash.get("gsexcstk").contains("TrackerTest"));
        assertEquals(1, passedOn.size());
    }

    @Test
    public void theRuleConfigIsFetchedAndCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The rule config is expected as gsubcfg.json in the app's files directory once it has
        // been fetched.
        File cache = new File(app.getFilesDir(), "gsubcfg.json");
        for (int i = 0; i < 100 && !cache.exists(); i++) {
            Stand.run(100);
        }
        String cached = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        // Both sides go through org.json, so the check is on content, not on the collector's
        // formatting.
        assertEquals(new org.json.JSONArray(Stand.COLLECTOR.data.getAsJsonObject("sites").get("superapp").toString()).toString(), cached);
        assertEquals("同意", TrackerConfig.ConfigHolder.INSTANCE.rules[0].actions[0].option.name);
    }

    @Test
    public void aTrackerLinkStartsACodelessSession() throws Exception {
        String url = Stand.COLLECTOR.url();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alnonia://codeless?gs_token=t1&gs_protocol=https:&gs_host="
                + Uri.encode(url.substring("https:".length())) + "&gs_cfgurl=" + Uri.encode(url)));
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must send this link to SplashActivity, which then hands it to the tracker.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Robolectric.buildActivity(SplashActivity.class, link).setup();
        TrackerConfig config = TrackerConfig.ConfigHolder.INSTANCE;
        for (int i = 0; i < 100 && config.sessionData == null; i++) {
            Stand.run(100);
        }
        // The collector's session answer for token t1 is expected to be stored as is.
        assertEquals("session-t1", config.sessionData);

        // A tap on the overlay's circle turns picking on; a tap on a button then opens the picker
        // instead of the button's action
        Activity privacy = Robolectric.buildActivity(AgreePrivacyActivity.class).setup().get();
        // The overlay exists only because the session above started; setUp clears it for the other
        // tests.
        View circle = AlnoniaWebDissector.getInstance().codelessOverlay.overlayView;
        long now = SystemClock.uptimeMillis();
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(AlnoniaCodeless.isCircle);
        privacy.findViewById(R.id.privacy_confirm_tv).performClick();
        assertSame(CodelessConfigurationDialog.class, ShadowDialog.getLatestDialog().getClass());
        // No toast means the button's own action did not run while picking was on.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrackerLinkToAnotherHostIsNotFollowed() {
        TrackerConfig config = TrackerConfig.ConfigHolder.INSTANCE;
        String host = config.host;
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("alnonia://codeless?gs_host=//other.example"))).setup();
        // A link naming another host leaves the configured host as it was.
        assertEquals(host, config.host);
    }

    @Test
    public void thePickerOpensForAPartlyShownViewAndKeepsToItsSite() {
        Activity privacy = Robolectric.buildActivity(AgreePrivacyActivity.class).setup().get();
        // Picking is turned on directly, without the overlay or a session.
        AlnoniaCodeless.isCircle = true;
        View confirm = privacy.findViewById(R.id.privacy_confirm_tv);
        int[] at = new int[2];
        confirm.getLocationOnScreen(at);
        // Half of the button past the window's right edge
        confirm.offsetLeftAndRight(privacy.getWindow().getDecorView().getWidth() - at[0] - confirm.getWidth() / 2);
        confirm.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertSame(CodelessConfigurationDialog.class, picker.getClass());

        // The WebView is the first child of the first child of the dialog's custom container.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        TrackerConfig config = TrackerConfig.ConfigHolder.INSTANCE;
        // false means the WebView loads the URL itself: a page on the configured protocol and host
        // stays in the picker, while another host gives true and is not loaded there.
        assertFalse(client.shouldOverrideUrlLoading(page, config.protocol + config.host + "/WebPicker/help.html"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/"));
    }
}
