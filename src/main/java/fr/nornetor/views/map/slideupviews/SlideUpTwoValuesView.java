package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;

/**
 * Two values side by side, each with its unit or caption below or beside it.
 */
public class SlideUpTwoValuesView extends BaseFrameLayout {

    public TextView txtFirstValue;
    public TextView txtFirstValueUnit;
    public TextView txtSecondValue;
    public TextView txtSecondValueUnit;

    public SlideUpTwoValuesView(Context context) {
        super(context);
    }

    public SlideUpTwoValuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpTwoValuesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * The values come from the setters; nothing is shown before them.
     */
    public void init() {
    }

    public void setFirstValue(String value, String unit, int color) {
        setValue(txtFirstValue, txtFirstValueUnit, value, unit, color);
    }

    public void setSecondValue(String value, String unit, int color) {
        setValue(txtSecondValue, txtSecondValueUnit, value, unit, color);
    }

    /**
     * The value takes the colour; the unit keeps the layout's.
     */
    public void setValue(TextView txtValue, TextView txtUnit, String value, String unit, int color) {
        if (txtValue != null) {
            txtValue.setText(value);
            txtValue.setTextColor(color);
            txtUnit.setText(unit);
        }
    }

    public void reset() {
        if (txtFirstValue != null) {
            txtFirstValue.setText(null);
            txtFirstValueUnit.setText(null);
            txtSecondValue.setText(null);
            txtSecondValueUnit.setText(null);
        }
    }
}
