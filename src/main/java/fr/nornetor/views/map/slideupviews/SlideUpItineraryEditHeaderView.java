/*
 * Header for editing an itinerary. It shows the duration, the distance in parentheses and a label
 * with the share of recommended roads, and posts the itinerary on the bus when the validate button
 * is tapped. setItinerary stores these values and calls display, which writes them only once the
 * text views are bound and the distance is positive.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.map.events.OnItineraryEditValidatedEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

@EViewGroup(R.layout.view_slideup_itinerary_edit_header)
public class SlideUpItineraryEditHeaderView extends BaseConstraintLayout {

	@Inject public Analytics analytics;
	@Inject public GeoLocationManager geoLocationManager;

	@ViewById public TextView txtDistance;
	@ViewById public TextView txtDuration;
	@ViewById public TextView txtPercentFacilities;

	public Itinerary itinerary;
	public long distance;
	public long duration;
	/**
	 * Formatted label built from a string resource; the view is hidden when this is null or empty.
	 */
	public String percentFacilities;

	public SlideUpItineraryEditHeaderView(Context context) {
		super(context);
	}

	public SlideUpItineraryEditHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideUpItineraryEditHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}

	@AfterViews
	public void init() {
		if (isInEditMode())
			return;

		display();
	}

	@UiThread
	public void display() {
		// When the distance is zero, as after reset, the text views keep whatever they showed
		// before.
		if (txtDistance != null && distance > 0) {

			txtDuration.setText(Durations.format(duration));
			txtDistance.setText("(" + Distances.format(distance) + ")");

			txtPercentFacilities.setVisibility(!Strings.isNullOrEmpty(percentFacilities) ? VISIBLE : View.GONE);
			txtPercentFacilities.setText(percentFacilities);
		}
	}

	@Click(R.id.btnValidate)
	public void validate() {
		// Logs the menu click, then posts the event with the stored itinerary, which reset leaves
		// in place.
		analytics.menuClick("MenuMainItinerary");
		bus.post(new OnItineraryEditValidatedEvent(itinerary));
	}

	public void setItinerary(Itinerary itinerary) {
		if (itinerary != null) {
			// Clears the previous values first.
			reset();
			this.itinerary = itinerary;

			// Share of recommended roads in percent, truncated: 3400 out of 5000 gives 68.
			int facilityPercent = (int) ((float) itinerary.distances.recommendedRoads / (float) itinerary.distances.total * 100);

			this.distance = itinerary.distances.total;
			this.duration = itinerary.duration;
			this.percentFacilities = appContext.getString(R.string.itinerary_dedicatedRoads_label_android, facilityPercent);
			display();
		}
	}

	public void reset() {
		distance = 0;
		duration = 0;
		percentFacilities = null;
	}
}
