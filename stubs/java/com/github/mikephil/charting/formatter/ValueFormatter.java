/* Stand-in for MPAndroidChart (not served by any registry here): turns an axis value into its label. */
package com.github.mikephil.charting.formatter;

public class ValueFormatter {

    /** The plain number, whole values without a fraction. */
    public String getFormattedValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
