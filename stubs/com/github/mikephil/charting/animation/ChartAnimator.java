package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's ChartAnimator, which a chart hands to its renderers. This chart
 * runs no animation: its data is always drawn whole.
 */
public class ChartAnimator {
}
