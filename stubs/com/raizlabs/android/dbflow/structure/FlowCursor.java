// Stand-in for DBFlow's FlowCursor: a cursor whose getters read a column by name and give the default
// when the query did not select that column or its value is NULL.
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int index(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String column, String defaultValue) {
        int index = index(column);
        return index != -1 ? getString(index) : defaultValue;
    }

    public int getIntOrDefault(String column, int defaultValue) {
        int index = index(column);
        return index != -1 ? getInt(index) : defaultValue;
    }

    public Integer getIntOrDefault(String column, Integer defaultValue) {
        int index = index(column);
        return index != -1 ? Integer.valueOf(getInt(index)) : defaultValue;
    }

    public long getLongOrDefault(String column, long defaultValue) {
        int index = index(column);
        return index != -1 ? getLong(index) : defaultValue;
    }

    public Long getLongOrDefault(String column, Long defaultValue) {
        int index = index(column);
        return index != -1 ? Long.valueOf(getLong(index)) : defaultValue;
    }

    public double getDoubleOrDefault(String column, double defaultValue) {
        int index = index(column);
        return index != -1 ? getDouble(index) : defaultValue;
    }

    /** Booleans are stored as 0 and 1. */
    public boolean getBooleanOrDefault(String column, boolean defaultValue) {
        int index = index(column);
        return index != -1 ? getInt(index) != 0 : defaultValue;
    }
}
