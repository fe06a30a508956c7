/*
 * Static helpers that forward info and error messages, with an optional throwable, to
 * android.util.Log under the caller's tag.
 */
package cn.com.chinatelecom.shtel.superapp.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log, so log calls go through one place.
 */
public class LogUtils {

    private LogUtils() {

    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", so Log always gets a string.
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable throwable) {
        Log.i(tag, String.valueOf(msg), throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
