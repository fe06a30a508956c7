/*
 * One month's bill amount for a trend view, either parsed from JSON or constructed with a zero
 * amount for a given month text. Year and month come from a Calendar that is parsed from dateText
 * in yyyy-MM form on first use. Instances order by year, then by month.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import cn.com.chinatelecom.shtel.superapp.util.FormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class BillTrend implements Comparable<BillTrend> {
    @SerializedName("phoneChargeDate")
    private String dateText;
    @SerializedName("billAmount")
    private Long amount;
    private Calendar calendar;

    public BillTrend(String dateText) {
        this.dateText = dateText;
        // Starts at zero so getAmount does not return null for a constructed entry.
        amount = 0L;
    }

    @Override
    public int compareTo(BillTrend other) {
        int yearDiff = Integer.compare(this.getYear(), other.getYear());
        return yearDiff == 0 ? Integer.compare(this.getMonth(), other.getMonth()) : yearDiff;
    }

    public int getYear() {
        return getCalendar().get(Calendar.YEAR);
    }

    public int getMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return getCalendar().get(Calendar.MONTH) + 1;
    }

    public int getNextMonthYear() {
        int year = getYear();
        // Month 12 rolls into the next year, so year Y with month 12 gives Y + 1, and getNextMonth
        // gives 1.
        return getMonth() == 12 ? year + 1 : year;
    }

    public int getNextMonth() {
        int month = getMonth();
        return month == 12 ? 1 : month + 1;
    }

    private Calendar getCalendar() {
        if (calendar == null) {
            Date date = FormatUtils.parseDate(dateText, "yyyy-MM");
            // When parseDate returns null, the field stays null and parsing is retried on the next
            // call; getYear and getMonth then throw NullPointerException.
            if (date != null) {
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            }
        }
        return calendar;
    }

    public String getDateText() {
        return dateText;
    }

    public Long getAmount() {
        return amount;
    }
}
