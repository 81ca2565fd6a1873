/*
 * Renders one map-layer toggle row, made of a switch, a label and an icon, and saves its on/off
 * state as a boolean preference. bindViews inflates the row and wires the click handlers. Then
 * initFromXML (from layout attributes) or initFromValues (from code) fills in the preference key,
 * the analytics key, the label and the icon, and sets the switch from the saved value. Each
 * toggle, whether from the switch or the label, writes the new state under prefsName, reports it
 * to analytics under analyticsName, and then notifies the optional listener.
 */
package fr.nornetor.views.map.layers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import fr.nornetor.App;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.utils.StyleableUtils;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * The injected prefs and analytics fields must be set before any init method runs or any click
 * happens, because every toggle path and both init methods call them.
 */
public class LayersCheckbox extends BaseFrameLayout {

    public SwitchCompat ckbLayer;
    public TextView txtLayer;
    public ImageView imgLayer;
    /**
     * Stays null when the icon resource cannot be built as a vector drawable; the image is then
     * cleared.
     */
    public Drawable icon = null;

    @Inject public Analytics analytics;
    @Inject public SharedPreferencesRepository prefs;

    public String text = null;
    /**
     * Preference key that both stores and restores the switch state; it is set only by initFromXML
     * or initFromValues.
     */
    public String prefsName = null;
    public String analyticsName = null;

    //=================================================================================
    // Constructors
    //=================================================================================

    public LayersCheckbox(Context context) {
        // No attributes come with this constructor, so keys, label and icon stay null until
        // initFromValues is called.
        super(context);
        bindViews();
    }

    public LayersCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
        // Has to run after bindViews, because it writes into ckbLayer, txtLayer and imgLayer,
        // which bindViews assigns.
        initFromXML(attrs);
    }

    //=================================================================================
    // Dependency injection
    //=================================================================================

    @Override
    public void inject() { ((App) appContext).getDirectInjector().inject(this); }

    //=================================================================================
    // View initialization
    //=================================================================================

    public void bindViews() {

        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout content = (FrameLayout) inflater.inflate(R.layout.ckb_layers, null);

        // Checkbox
        ckbLayer = content.findViewById(R.id.ckbLayer);
        // By the time the click reaches this handler, the switch has already flipped itself, so
        // isChecked() is the new state to save and report.
        ckbLayer.setOnClickListener(view -> {
            prefs.editBoolean(prefsName, ckbLayer.isChecked());
            analytics.value(analyticsName, ckbLayer.isChecked() ? "True" : "False");
            if (listener != null)
                listener.onChange();
        });

        // Label
        txtLayer = content.findViewById(R.id.txtLayer);
        // Lets a tap on the label act like a tap on the switch. Because the label's click does not
        // flip the switch, the handler toggles it by hand first and then runs the same save,
        // report and notify steps.
        txtLayer.setOnClickListener(view -> {
            // Keeps a disabled row from changing state through its label; setEnabled disables only
            // the switch, not the label.
            if (!ckbLayer.isEnabled())
                return;
            ckbLayer.setChecked(!ckbLayer.isChecked());
            prefs.editBoolean(prefsName, ckbLayer.isChecked());
            analytics.value(analyticsName, ckbLayer.isChecked() ? "True" : "False");
            if (listener != null)
                listener.onChange();
        });

        // Icon
        imgLayer = content.findViewById(R.id.imgLayer);

        // The inflated layout is added as this frame's only child, stretched to full width and
        // wrapped to its content height.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //=================================================================================
    // Attributes related methods
    //=================================================================================

    public void initFromXML(AttributeSet attrs) {
        try {
            // Reads the attributes by position: index 2 becomes the preference key, 0 the
            // analytics key, 3 the label and 1 the icon resource.
            TypedArray a = getContext().obtainStyledAttributes(attrs, fr.nornetor.R.styleable.LayersCheckbox);

            this.prefsName = StyleableUtils.getString(a, 2);
            this.analyticsName = StyleableUtils.getString(a, 0);

            // The preference key must be read before this line, so the switch starts from the
            // stored state.
            this.ckbLayer.setChecked(prefs.getBoolean(this.prefsName));

            this.text = StyleableUtils.getString(a, 3);
            // A missing label attribute becomes an empty string, so the text field never holds
            // null after this method.
            if (this.text == null)
                this.text = "";

            this.txtLayer.setText(this.text);

            int iconId = a.getResourceId(1, 0);
            // If this line or any earlier step throws, the catch block only prints the stack
            // trace, and the rest of the setup is skipped.
            this.icon = VectorDrawableCompat.create(appContext.getResources(), iconId, null);
            if (this.icon == null) {
                this.imgLayer.setImageDrawable(null);
                // A colour value of 0 is fully transparent, so a missing icon leaves an empty,
                // see-through slot.
                this.imgLayer.setBackgroundColor(0);
            }
            else {
                this.imgLayer.setImageDrawable(this.icon);
            }

            a.recycle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the setup path for rows built in code. It differs from initFromXML in that a null
     * text is kept in the field and is only shown as an empty string.
     */
    public void initFromValues(String text, String prefsName, String analyticsName, int iconId) {
        try {
            this.text = text;
            this.prefsName = prefsName;
            this.analyticsName = analyticsName;

            this.txtLayer.setText(this.text == null ? "" : this.text);

            this.ckbLayer.setChecked(prefs.getBoolean(this.prefsName));

            this.icon = VectorDrawableCompat.create(appContext.getResources(), iconId, null);
            if (this.icon == null) {
                this.imgLayer.setImageDrawable(null);
                this.imgLayer.setBackgroundColor(0);
            }
            else {
                this.imgLayer.setImageDrawable(this.icon);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String text) {
        this.text = text;
        // Changes only the label. The preference and analytics keys stay as they are.
        this.txtLayer.setText(text);
    }

    //=================================================================================
    // View State
    //=================================================================================

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state on to the switch. Through the guard in the label's handler, this also
        // blocks toggling from the label.
        ckbLayer.setEnabled(enabled);
    }

    //=================================================================================
    // Listener
    //=================================================================================

    public interface LayersCheckboxListener {
        void onChange();
    }
    /**
     * Optional; when it is null, toggles are still saved and reported but nobody else is told.
     */
    public LayersCheckboxListener listener = null;

    public void setListener(LayersCheckboxListener listener) {
        this.listener = listener;
    }
}
