package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: the horizontal axis, its labels below the data.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Below the data is the one place this chart draws the x labels. */
    public void setPosition(XAxisPosition position) {
    }
}
