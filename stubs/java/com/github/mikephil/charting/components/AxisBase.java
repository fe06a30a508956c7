/* Stand-in for MPAndroidChart (not served by any registry here): an axis, its line, labels and top. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int axisLineColor = 0xFF808080;
    private float axisMaximum = Float.NaN;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Grid lines are not drawn by this stand-in. */
    public void setDrawGridLines(boolean drawGridLines) {
    }

    /** Limit lines are not drawn by this stand-in. */
    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
