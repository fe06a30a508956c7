/*
 * Process-wide user record and privacy-consent flag, both persisted in the Cache store.
 * getInstance lazily loads the single User from JSON under the user key. Each mutator writes the
 * whole record back as JSON right after changing it, so the stored copy follows memory. Login
 * state comes from the phone number, not the token. The privacy flag is stored apart under its own
 * key, and a static field remembers it once consent is seen.
 */
package cn.com.chinatelecom.shtel.superapp.data;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.data.cache.Cache;
import cn.com.chinatelecom.shtel.superapp.data.response.UserInfo;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;
import cn.com.chinatelecom.shtel.superapp.util.Utils;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * Only ever goes from false to true in memory; once it is true, hasAgreePrivacy stops reading
     * the cache.
     */
    private static boolean hasAgreePrivacy;
    private static final String KEY_PRIVACY = "privacy";

    private static final String KEY_USER = "user";

    private static User user;

    @SerializedName("token")
    private volatile String token;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("isShTelecomsNumber")
    private boolean isShTelecomsNumber;

    @SerializedName("bindFixedNetAccount")
    private String bindFixedNetAccount;

    /**
     * If the cache has no user, or its JSON fails to parse, a blank User is created and written
     * back, so later calls find a stored value. Once set, the same instance is returned for the
     * life of the process, because reset clears the fields rather than the instance.
     */
    public static synchronized User getInstance() {
        if (user == null) {
            Cache cache = Cache.get(Utils.getContext());
            String userValue = cache.getString(KEY_USER);
            if (TextUtils.isEmpty(userValue)) {
                user = new User();
                cache.putString(KEY_USER, JsonUtils.toJson(user));
                return user;
            } else {
                LogUtils.i("uuu", "cached user read");
                try {
                    user = JsonUtils.fromJson(userValue, User.class);
                } catch (Exception e) {
                    user = new User();
                    cache.putString(KEY_USER, JsonUtils.toJson(user));
                    return user;
                }
                return user;
            }
        } else {
            return user;
        }
    }

    public static boolean hasAgreePrivacy() {
        if (hasAgreePrivacy) {
            return true;
        }
        // While the flag is false, each call reads the cache again, and any non-empty stored value
        // counts as consent.
        return hasAgreePrivacy = !TextUtils.isEmpty(Cache.get(Utils.getContext()).getString(KEY_PRIVACY));
    }

    public static void agreePrivacy() {
        hasAgreePrivacy = true;
        Cache.get(Utils.getContext()).putString(KEY_PRIVACY, "1");
    }

    /**
     * Reads from the singleton rather than from this, so it returns the shared token whichever
     * instance it is called on.
     */
    public synchronized String getToken() {
        return getInstance().token;
    }

    /**
     * Writes to the singleton and persists the whole record, so the new token survives a restart.
     */
    public synchronized void updateToken(String token) {
        User user = getInstance();
        user.token = token;
        Cache.get(Utils.getContext())
                .putString(KEY_USER, JsonUtils.toJson(user));
    }

    /**
     * Copies the profile fields, storing the broadband account as bindFixedNetAccount, and leaves
     * the token untouched.
     */
    public static void updateUser(UserInfo userInfo) {
        User user = getInstance();
        user.avatar = userInfo.getAvatar();
        user.nickName = userInfo.getNickName();
        user.phoneNumber = userInfo.getPhoneNumber();
        user.isShTelecomsNumber = userInfo.isShTelecomsNumber();
        user.bindFixedNetAccount = userInfo.getBroadbandAccount();
        Cache.get(Utils.getContext())
                .putString(KEY_USER, JsonUtils.toJson(user));
    }

    public static void updateBindBroadBandAccount(String bindAccount) {
        User user = getInstance();
        user.bindFixedNetAccount = bindAccount;
        Cache.get(Utils.getContext())
                .putString(KEY_USER, JsonUtils.toJson(user));
    }

    public static void reset() {
        User user = getInstance();
        // Locks the instance, as updateToken does, so a token written meanwhile is not half-cleared.
        synchronized (user) {
            user.token = null;
            user.avatar = null;
            user.nickName = null;
            user.phoneNumber = null;
            user.isShTelecomsNumber = false;
            user.bindFixedNetAccount = null;
            Cache.get(Utils.getContext())
                    .putString(KEY_USER, JsonUtils.toJson(user));
        }
    }

    /**
     * A user with a token but no phone number counts as not logged in.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(phoneNumber);
    }

    public boolean hasBindBroadbandAccounts() {
        return !TextUtils.isEmpty(bindFixedNetAccount);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isShTelecomsNumber() {
        return isShTelecomsNumber;
    }

    public String getBindFixedNetAccount() {
        return bindFixedNetAccount;
    }

    // 1: not logged in, 4: telecom number, 2: other number, 8: bound fixed-net account
    public int getUserType() {
        if (!isLogin()) {
            return 1;
        }
        // Checked before the bound account, so a logged-in isShTelecomsNumber user with a bound
        // account gets 4, not 8. A logged-in user with neither gets 2.
        if (isShTelecomsNumber) {
            return 4;
        }
        if (TextUtils.isEmpty(bindFixedNetAccount)) {
            return 2;
        }
        return 8;
    }
}
