package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. This chart draws no legend, shown or not.
 */
public class Legend extends ComponentBase {
}
