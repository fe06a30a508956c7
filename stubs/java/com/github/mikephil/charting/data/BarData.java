/* Stand-in for MPAndroidChart (not served by any registry here): what a bar chart shows. */
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet dataSet;
    private float barWidth = 0.85f;
    private boolean drawValues = true;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** The bar's width as a part of the room each x value has. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
