/*
 * Shows an itinerary in edit mode inside a sliding panel: a header, a draggable list of waypoints
 * and an optional "via" line built from the main directions. setItinerary stores the itinerary and
 * redraws through display(), which does nothing until the child views are bound and an itinerary
 * is set. Waypoint changes from the draggable list come back through onWaypointsUpdated and are
 * passed on to the registered Listener, so this view relays between the list and its owner.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryEditHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.macs.tourism.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class MapMainSlidingItineraryEditView extends BaseFrameLayout implements MapItineraryWaypointDraggableListView.Listener {

    /**
     * Receives the waypoint list after the user reorders it in the draggable list; the list is
     * passed through unchanged.
     */
    public interface Listener {
        void onWaypointsUpdated(ArrayList waypoints);
    }

    @Inject public Analytics analytics;

    public SlideUpItineraryEditHeaderView viewHeader;
    public MapItineraryWaypointDraggableListView lstDraggableWaypoints;
    public SlideUpSecondaryInformationListView viewSecondaryInformation;

    public Itinerary itinerary;
    public Listener listener;

    public MapMainSlidingItineraryEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }
    
    /**
     * Runs once the child views are bound; it is skipped when isInEditMode() reports a
     * layout-editor preview.
     */
    public void init() {
        if (!isInEditMode())
            display();
    }

    public void display() {
        try {
            // viewHeader stays null until the views are bound and itinerary stays null until
            // setItinerary, so earlier calls do nothing; the other children are dereferenced on
            // the assumption that they are bound whenever viewHeader is.
            if (viewHeader != null && itinerary != null) {
                viewHeader.setItinerary(itinerary);

                lstDraggableWaypoints.setWaypoints((ArrayList) itinerary.waypoints);
                // Registering this view on each redraw routes drag results to onWaypointsUpdated.
                lstDraggableWaypoints.setListener(this);

                // Cleared before re-adding so that repeated display() calls do not stack duplicate
                // "via" lines; when mainDirections is null or empty the list stays empty.
                viewSecondaryInformation.clear();
                String mainDirections = ItineraryUtils.getMainDirections(itinerary);
                if (!Strings.isNullOrEmpty(mainDirections)) {
                    viewSecondaryInformation.addSecondaryInformation(R.drawable.ic_info, appContext.getString(R.string.itinerary_via) + " " + mainDirections, null);
                    viewSecondaryInformation.display();
                }
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    public ViewGroup getHeaderLayout() {
        return viewHeader;
    }

    public void setItinerary(Itinerary value) {
        itinerary = value;
        display();
    }

    public void setListener(Listener value) {
        listener = value;
    }

    /**
     * Drops the itinerary but keeps the listener; the secondary information list is only cleared
     * by the next display().
     */
    public void reset() {
        itinerary = null;
        if (lstDraggableWaypoints != null)
            lstDraggableWaypoints.reset();
        if (viewHeader != null)
            viewHeader.reset();
    }

    @Override
    public void onWaypointsUpdated(ArrayList waypoints) {
        // Updates are dropped while no listener is set.
        if (listener != null)
            listener.onWaypointsUpdated(waypoints);
    }

}
