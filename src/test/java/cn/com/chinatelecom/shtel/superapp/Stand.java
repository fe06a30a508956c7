package cn.com.chinatelecom.shtel.superapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.shtel.superapp.data.User;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.collector.Collector;

/**
 * Test helpers: one backend stand-in for the whole run, with the app pointed at it, and the host's
 * part of starting the Activities that the app asks for.
 */
public final class Stand {
    public static final Backend BACKEND;
    /** The tracker's collector stand-in, which the app's tracker sends to. */
    public static final Collector COLLECTOR;

    static {
        try {
            BACKEND = Backend.start(0);
            COLLECTOR = Collector.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("superapp.baseUrl", BACKEND.url());
        System.setProperty("superapp.trackerUrl", COLLECTOR.url());
    }

    private Stand() {
    }

    /**
     * Call first in each test. Robolectric makes a new Application for each test, while ARouter
     * keeps the first one in static fields: this points ARouter at the current one, signs out and
     * forgets the privacy consent, as on a new install, and lets every backend call answer again.
     */
    public static void reset() throws ReflectiveOperationException {
        for (String type : new String[] {"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(type).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        User.reset();
        BACKEND.failing.clear();
        Field agreed = User.class.getDeclaredField("hasAgreePrivacy");
        agreed.setAccessible(true);
        agreed.set(null, false);
    }

    /**
     * Signs the given user of the data file in, as a finished sign-in would: a token from the
     * backend stand-in and the user's details stored. For tests of jobs that come after sign-in.
     */
    public static void signIn(String userId) {
        User.getInstance().updateToken(BACKEND.issueToken(userId));
        User.updateUser(JsonUtils.fromJson(BACKEND.user(userId).toString(), UserInfo.class));
    }

    /**
     * Lets the app run for about the given time: its background calls and timers run on real
     * threads, and the main looper is idled as time passes.
     */
    public static void run(long millis) {
        for (long t = 0; t <= millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next Activity that the app started, or null. */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next started Activity, which must be of the expected type, and lets it load. */
    public static Activity openNext(Class<?> expected) throws Exception {
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity activity = open(next);
        run(1000);
        return activity;
    }

    /** The row for the adapter position, after a layout. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        run(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Creates, starts and resumes the Activity that the intent names, as the host would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
