package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry: one point of a data set, with an optional object of the
 * caller's own.
 */
public class Entry {

    private final float x;
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
