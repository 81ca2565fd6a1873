package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or the right of the data, with
 * room kept above the data (in percent of the range) and an optional line at zero.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float spaceTop = 10;
    private boolean drawZeroLine;

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (!hasCustomMaximum()) {
            maximum += (maximum - minimum) * spaceTop / 100f;
        }
    }
}
