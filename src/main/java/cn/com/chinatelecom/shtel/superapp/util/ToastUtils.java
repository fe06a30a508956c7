/*
 * Shows short or long toasts using the context from Utils.getContext(), so callers need no Context
 * of their own.
 */
package cn.com.chinatelecom.shtel.superapp.util;

import android.widget.Toast;

public class ToastUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private ToastUtils() {

    }

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
