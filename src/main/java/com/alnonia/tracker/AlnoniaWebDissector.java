package com.alnonia.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The tracker's entry point: one shared instance holding the state of the current page. It builds
 * the beacons (page views, events, exceptions, taps) and hands them to the senders. init starts
 * it; before that getInstance still works, and beacons go to the default collector URLs.
 */
public final class AlnoniaWebDissector {

    private static final class Holder {
        static final AlnoniaWebDissector INSTANCE = new AlnoniaWebDissector();
    }

    public static AlnoniaWebDissector getInstance() {
        return Holder.INSTANCE;
    }

    boolean trackingEnabled = true;
    View lastClickedView;
    long lastClickTime;
    Context context;
    Activity activity;
    String pageViewId;
    EventSender eventSender;
    // With no rules loaded, whether every click also sends a codeless event
    boolean trackAllClicks = false;
    String appVersion;
    CodelessOverlay codelessOverlay;
    long lastPauseTime;
    BeaconDispatcher dispatcher = new BeaconDispatcher();
    String pageName;
    boolean allowCodeless = true;
    ArrayList<String> schemes = new ArrayList<>();
    long sessionTimeout = 30 * 60 * 1000L;
    boolean pageViewSuppressed = false;
    // Made for each resumed Activity; the app hands it the touches that Activity dispatches
    public GestureDetector gestureDetector;
    String siteId;
    // Where the current page came from (deep link) and its tag, sent with its page views
    String originalUrl;
    String pageTag;
    // Taps on the current page, "x*y", sent with each tap
    ArrayList<String> clickRegion = new ArrayList<>();

    /**
     * Starts tracking for the app: beacons go to every one of urls, the rules are fetched from
     * configUrl (the cached ones apply until then), each Activity is tracked and crashes are reported.
     */
    public void init(Application application, String siteId, String[] urls, String configUrl) {
        this.context = application;
        this.siteId = siteId;
        try {
            appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            reportError("init", e);
        }
        dispatcher = new BeaconDispatcher();
        dispatcher.urls = urls;
        eventSender = new EventSender(urls[0], dispatcher.debug);

        TrackerConfig config = TrackerConfig.ConfigHolder.INSTANCE;
        config.application = application;
        config.siteId = siteId;
        try {
            FileInputStream in = application.openFileInput("gsubcfg.json");
            config.lastConfig = new JSONArray(TrackerConfig.readStream(in));
            in.close();
            config.loadConfig(config.lastConfig);
        } catch (Exception ignored) {
        }
        config.setBaseUrl(configUrl);

        application.registerActivityLifecycleCallbacks(new LifecycleTracker());
        new CrashHandler();
    }

    /** Per-feature switch, keyed by the hook's name; all are on while tracking is. */
    boolean isEnabled(String key) {
        return trackingEnabled;
    }

    /**
     * The params every beacon starts with. Index 5 is the event time in ms, which the senders
     * count the delay from.
     */
    ArrayList<Pair<String, String>> buildEventParams(String type) {
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("gssrvid", siteId));
        list.add(new Pair<>("gstype", type));
        list.add(new Pair<>("gsuid", DeviceInfo.getDeviceId(context)));
        list.add(new Pair<>("gsappver", appVersion));
        list.add(new Pair<>("gsplt", DeviceInfo.getPlatform()));
        list.add(new Pair<>("gstm", String.valueOf(System.currentTimeMillis())));
        list.add(new Pair<>("gsos", DeviceInfo.getOsVersion()));
        list.add(new Pair<>("gsmodel", DeviceInfo.getModel()));
        list.add(new Pair<>("gsmanu", DeviceInfo.getManufacturer()));
        list.add(new Pair<>("gsbrand", DeviceInfo.getBrand()));
        list.add(new Pair<>("gslang", DeviceInfo.getLocale()));
        list.add(new Pair<>("gstz", DeviceInfo.getTimeZone()));
        list.add(new Pair<>("gsnet", DeviceInfo.getNetworkType(context)));
        list.add(new Pair<>("gscarrier", DeviceInfo.getCarrierName(context)));
        list.add(new Pair<>("gsmac", DeviceInfo.getMacAddress().second));
        list.add(new Pair<>("gsip", DeviceInfo.getIpAddresses()));
        list.add(new Pair<>("gsaaid", DeviceInfo.getAdvertisingId(context)));
        list.add(new Pair<>("gschannel", DeviceInfo.getDownloadOrigin(context)));
        list.add(new Pair<>("gspad", DeviceInfo.isTablet(context) ? "1" : "0"));
        return list;
    }

    String getPageName(Activity activity) {
        return activity.getClass().getCanonicalName();
    }

    String getPageUrl(Activity activity) {
        return activity == null ? null : getPageName(activity);
    }

    void setPageSource(String source, String tag) {
        originalUrl = source;
        pageTag = tag;
    }

    void clearOriginalUrl() {
        originalUrl = null;
    }

    void clearMouseClickRegion() {
        clickRegion.clear();
    }

    /** A page view of a part of the current page, such as a fragment, named by the caller. */
    public void trackPageView(String name) {
        try {
            if (isEnabled("trackPageView")) {
                trackPageView(name, DeviceInfo.timestampId(), originalUrl, pageTag, true);
            }
        } catch (Exception e) {
            reportError("trackPageView", e);
        }
    }

    void trackPageView(String name, String pvid, String source, String tag, boolean newPage) {
        ArrayList<Pair<String, String>> list = buildEventParams("pv");
        list.add(new Pair<>("pvid", pvid));
        list.add(new Pair<>("gsmcurl", name));
        list.add(new Pair<>("gsorgurl", source));
        list.add(new Pair<>("gstag", tag));
        list.add(new Pair<>("gsnewpg", newPage ? "1" : "0"));
        list.add(new Pair<>("gsscr", DeviceInfo.getScreenSize(context)));
        dispatcher.send(TrackerConfig.UrlMatchRule.encodeParams(list), Long.valueOf(list.get(5).second));
    }

    void trackEvent(Activity activity, String category, String name, String description, long value,
            ArrayList<Pair<String, String>> props) {
        ArrayList<Pair<String, String>> list = buildEventParams("evt");
        list.add(new Pair<>("gsevcat", category));
        list.add(new Pair<>("gsevname", name));
        list.add(new Pair<>("gsevlabel", description));
        list.add(new Pair<>("gsevval", String.valueOf(value)));
        if (props != null && props.size() > 0) {
            StringBuilder ecp = new StringBuilder();
            for (Pair<String, String> prop : props) {
                ecp.append(ecp.length() == 0 ? "" : ";").append(prop.first).append(":").append(prop.second);
            }
            list.add(new Pair<>("ecp", ecp.toString()));
        }
        list.add(new Pair<>("gsmcurl", getPageUrl(activity)));
        list.add(new Pair<>("pvid", pageViewId));
        dispatcher.send(TrackerConfig.UrlMatchRule.encodeParams(list), Long.valueOf(list.get(5).second));
    }

    /**
     * Reports an exception. It is sent at once, waiting up to 3 s, since after a crash the process
     * ends before a queued beacon would go.
     */
    void trackException(Activity activity, Exception e, int value) {
        ArrayList<Pair<String, String>> list = buildEventParams("exc");
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        list.add(new Pair<>("gsexcmsg", e.toString()));
        list.add(new Pair<>("gsexcstk", stack.toString()));
        list.add(new Pair<>("gsmcurl", getPageUrl(activity != null ? activity : this.activity)));
        list.add(new Pair<>("pvid", pageViewId));
        final String query = TrackerConfig.UrlMatchRule.encodeParams(list);
        final long time = Long.valueOf(list.get(5).second);
        Thread thread = new Thread() {
            @Override
            public void run() {
                for (String url : dispatcher.urls) {
                    new UrlSender(url).send(query, time);
                }
            }
        };
        thread.start();
        try {
            thread.join(3000);
        } catch (InterruptedException ignored) {
        }
    }

    void trackMouseActivity(MotionEvent e, Activity activity, String kind) {
        clickRegion.add((int) e.getX() + "*" + (int) e.getY());
        ArrayList<Pair<String, String>> list = buildEventParams("ub");
        list.add(new Pair<>("ubtype", kind));
        list.add(new Pair<>("gsclk", android.text.TextUtils.join(",", clickRegion)));
        list.add(new Pair<>("gsscr", DeviceInfo.getScreenSize(context)));
        list.add(new Pair<>("gsmcurl", getPageUrl(activity)));
        list.add(new Pair<>("pvid", pageViewId));
        eventSender.enqueue(TrackerConfig.UrlMatchRule.encodeParams(list), Long.valueOf(list.get(5).second));
    }

    void reportError(String where, Exception e) {
        Log.w("ALNONIA", where, e);
    }
}
