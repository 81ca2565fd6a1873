/*
 * Shows one statistic as a value, a unit and an optional value after the unit, in three text views
 * that a subclass binds from its layout. Styling comes from XML attributes read in the
 * two-argument constructor and is applied by init() once the views exist. The typed setters for
 * duration, speed, distance, vertical gain and calories each reduce their input to three strings
 * and pass them to setValuesAndUnits(), the only method that writes text into the views. When the
 * views are not bound yet, that method defers to waitBeforeRetry(), which a subclass can override
 * to try again later.
 */
package fr.nornetor.views.stats;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.StringsUtils;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.macs.tourism.R;

public class ValueAndUnitStatView extends BaseLinearLayout {

    /**
     * Null until the layout is bound; setValuesAndUnits() checks only this field to decide whether
     * all three views are ready.
     */
    public TextView txtValue;

    public TextView txtUnit;

    public TextView txtValueAfterUnit;

    /**
     * Null keeps the color the layout set; when present it is applied to both txtValue and
     * txtValueAfterUnit, and the size below works the same way.
     */
    public Integer valueTextColor;
    public Float valueTextSize;

    /**
     * Applied only to txtUnit; as with the value fields, null keeps what the layout set.
     */
    public Integer unitTextColor;
    public Float unitTextSize;

    /**
     * Defaults to true when read from XML, but stays false with the one-argument constructor,
     * which reads no attributes, so the unit is hidden there until displayUnit(true) is called.
     */
    public boolean displayUnit;
    /**
     * Stored before the views are checked, so getLastUnit() reflects the latest request even while
     * its text is still waiting to be shown.
     */
    public String lastUnit;

    public ValueAndUnitStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromXML(attrs);
    }

    public ValueAndUnitStatView(Context context) {
        super(context);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Copies each non-null style field onto the bound views; it must run after the views are
     * assigned, since it dereferences them whenever a field is set.
     */
    public void init() {
        if (valueTextColor != null) {
            txtValue.setTextColor(valueTextColor);
            txtValueAfterUnit.setTextColor(valueTextColor);
        }

        if (valueTextSize != null) {
            txtValue.setTextSize(valueTextSize);
            txtValueAfterUnit.setTextSize(valueTextSize);
        }

        if (unitTextColor != null) {
            txtUnit.setTextColor(unitTextColor);
        }

        if (unitTextSize != null) {
            txtUnit.setTextSize(unitTextSize);
        }
    }

    /**
     * Attributes are read by their index in the StatValueUnit styleable array. On any exception
     * the stack trace is printed and fields assigned before the failure keep their new values.
     */
    public void initFromXML(AttributeSet attrs) {
        try {
            TypedArray a = getContext().obtainStyledAttributes(attrs, fr.nornetor.R.styleable.StatValueUnit);

            displayUnit = a.getBoolean(0, true);

            // Missing color attributes leave the color fields null, so init() keeps the layout's
            // colors. Missing sizes give the small text size. After a successful read both size
            // fields are non-null, so init() always overrides the sizes the layout set.
            valueTextColor = a.hasValue(3) ? a.getColor(3, Color.TRANSPARENT) : null;
            unitTextColor = a.hasValue(1) ? a.getColor(1, Color.TRANSPARENT) : null;

            float defaultTextSize = appContext.getResources().getDimension(R.dimen.text_size_small);
            valueTextSize = a.getDimension(4, defaultTextSize);
            unitTextSize = a.getDimension(2, defaultTextSize);

            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility of txtUnit is applied again on every call, so a displayUnit() change made before
     * binding takes effect here. A null valueAfterUnit shows empty text in that view.
     */
    public void setValuesAndUnits(final String value, String unit, String valueAfterUnit) {
        lastUnit = unit;

        if (txtValue != null) {
            txtValue.setText(value);
            txtValueAfterUnit.setText(valueAfterUnit);
            txtUnit.setVisibility(displayUnit ? VISIBLE : GONE);
            txtUnit.setText(unit);
        } else {
            waitBeforeRetry(value, unit, valueAfterUnit);
        }
    }

    /**
     * Fallback for when the views are not bound yet; here it just calls setValuesAndUnits() again,
     * and a subclass overrides it to delay that call.
     */
    public void waitBeforeRetry(String value, String unit, String valueAfterUnit) {
        setValuesAndUnits(value, unit, valueAfterUnit);
    }

    public void setDuration(long aDuration) {
        // The regex splits wherever a digit and a non-digit meet, so a string such as "1h5" gives
        // ["1", "h", "5"] and "12km" gives ["12", "km"].
        String[] formattedDurationTab = Durations.format(aDuration).split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");

        String durationPart1 = "";
        String durationPart2 = "";
        String durationPart3 = "";

        // Only the first three pieces are used: a fourth piece is dropped, and a split into more
        // than four pieces leaves all three parts empty.
        if (formattedDurationTab.length == 4) {
            durationPart1 = formattedDurationTab[0];
            durationPart2 = formattedDurationTab[1];
            durationPart3 = formattedDurationTab[2];
        } else if (formattedDurationTab.length == 3) {
            durationPart1 = formattedDurationTab[0];
            durationPart2 = formattedDurationTab[1];
            durationPart3 = formattedDurationTab[2];
        } else if (formattedDurationTab.length == 2) {
            durationPart1 = formattedDurationTab[0];
            durationPart2 = formattedDurationTab[1];
        } else if (formattedDurationTab.length == 1) {
            durationPart1 = formattedDurationTab[0];
        }

        // See if need to add a "0" to have hh:09 and not hh:9
        if (!Strings.isNullOrEmpty(durationPart3) && durationPart3.length() == 1) {
            // With "1h5" the third part "5" becomes "05"; parts that already have two digits are
            // left unchanged.
            durationPart3 = "0" + durationPart3;
        }

        setValuesAndUnits(durationPart1, durationPart2, durationPart3);
    }

    public void setSpeed(double aSpeed) {
        // The cast truncates toward zero, so 12.9 shows "12"; the unit is a fixed literal and no
        // value follows it.
        setValuesAndUnits(String.valueOf((int) aSpeed), "km/h", null);
    }

    public void setDistance(long distance) {
        // The formatted distance is split into the value at index 0 and the unit at index 1.
        String[] valueAndUnit = StringsUtils.splitDistanceValueAndLastUnit(Distances.format(distance));
        String value = valueAndUnit[0];
        String unit = valueAndUnit[1];

        setValuesAndUnits(value, unit, null);
    }

    public void setVerticalGain(long verticalGain) {
        // Same path as setDistance(), so vertical gain is formatted and split as a distance.
        String[] valueAndUnit = StringsUtils.splitDistanceValueAndLastUnit(Distances.format(verticalGain));
        String value = valueAndUnit[0];
        String unit = valueAndUnit[1];

        setValuesAndUnits(value, unit, null);
    }

    public void setCalories(long aCalories) {
        // The unit text comes from a string resource, and no value follows it.
        setValuesAndUnits(String.valueOf((int) aCalories), appContext.getString(R.string.stats_unit_calories), null);
    }

    /**
     * Choosing to display or not the unit
     */
    public void displayUnit(boolean display) {
        // The flag is stored even when the unit view is not bound yet; setValuesAndUnits() applies
        // it later.
        this.displayUnit = display;

        if (txtUnit != null) {
            txtUnit.setVisibility(display ? VISIBLE : GONE);
        }
    }

    public String getLastUnit() {
        return lastUnit;
    }

    /**
     * Clears the style fields and the last unit only; displayUnit is kept, and the views keep
     * their current text and styling, so a later init() changes nothing because every style field
     * is null.
     */
    public void reset() {
        this.valueTextColor = null;
        this.valueTextSize = null;
        this.unitTextColor = null;
        this.unitTextSize = null;
        this.lastUnit = null;
    }

}
