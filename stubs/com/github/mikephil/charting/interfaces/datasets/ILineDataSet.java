package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: what a line renderer reads of a data set.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** Colour of the segment that starts at the entry of this index. */
    int getColor(int index);

    /** Line width in dp. */
    float getLineWidth();

    YAxis.AxisDependency getAxisDependency();
}
