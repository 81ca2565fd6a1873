/*
 * Small map overlay that keeps the itinerary chosen by the caller. editItinerary posts an
 * OnEditItineraryEvent carrying that itinerary on the bus, so setSelectedItinerary must be called
 * first or the event carries null.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.OnEditItineraryEvent;

import javax.inject.Inject;

public class MapItineraryEditView extends BaseFrameLayout {

    @Inject
    public Analytics analytics;

    public Itinerary selectedItinerary;

    public MapItineraryEditView(Context context) { super(context); }
    public MapItineraryEditView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void inject() {
        App app = (App) appContext;
        app.getDirectInjector().inject(this);
    }

    public void editItinerary() {
        // Sends whatever is stored at click time, so a later setSelectedItinerary call changes
        // what the next click posts.
        bus.post(new OnEditItineraryEvent(selectedItinerary));
    }

    public void setSelectedItinerary(Itinerary selectedItinerary) {
        this.selectedItinerary = selectedItinerary;
    }

}
