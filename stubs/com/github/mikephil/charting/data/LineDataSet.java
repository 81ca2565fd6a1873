package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the entries of one line, its colours, width and the
 * y axis it is scaled on (left unless set otherwise).
 */
public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private int[] colors = {Color.DKGRAY};
    private float lineWidth = 1;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    /** The label would name the set in a legend, which this chart does not draw. */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    /** The colours are used in turn, one per segment, starting over when they run out. */
    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    // This chart draws the line only: no circles, value labels or fill to switch on.

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setFillAlpha(int alpha) {
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
