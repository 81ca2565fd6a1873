/*
 * Shows an HTML-formatted description and hides itself when Strings.isNullOrEmpty flags the text.
 * setDescription stores the text and refreshes, and display() waits until the text view is bound.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;

public class SlideUpDescriptionView extends BaseFrameLayout {

    public TextView txtDescription;

    public String description;

    public SlideUpDescriptionView(Context context) {
        super(context);
    }

    public SlideUpDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if(!isInEditMode()) {
            display();
        }
    }

    /**
     * The text is parsed with Html.fromHtml, so markup such as <b> renders as styling rather than
     * as literal tags.
     */
    public void display() {
        if(txtDescription != null) {
            if(!Strings.isNullOrEmpty(description)) {
                setVisibility(VISIBLE);
                txtDescription.setText(Html.fromHtml(description));
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void setDescription(String description) {
        this.description = description;
        display();
    }

    /**
     * Clears the stored text without touching the view, which keeps its current content until the
     * next display() or setDescription.
     */
    public void reset() {
        this.description = null;
    }

}
