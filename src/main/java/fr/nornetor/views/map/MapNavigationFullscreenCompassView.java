/*
 * Shows a fullscreen compass panel driven by navigation bus events. A navigation start starts the
 * compass and aims it at the itinerary's arrival and the section's first instruction point. Each
 * progress update refreshes the arrow targets, the distance and its unit, the road name, the
 * destination title and the instruction icon. A navigation stop or detaching from the window stops
 * the compass.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.StringsUtils;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.compass.CompassView;
import fr.macs.tourism.R;

import java.util.List;

public class MapNavigationFullscreenCompassView extends BaseFrameLayout {

    public ImageView imgInstructionType;
    public TextView txtInstruction;
    public TextView txtDistance;
    public TextView txtDistanceUnit;
    public TextView txtDestination;
    public CompassView  viewCompass;


    public MapNavigationFullscreenCompassView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
    }

    public void reset() {
    }

    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Without state or a current instruction the handler returns, leaving the previous texts
        // and targets on screen.
        if(event.state == null || event.state.currentInstruction == null)
            return;

        ItineraryInstruction currentInstruction = event.state.currentInstruction;
        double distanceToNext = event.state.distanceToNextInstruction;

        ItineraryInstruction nextInstruction = event.state.nextInstruction;
        //close to next: show the next instruction instead
        if(distanceToNext < 15.0 && nextInstruction != null) {
            distanceToNext = nextInstruction.distanceFromPreviousInstruction;
            currentInstruction = nextInstruction;
        }

        viewCompass.setArrival(event.state.currentItinerary.getArrival().toGeoPoint());
        // The compass target is the geometry point at the shown instruction's index in its own
        // section.
        viewCompass.setMainTarget(currentInstruction.section.geometry.get(currentInstruction.indexInGeometry));

        // distance
        String formatedDistance = Distances.format(distanceToNext);
        // Index 0 holds the numeric value and index 1 the unit; both are parsed as HTML before
        // display.
        String[] formattedDistances = StringsUtils.splitDistanceValueAndLastUnit(formatedDistance);

        txtDistance.setText(Html.fromHtml(formattedDistances[0]));
        txtDistanceUnit.setText(Html.fromHtml(formattedDistances[1]));


        String instruction = ItineraryInstructionUtils.getRoadName(appContext, currentInstruction);
        // An empty or null road name clears the instruction text instead of leaving the previous
        // one.
        txtInstruction.setText(Strings.isNullOrEmpty(instruction)?"":Html.fromHtml(instruction));


        List<Waypoint> waypoints = event.state.currentSection.waypoints;
        // The destination label uses the title of the current section's last waypoint.
        String nameArrival = waypoints.get(waypoints.size()-1).title;
        txtDestination.setText(appContext.getString(R.string.navigation_itinerary_towards)+" " +nameArrival);

        // The arrival type has its own icon; every other type is mapped by
        // ItineraryInstructionTypeUtils.
        if( currentInstruction.type.equals("REACHED_YOUR_DESTINATION") ){
            imgInstructionType.setImageResource(R.drawable.gv_ic_itinerary_arrival);
        }
        else{
            imgInstructionType.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(currentInstruction.type));
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // In the layout editor the compass is never bound, so it is not stopped there.
        if(!isInEditMode()) {
            viewCompass.stop();
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        viewCompass.stop();
    }

    @Subscribe
    public void onNavigationStarted(final OnNavigationStartedEvent event) {

        viewCompass.start();
        // On start, the arrival comes from the current feedbackable itinerary, and the target is
        // the first instruction of the section that was started.
        viewCompass.setArrival(event.currentFeedbackableItineraries.getCurrent().itinerary.getArrival().toGeoPoint());
        ItineraryInstruction firstInstruction = (ItineraryInstruction) event.section.getInstructions().get(0);
        viewCompass.setMainTarget(firstInstruction.section.geometry.get(firstInstruction.indexInGeometry));
    }
}
