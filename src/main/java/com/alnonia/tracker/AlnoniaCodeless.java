/*
 * Static hooks called from click, item and menu callbacks that turn a user's interaction into a
 * tracking event. Each public entry checks its own feature switch by name, picks the view that was
 * touched and hands it to click. Any exception is swallowed and returns false. In circle mode,
 * click opens the configuration page with a screenshot. Otherwise it builds a behaviour event for
 * the view and queues it on the tracker's sender, and it may also record a generic event depending
 * on the configured rules. activity must be set before circle mode is used, since the screenshot
 * is taken from its window.
 */
package com.alnonia.tracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import java.util.ArrayList;

import org.json.JSONObject;

public class AlnoniaCodeless {
    /**
     * Window used for screenshots in circle mode; within this class only showWebView reads it.
     */
    static Activity activity = null;
    /**
     * When true, clicks open the configuration dialog instead of being tracked.
     */
    static boolean isCircle = false;

    /**
     * Returns true only when circle mode handled the click; a tracked click, a skipped click and
     * any exception all return false.
     */
    private static boolean click(View v) {
        try {
            if (isCircle) {
                showWebView(v);
                return true;
            }

            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            // ignore repeated clicks on the same view within 50 ms
            if (instance.isEnabled("trackUserbehavior") && instance.trackingEnabled &&
                    !(null != instance.lastClickedView && instance.lastClickedView == v && System.currentTimeMillis() - instance.lastClickTime < 50L))
            {
                // The view and time are stored on the shared tracker instance, so the 50 ms filter
                // applies across every entry point.
                instance.lastClickedView = v;
                instance.lastClickTime = System.currentTimeMillis();
                ViewElement viewElement = new ViewElement(v);
                // The "ub" event starts from the common parameters, then gets the click type, the
                // element's path, tag, text and index, the screen size, the page URL and the page
                // view id.
                ArrayList<Pair<String, String>> ubEvent = instance.buildEventParams("ub");
                ubEvent.add(new Pair<>("ubtype", "click"));
                ubEvent.add(new Pair<>("tgcg", "1"));
                ArrayList<Pair<String, String>> elementProp = new ArrayList<>();
                elementProp.add(new Pair<>("tgpth", viewElement.path));
                elementProp.add(new Pair<>("tgtag", viewElement.tagName));
                elementProp.add(new Pair<>("tgtxt", viewElement.text));
                elementProp.add(new Pair<>("tgidx", viewElement.index));
                ubEvent.addAll(elementProp);
                ubEvent.add(new Pair<>("gsscr", DeviceInfo.getScreenSize(instance.context)));
                ubEvent.add(new Pair<>("gsmcurl", instance.getPageUrl(instance.activity)));
                ubEvent.add(new Pair<>("pvid", instance.pageViewId));
                String eventData = TrackerConfig.UrlMatchRule.encodeParams(ubEvent);
                // The sixth pair's value is parsed as the event time in milliseconds and
                // EventSender subtracts it from the send time for gsdelay, so this depends on the
                // order of buildEventParams' output.
                instance.eventSender.enqueue(eventData, Long.valueOf(ubEvent.get(5).second));

                TrackerConfig.Rule[] rules = TrackerConfig.ConfigHolder.INSTANCE.rules;
                // Called before the decision below, so matching rules are checked on every tracked
                // click; a true result suppresses the generic event.
                boolean hasRule = TrackerConfig.ConfigHolder.INSTANCE.trackMatchingEvent(instance.activity, viewElement);
                boolean track;
                // When rules exist, the first rule's fullcodeOption alone decides and
                // trackAllClicks is ignored; with no rules, trackAllClicks decides.
                if (rules != null && rules.length > 0) {
                    track = "1".equals(rules[0].fullcodeOption);
                } else {
                    track = instance.trackAllClicks;
                }
                if (track && !hasRule) {
                    String eName = viewElement.text;
                    if (eName == null || viewElement.text.equals(""))
                        eName = "-";
                    // Missing or empty text becomes "-", and the label joins path and index, so
                    // path p with index 2 gives p{2}.
                    String eLabel = viewElement.path + "{" + viewElement.index + "}";
                    AlnoniaWebDissector.getInstance().trackEvent(instance.activity, "无埋点事件", eName, eLabel, 0, null);
                }
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnClick(View v) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnClick")) {
                // Views whose class simple name is one of these two are ignored; matching is by
                // simple name only, so a class of the same name in any package is skipped too.
                if (v.getClass().getSimpleName().equals("CircleView") ||
                        v.getClass().getSimpleName().equals("AlnoniaButton") )
                    return false;
                else
                    return click(v);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnClick(DialogInterface dialog, int which) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnClick")) {
                // Tracks the dialog's button for which; a dialog that is not an AlertDialog fails
                // the cast and returns false through the catch.
                return click(((AlertDialog) dialog).getButton(which));
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnItemClick(AdapterView parent, View view, int position, long id) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnItemClick")) {
                return click(view);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnItemSelected") && parent != null)
            {
                // Only selections in a Spinner are tracked; any other AdapterView parent falls
                // through to false.
                if (parent instanceof Spinner)
                    return click(view);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnMenuItemClick(MenuItem item) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnMenuItemClick")) {
                // The tracked element is the item's action view, not the menu item itself.
                return click(item.getActionView());
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnOptionsItemSelected(MenuItem item) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnOptionsItemSelected")) {
                return click(item.getActionView());
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnGroupClick")) {
                return click(view);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean trackOnChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        try {
            AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();

            if (instance.isEnabled("trackOnChildClick")) {
                return click(view);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Captures the window, marks the clicked view on it, stores the full and cropped images in
     * SnapshotData for the page's bridge to read, and opens the configuration dialog with the
     * element's data.
     */
    private static void showWebView(View v) {
        ViewElement element = new ViewElement(v);
        JSONObject data = element.toJson();
        SnapshotData snapshotData = SnapshotData.SingletonHolder.INSTANCE;
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        View decorView = activity.getWindow().getDecorView();
        // The cache is destroyed and rebuilt so the capture shows the window as it is now rather
        // than an earlier cached frame.
        decorView.destroyDrawingCache();
        decorView.setDrawingCacheEnabled(false);
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap viewDrawingCache = decorView.getDrawingCache();
        // The cache is copied into a mutable ARGB_8888 bitmap because a Canvas can only draw on a
        // mutable bitmap, and the cache itself stays unmarked for the crop below.
        Bitmap bitmap = Bitmap.createBitmap(viewDrawingCache)
                .copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 40 of 255 gives a faint blue fill, so the view stays visible under the mark.
        paint.setAlpha(40);
        paint.setStrokeWidth(2.0F);
        canvas.drawRect(location[0], location[1],
                location[0] + v.getWidth(), location[1] + v.getHeight(),
                paint);
        snapshotData.viewImage = SnapshotData.encodeBitmap(bitmap);
        // Only the part of the view inside the window is cut out
        int left = Math.max(location[0], 0);
        int top = Math.max(location[1], 0);
        // A view at x = -20 that is 100 px wide gives left 0 and a width of min(80, cache width) -
        // 0 = 80.
        snapshotData.elementImage = SnapshotData.encodeBitmap(Bitmap.createBitmap(viewDrawingCache,
                left, top,
                Math.min(location[0] + v.getWidth(), viewDrawingCache.getWidth()) - left,
                Math.min(location[1] + v.getHeight(), viewDrawingCache.getHeight()) - top));

        // The element JSON is URL-encoded into the data parameter and joined with the config's
        // common query; the dialog appends this to the page URL.
        String dataPara = "data=" + Uri.encode(data.toString());
        String comParas = TrackerConfig.ConfigHolder.INSTANCE.buildQuery();
        String queryString = dataPara + "&" + comParas;
        new CodelessConfigurationDialog(activity, queryString).show();
    }
}
