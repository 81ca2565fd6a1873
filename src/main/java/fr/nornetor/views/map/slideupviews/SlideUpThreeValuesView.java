/*
 * Extends the two-value view with a third value and unit pair. Setting the third pair uses the
 * parent's setValue, so the colour goes to the value only. reset clears the parent's two pairs
 * first, then the third.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Three values side by side, e.g. an itinerary's vertical gain, vertical loss and calories.
 */
public class SlideUpThreeValuesView extends SlideUpTwoValuesView {

    public TextView txtThirdValue;
    public TextView txtThirdValueUnit;

    public SlideUpThreeValuesView(Context context) {
        super(context);
    }

    public SlideUpThreeValuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpThreeValuesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: setThirdValue("450", "kcal", red) shows 450 in red beside kcal in the layout's own
     * colour.
     */
    public void setThirdValue(String value, String unit, int color) {
        setValue(txtThirdValue, txtThirdValueUnit, value, unit, color);
    }

    @Override
    public void reset() {
        // The parent clears the first two pairs; this override adds only the third.
        super.reset();
        // The check on the value view covers its unit view too: when the value is bound, both are
        // cleared.
        if (txtThirdValue != null) {
            txtThirdValue.setText(null);
            txtThirdValueUnit.setText(null);
        }
    }
}
