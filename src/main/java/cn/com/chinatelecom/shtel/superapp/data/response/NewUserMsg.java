/*
 * Keeps one process-wide NewUserMsg that holds a dialog image and URL, persisted as JSON in Cache
 * under new_user. getInstance loads or creates it once. updateNewUser and resetNewUser change that
 * same instance and write it back in full, so later getInstance calls see the change without
 * reloading.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.data.cache.Cache;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;
import cn.com.chinatelecom.shtel.superapp.util.Utils;

public class NewUserMsg {
    private static final String KEY_USER = "new_user";

    private static NewUserMsg newUser;

    /**
     * Synchronized so that one thread builds the instance at a time. An empty stored value and
     * JSON that fails to parse both lead to a fresh instance, which is written back at once.
     */
    public static synchronized NewUserMsg getInstance() {
        if (newUser == null) {
            Cache cache = Cache.get(Utils.getContext());
            String userValue = cache.getString(KEY_USER);
            if (TextUtils.isEmpty(userValue)) {
                newUser = new NewUserMsg();
                cache.putString(KEY_USER, JsonUtils.toJson(newUser));
            } else {
                try {
                    newUser = JsonUtils.fromJson(userValue, NewUserMsg.class);
                } catch (Exception e) {
                    newUser = new NewUserMsg();
                    cache.putString(KEY_USER, JsonUtils.toJson(newUser));
                }
            }
        }
        return newUser;
    }

    /**
     * Sets image and URL together on the shared instance, then serializes the whole object back
     * under the same key.
     */
    public static void updateNewUser(String dialogImg, String dialogUrl) {
        NewUserMsg newUserMsg = getInstance();
        newUserMsg.dialogUrl = dialogUrl;
        newUserMsg.dialogImg = dialogImg;
        Cache.get(Utils.getContext()).putString(KEY_USER, JsonUtils.toJson(newUserMsg));

    }
    /**
     * Clears both fields to null and persists them, so getDialogImg and getDialogUrl then return
     * null.
     */
    public static void resetNewUser(){
        NewUserMsg newUserMsg = getInstance();
        newUserMsg.dialogImg = null;
        newUserMsg.dialogUrl = null;
        Cache.get(Utils.getContext()).putString(KEY_USER, JsonUtils.toJson(newUserMsg));

    }
    private String dialogImg;

    private String dialogUrl;

    public String getDialogImg() {
        return dialogImg;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }
}
