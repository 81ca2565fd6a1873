/*
 * A frame layout with a translucent white background. showForAFewTime makes it visible and then
 * calls hideAfterDelay, which sets it to GONE in the same call.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;

public class MapBaseDataLoadedView extends BaseFrameLayout {

    public MapBaseDataLoadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // parseColor reads an #AARRGGBB string, so the first pair sets the background's alpha.
        setBackgroundColor(Color.parseColor("#EEFFFFFF"));
    }

    /**
     * Gets this view its injected members through the app's direct injector.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void showForAFewTime() {
        setVisibility(View.VISIBLE);
        hideAfterDelay();
    }

    public void hideAfterDelay() {
        setVisibility(View.GONE);
    }
}
