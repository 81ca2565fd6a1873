/*
 * Frame view for the itinerary preview summary whose only action posts a cancel-preview event on
 * the bus. inject obtains its dependencies from the App's direct injector.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.CancelItineraryPreviewEvent;

public class MapItineraryPreviewSummaryView extends BaseFrameLayout {

	/*
	 * Constructor
	 */

	public MapItineraryPreviewSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * DEPENDENCY INJECTION
	 */

	@Override
	public void inject() {
		((App) appContext).getDirectInjector().inject(this);
	}

	/*
	 * AWARE PART
	 */

	public void backToItinerary() {
		// What going back does is left to subscribers of this event.
		bus.post(new CancelItineraryPreviewEvent());
	}

}
