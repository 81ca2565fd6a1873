package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's AxisBase: an axis's range, labels, axis line and grid lines.
 * The range is the data's unless a minimum or maximum is set.
 */
public abstract class AxisBase extends ComponentBase {

    private int axisLineColor = Color.GRAY;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter = new ValueFormatter() { };
    private Float customMinimum;
    private Float customMaximum;

    protected float minimum;
    protected float maximum;

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /**
     * With force, exactly count labels from the minimum to the maximum; otherwise at most count
     * labels on round values (steps of 1, 2 or 5 times a power of ten).
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(count, 2);
        this.forceLabels = force;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        this.customMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = max;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    /**
     * Sets the range from the data's, where no minimum or maximum was set. dataMin above dataMax
     * means no data; an empty range is widened by one on each side.
     */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 0;
        }
        minimum = customMinimum != null ? customMinimum : dataMin;
        maximum = customMaximum != null ? customMaximum : dataMax;
        if (maximum <= minimum) {
            minimum -= 1;
            maximum += 1;
        }
    }

    protected boolean hasCustomMaximum() {
        return customMaximum != null;
    }

    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        if (forceLabels) {
            for (int i = 0; i < labelCount; i++) {
                values.add(minimum + (maximum - minimum) * i / (labelCount - 1));
            }
            return values;
        }
        double raw = (maximum - minimum) / (double) (labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude;
        double interval = (step <= 1 ? 1 : step <= 2 ? 2 : step <= 5 ? 5 : 10) * magnitude;
        for (double value = Math.ceil(minimum / interval) * interval; value <= maximum + interval * 1e-6; value += interval) {
            values.add((float) value);
        }
        return values;
    }
}
