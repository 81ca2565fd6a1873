/*
 * Shows one SlideUpLabel as a text view whose text, text colour and background colour are copied
 * from the label. The label and the bound txtLabel can arrive in either order. setLabel and init
 * both call display, which paints only once both exist, so whichever arrives second triggers the
 * painting. init skips this in the layout editor's preview.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.slideupviews.models.SlideUpLabel;

/**
 * One label of a SlideUpLabelListView: its text on its background colour.
 */
public class SlideUpLabelView extends BaseFrameLayout {

    public TextView txtLabel;

    /**
     * Null until setLabel is called; the adapter calls it on every bind.
     */
    public SlideUpLabel label;

    public SlideUpLabelView(Context context) {
        super(context);
    }

    public SlideUpLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the injected fields from the application's direct injector; appContext must be the App
     * instance, or the cast throws.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // In the layout editor there is no label to show, so nothing is painted.
        if (!isInEditMode()) {
            display();
        }
    }

    /**
     * Does nothing until txtLabel is bound and a label is set.
     */
    public void display() {
        if (txtLabel != null && label != null) {
            txtLabel.setText(label.text);
            txtLabel.setTextColor(label.textColor);
            txtLabel.setBackgroundColor(label.backgroundColor);
        }
    }

    /**
     * Stores the label first so that display can read it, then repaints at once; a recycled view
     * has the previous label's values overwritten.
     */
    public void setLabel(SlideUpLabel label) {
        this.label = label;
        display();
    }
}
