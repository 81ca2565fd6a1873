package fr.nornetor.views.common.spinnerwheel.adapters;

import android.content.Context;

/**
 * The whole numbers from min to max, both included, as wheel items: item 0 is min.
 */
public class NumericWheelAdapter {

    public Context context;
    public int min;
    public int max;

    public NumericWheelAdapter(Context context, int min, int max) {
        this.context = context;
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return Integer.toString(min + index);
    }
}
