/*
 * Displays one action as an icon and a title and forwards clicks to the action's callback.
 * setAction stores the action and refreshes the view, and display() waits until the text view is
 * bound.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;

public class SlideUpActionView extends BaseConstraintLayout {

    public ImageView imgAction;

    public TextView txtAction;

    /**
     * Left unchanged when setAction receives null.
     */
    public SlideUpAction action;

    public SlideUpActionView(Context context) {
        super(context);
    }

    public SlideUpActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }

    /**
     * A null icon hides the image view instead of leaving an earlier image visible; for example,
     * an action with a null icon and the title "Share" shows only the text.
     */
    public void display() {
        if (txtAction != null && action != null) {
            txtAction.setText(action.title);
            imgAction.setVisibility(action.icon != null ? VISIBLE : GONE);
            if (action.icon != null) {
                imgAction.setImageResource(action.icon);
            }
        }
    }

    /**
     * Does nothing when the action has no callback.
     */
    public void onActionClicked() {
        if (action.callback != null) {
            action.callback.onActionClicked();
        }
    }

    public void setAction(SlideUpAction action) {
        if (action != null) {
            this.action = action;
            display();
        }
    }

}
