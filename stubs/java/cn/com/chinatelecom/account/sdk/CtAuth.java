/*
 * Stand-in for the operator one-tap sign-in SDK (not served by any registry here). The operator
 * knows the phone number of the SIM: here that is the device's line-1 number (read with the
 * phone-state permission). Pre-login always succeeds. The auth page is a full-screen dialog made
 * from the app's layout: its login button answers {"result":0,"data":{accessCode, authCode,
 * operatorType, expiredTime}}, where accessCode is "<number>-<time>" and authCode the hex hash
 * of accessCode (which the backend stand-in checks); back, cancel and "other login" answer a
 * non-zero result. Without a number the auth page is not shown and a failure is answered.
 */
package cn.com.chinatelecom.account.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Dialog authDialog;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /** The setting may be null. Answers on the main thread. */
    public void requestPreLogin(Object setting, ResultListener listener) {
        String accessCode = "pre-" + System.currentTimeMillis();
        main.post(() -> listener.onResult("{\"result\":0,\"msg\":\"成功\",\"data\":{\"accessCode\":\"" + accessCode
                + "\",\"operatorType\":\"CT\",\"expiredTime\":3600}}"));
    }

    public void openAuthActivity(Activity activity, AuthPageConfig pageConfig, AuthViewConfig viewConfig,
            ResultListener listener) {
        String phone = lineNumber(activity);
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            main.post(() -> listener.onResult(failure(80800, "未获取到本机号码")));
            return;
        }
        int[] ids = pageConfig.authActivityViewIds;
        View page = LayoutInflater.from(activity).inflate(pageConfig.authActivityLayoutId, null);
        ((TextView) page.findViewById(ids[1])).setText(phone.substring(0, 3) + "****" + phone.substring(7));
        page.findViewById(ids[0]).setOnClickListener(v -> listener.onResult(failure(80201, "用户取消登录")));
        page.findViewById(ids[6]).setOnClickListener(v -> listener.onResult(failure(80200, "用户选择其他登录方式")));
        page.findViewById(ids[3]).setOnClickListener(v -> {
            String accessCode = phone + "-" + System.currentTimeMillis();
            listener.onResult("{\"result\":0,\"msg\":\"成功\",\"data\":{\"accessCode\":\"" + accessCode
                    + "\",\"authCode\":\"" + Integer.toHexString(accessCode.hashCode())
                    + "\",\"operatorType\":\"CT\",\"expiredTime\":3600}}");
        });
        authDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        authDialog.setContentView(page);
        authDialog.setOnCancelListener(d -> listener.onResult(failure(80201, "用户取消登录")));
        authDialog.show();
    }

    public void finishAuthActivity() {
        if (authDialog != null) {
            authDialog.dismiss();
            authDialog = null;
        }
    }

    private static String lineNumber(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephony.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String failure(int result, String msg) {
        return "{\"result\":" + result + ",\"msg\":\"" + msg + "\"}";
    }
}
