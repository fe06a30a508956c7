/* Stand-in for MPAndroidChart (not served by any registry here): a value axis. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
