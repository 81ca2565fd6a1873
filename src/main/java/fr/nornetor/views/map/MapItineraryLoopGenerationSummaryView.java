/*
 * Panel for generating a loop itinerary from one departure point and a chosen duration. Once its
 * child views are bound, init sets the embedded waypoints summary to a single departure that
 * cannot be added to or inverted, and starts the duration at one hour. The slider works in
 * minutes, while duration is kept in seconds; getDuration returns the seconds last applied.
 * Departure changes, whether from the waypoints view or from the refresh button, are forwarded to
 * the Listener rather than handled here. setGeneratedLoop stores the result and redraws.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import fr.nornetor.App;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.viewmodels.MapItineraryWaypointsSummaryViewModel;

import javax.inject.Inject;

public class MapItineraryLoopGenerationSummaryView extends BaseFrameLayout implements MapItineraryWaypointsSummaryView.Listener {

    /**
     * Receives the departure each time a new loop should be generated.
     */
    public interface Listener {
        void onDepartureUpdated(Waypoint departure);
    }

    public MapItineraryWaypointsSummaryView viewWaypointsSummary;

    public Slider sldLoopDetails;

    public TextView txtLoopDetails;

    public ImageView imgRefresh;

    @Inject
    public Analytics analytics;

    @Inject
    public ItineraryClient itineraryCalculator;

    public Listener listener;
    public MapItineraryWaypointsSummaryViewModel viewModel;
    public Itinerary generatedItinerary;
    public int duration;
    /**
     * In seconds; 3600 matches the slider's initial value of 60 minutes.
     */
    public int DEFAULT_DURATION = 3600;

    public MapItineraryLoopGenerationSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.duration = DEFAULT_DURATION;
    }

    @Override
    public void inject() {
        App app = (App) appContext;
        app.getDirectInjector().inject(this);
    }

    public void init() {
        // Layout previews have no injected services or bound data, so setup stops here.
        if (isInEditMode()) {
            return;
        }

        // Returns early unless both the waypoints view and a generated itinerary are present.
        this.display();

        // Slider values are minutes, so 60 here pairs with a DEFAULT_DURATION of 3600 seconds.
        sldLoopDetails.setValue(60);

        // Init waypoints view
        viewWaypointsSummary.setListener(this);
        viewWaypointsSummary.setViewModel(viewModel);
        viewWaypointsSummary.setAllowAdd(false);
        viewWaypointsSummary.setAllowInvert(false);
        viewWaypointsSummary.showShadow(false);
        viewWaypointsSummary.setOnlyOne(true);
        viewWaypointsSummary.updateVisibilities();

        //Init estimated time
        updateLoopDetails(DEFAULT_DURATION);
    }

    public void display() {
        if (viewWaypointsSummary == null || generatedItinerary == null) {
            return;
        }
        viewWaypointsSummary.setItinerary(generatedItinerary);

        // The formatter turns minutes into seconds before formatting; for example, 90 becomes 5400
        // seconds.
        sldLoopDetails.setLabelFormatter(value -> Durations.format(((long)value) * 60));
        sldLoopDetails.addOnChangeListener((slider, value, fromUser) ->{
            // Converts the slider's minutes to seconds, so moving the slider to 45 stores a
            // duration of 2700.
            updateLoopDetails((int)value * 60);
        });

    }

    /**
     * The value is in seconds; the label text and the stored duration are updated together here.
     */
    public void updateLoopDetails(int value){
        String details = Durations.format(value);
        txtLoopDetails.setText(details);
        this.duration = value;
    }

    public void refresh() {
        // Add another loop
        if (listener == null || generatedItinerary == null || generatedItinerary.getDeparture() == null) {
            return;
        }

        // Regenerates from the current loop's departure, so the listener receives the same
        // starting point again.
        analytics.click("GenerateLoopFromLoopOverview");
        listener.onDepartureUpdated(generatedItinerary.getDeparture());
    }

    public void setGeneratedLoop(Itinerary itinerary) {
        String test = itinerary.type;
        this.generatedItinerary = itinerary;
        display();
    }

    @Override
    public void onWaypointsUpdated(ItineraryRequest.Builder builder) {
        // Only the first waypoint is used: the view is limited to a single entry, which becomes
        // the new departure.
        if (listener == null || builder == null || builder.getWaypoints().isEmpty()) {
            return;
        }

        Waypoint departure = builder.getWaypoints().get(0);
        listener.onDepartureUpdated(departure);
    }

    public int getDuration() {
        return this.duration;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setViewModel(MapItineraryWaypointsSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
