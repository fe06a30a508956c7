/*
 * Static helpers that format money amounts and dates, parse dates, and parse integers with a
 * fallback value. Money is printed with two decimals and an optional "¥" prefix.
 */
package cn.com.chinatelecom.shtel.superapp.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    public static String formatMoney(Integer moneyInCents, boolean withSign) {
        String format = withSign ? "¥%.2f" : "%.2f";
        // Divides by 100.0 into a double, so 12345 prints as "123.45" or "¥123.45". A null
        // argument throws on unboxing. String.format uses the default locale, which decides the
        // decimal separator.
        return String.format(format, moneyInCents / 100.0);
    }

    public static String formatMoney(Long moneyInCents, boolean withSign) {
        String format = withSign ? "¥%.2f" : "%.2f";
        return String.format(format, moneyInCents / 100.0);
    }

    public static String formatMoney(BigDecimal money, boolean withSign) {
        String format = withSign ? "¥%.2f" : "%.2f";
        // This overload takes the amount as is, with no division by 100, and %.2f rounds the
        // BigDecimal to two places without going through a double.
        return String.format(format, money);
    }

    public static Date parseDate(String dateText, String format) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads. Locale.US fixes month and day names regardless of device language.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            return sdf.parse(dateText);
        } catch (ParseException e) {
            // Unparseable text yields null, so callers must check the result.
            return null;
        }
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        return sdf.format(date);
    }

    public static int parseInt(String intText, int defaultValue){
        try {
            return Integer.parseInt(intText);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
