/*
 * Summary bar shown while an itinerary is being edited. One action posts a cancel event on the app
 * bus so that subscribers can leave edit mode; the other opens a help dialog whose title and text
 * come from string resources.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.App;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.CancelItineraryEditEvent;
import fr.macs.tourism.R;

public class MapItineraryEditSummaryView extends BaseFrameLayout{

    public MapItineraryEditSummaryView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void inject() {
        // Requires the application context to be the App class; the cast throws otherwise.
        App app = (App) appContext;
        app.getDirectInjector().inject(this);
    }

    public void backToItinerary() {
        CancelItineraryEditEvent event = new CancelItineraryEditEvent();
        bus.post(event);
    }

    public void displayHelp() {
        String title = appContext.getString(R.string.itinerary_edit_help_title);
        String description = appContext.getString(R.string.itinerary_edit_help_description);
        // The dialog is built on the UI context, while its title, text and close label are read
        // through the application context.
        Dialogs.ask(uiContext, title, description, appContext.getString(R.string.common_action_close), "", R.drawable.ic_prefs_help, null, null);
    }

}
