/*
 * Keeps the application context and a count of live activities in static fields, both set up by
 * init; getContext and getActivityCount only read them, giving null and 0 until init has run.
 */
package cn.com.chinatelecom.shtel.superapp.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context and counts the activities currently alive. init must run first,
 * from Application.onCreate.
 */
public class Utils {

    private static Context context;
    /**
     * Raised in onActivityCreated and lowered in onActivityDestroyed; an activity created before
     * init but destroyed after it still lowers the count.
     */
    private static int activityCount;

    private Utils() {

    }

    public static void init(Application application) {
        // Keeps the application-wide context, not the Application object passed in.
        context = application.getApplicationContext();
        // Calling init twice registers a second callback, so every activity would then be counted
        // twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
            }
        });
    }

    /**
     * The application context; null before init.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Activities created and not yet destroyed, including the caller itself.
     */
    public static int getActivityCount() {
        return activityCount;
    }
}
