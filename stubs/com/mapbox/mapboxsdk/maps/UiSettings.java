package com.mapbox.mapboxsdk.maps;

/**
 * Stand-in for the Mapbox UiSettings, kept as plain state with no rendering: which map ornaments
 * are on, where they sit and their margins (left, top, right, bottom).
 */
public class UiSettings {

    private boolean compassEnabled = true;
    private boolean attributionEnabled = true;
    private boolean logoEnabled = true;
    /**
     * Both gravities start at 0 and all margins at zero here, unlike Mapbox, whose defaults come
     * from the map options: bottom-start placement and margins from its dimension resources.
     */
    private int attributionGravity;
    private int logoGravity;
    private final int[] attributionMargins = new int[4];
    private final int[] logoMargins = new int[4];

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public void setAttributionEnabled(boolean attributionEnabled) {
        this.attributionEnabled = attributionEnabled;
    }

    public void setLogoEnabled(boolean logoEnabled) {
        this.logoEnabled = logoEnabled;
    }

    public void setAttributionGravity(int gravity) {
        this.attributionGravity = gravity;
    }

    public void setLogoGravity(int gravity) {
        this.logoGravity = gravity;
    }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        set(attributionMargins, left, top, right, bottom);
    }

    public void setLogoMargins(int left, int top, int right, int bottom) {
        set(logoMargins, left, top, right, bottom);
    }

    public int getAttributionMarginLeft() {
        return attributionMargins[0];
    }

    public int getAttributionMarginTop() {
        return attributionMargins[1];
    }

    public int getAttributionMarginBottom() {
        return attributionMargins[3];
    }

    public int getLogoMarginLeft() {
        return logoMargins[0];
    }

    public int getLogoMarginTop() {
        return logoMargins[1];
    }

    public int getLogoMarginRight() {
        return logoMargins[2];
    }

    public int getLogoMarginBottom() {
        return logoMargins[3];
    }

    private static void set(int[] margins, int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }
}
