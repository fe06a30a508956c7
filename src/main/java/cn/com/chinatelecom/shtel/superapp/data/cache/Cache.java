package cn.com.chinatelecom.shtel.superapp.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string store on SharedPreferences. Values survive restarts and are written
 * asynchronously with apply.
 */
public class Cache {
    private static final String PREFS_NAME = "superapp_cache";

    private final SharedPreferences preferences;

    private Cache(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Cheap to call: SharedPreferences instances are cached by the framework.
     */
    public static Cache get(Context context) {
        return new Cache(context);
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
