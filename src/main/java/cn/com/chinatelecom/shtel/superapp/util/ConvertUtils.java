package cn.com.chinatelecom.shtel.superapp.util;

import android.content.res.Resources;

import java.math.BigDecimal;

public class ConvertUtils {

    /**
     * Static helpers only.
     */
    private ConvertUtils() {

    }

    /**
     * Converts dp to pixels with the system display density, rounding to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Decimal text is truncated, e.g. "42.7" gives 42. Null, blank or non-numeric text gives 0.
     */
    public static int safeToInt(String text) {
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same rules as safeToInt, for long values.
     */
    public static long safeToLong(String text) {
        try {
            return new BigDecimal(text.trim()).longValue();
        } catch (Exception e) {
            return 0L;
        }
    }
}
