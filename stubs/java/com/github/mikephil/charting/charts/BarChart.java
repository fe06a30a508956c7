/*
 * Stand-in for MPAndroidChart (not served by any registry here): a plain bar chart. Each x value
 * gets an equal slot across the width; bars rise to their value against the left axis maximum,
 * x labels come from the x axis formatter, and a touch on a slot highlights that bar and shows
 * the marker above it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the bars itself: each x value gets an equal slot of the width, and each bar rises to its y
 * over the left axis maximum, or over the largest y when that maximum is unset or not positive. A
 * lifted touch highlights the bar of its slot and draws the marker at that bar's top. Unlike
 * MPAndroidChart, the right axis, legend, grid and value labels are never drawn.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private BarEntry highlighted;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** No description is drawn by this stand-in. */
    public void setDescription(Object description) {
    }

    public ComponentBase getLegend() {
        return legend;
    }

    /** Grid background and bar shadows are not drawn by this stand-in. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Ignored here, where MPAndroidChart draws a full-height shadow behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The highlighted bars: none, or the one last touched. */
    public Highlight[] getHighlighted() {
        // With nothing highlighted this returns an empty array, where MPAndroidChart returns null.
        return highlighted == null ? new Highlight[0]
                : new Highlight[] {new Highlight(highlighted.getX(), highlighted.getY())};
    }

    private List<BarEntry> entries() {
        return data == null ? null : data.getDataSet().getEntries();
    }

    private float slotWidth() {
        return entries() == null || entries().isEmpty() ? 0 : (float) getWidth() / entries().size();
    }

    private float labelHeight() {
        return 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    private float barTop(BarEntry entry) {
        float chartHeight = getHeight() - labelHeight();
        float max = axisLeft.getAxisMaximum();
        if (Float.isNaN(max) || max <= 0) {
            max = 0;
            for (BarEntry e : entries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max <= 0 ? chartHeight : chartHeight - entry.getY() / max * chartHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = entries();
        if (entries == null) {
            return;
        }
        float slot = slotWidth();
        float bottom = getHeight() - labelHeight();
        paint.setTextSize(labelHeight() * 0.75f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarEntry entry : entries) {
            float centre = (entry.getX() + 0.5f) * slot;
            float half = data.getBarWidth() * slot / 2;
            paint.setColor(data.getDataSet().getColor());
            canvas.drawRect(centre - half, barTop(entry), centre + half, bottom, paint);
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), centre,
                        getHeight() - labelHeight() * 0.2f, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
        if (highlighted != null && marker != null) {
            marker.draw(canvas, (highlighted.getX() + 0.5f) * slot, barTop(highlighted));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<BarEntry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / slotWidth());
            if (index >= 0 && index < entries.size()) {
                highlighted = entries.get(index);
                if (marker != null) {
                    marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
                }
                invalidate();
            }
        }
        return true;
    }
}
