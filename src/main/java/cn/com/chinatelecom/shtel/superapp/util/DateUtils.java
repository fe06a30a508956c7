package cn.com.chinatelecom.shtel.superapp.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Static helpers only.
     */
    private DateUtils() {

    }

    /**
     * Moves date by monthOffset calendar months, e.g. -1 gives the same moment one month earlier.
     * The day of month is clamped by Calendar when the target month is shorter.
     */
    public static Date getMonth(Date date, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, monthOffset);
        return calendar.getTime();
    }
}
