package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData: the data sets a LineChart draws, and their value ranges.
 * A range with no entry has its minimum above its maximum.
 */
public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return extreme(null, false, true);
    }

    public float getXMax() {
        return extreme(null, false, false);
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return extreme(axis, true, true);
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return extreme(axis, true, false);
    }

    /** Smallest or largest x or y over the sets, those of one y axis only when axis is given. */
    private float extreme(YAxis.AxisDependency axis, boolean y, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            if (axis != null && set.getAxisDependency() != axis) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float value = y ? entry.getY() : entry.getX();
                result = min ? Math.min(result, value) : Math.max(result, value);
            }
        }
        return result;
    }
}
