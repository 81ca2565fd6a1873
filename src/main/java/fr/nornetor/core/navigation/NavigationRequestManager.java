/*
 * Keeps the active navigation request and tracks which of its itineraries is being followed, and
 * starts the guidance foreground service. setCurrentItinerary resolves the matching
 * FeedbackableItinerary from the request. getRecalculationType uses that entry to choose how a
 * reroute is computed and whether its result replaces the current itinerary or goes before it.
 * clear drops all three references together.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.services.NavigationGuideService_;

public class NavigationRequestManager
{
    public Context context;

    public NavigationRequest currentNavigationRequest;

    public Itinerary currentItinerary;

    public FeedbackableItinerary currentFeedbackableItinerary;

    public NavigationRequestManager(Context context)
    {
        this.context = context;
    }

    public void start(NavigationRequest navigationRequest)
    {
        // Stored before the service starts, so the request is already set when the service comes
        // up.
        this.currentNavigationRequest = navigationRequest;

        Intent start = NavigationGuideService_.intent(context).get();
        // ContextCompat uses startForegroundService on Android 8.0 and later and startService
        // before that.
        ContextCompat.startForegroundService(context, start);
    }

    public NavigationRequest getCurrentNavigationRequest()
    {
        return currentNavigationRequest;
    }

    public CurrentFeedbackableItineraries getCurrentFeedbackableItineraries()
    {
        // Only valid while a request is set, because it reads the request's list directly.
        return new CurrentFeedbackableItineraries(this.currentFeedbackableItinerary,
                                                         this.currentNavigationRequest.feedbackableItineraries);
    }

    public void clear()
    {
        this.currentNavigationRequest = null;
        this.currentItinerary = null;
        this.currentFeedbackableItinerary = null;
    }

    public void setCurrentItinerary(Itinerary currentItinerary)
    {
        this.currentItinerary = currentItinerary;

        // The entry is null when no itinerary or request is present, and also when the request
        // holds no itinerary with that id.
        if (currentItinerary == null || currentNavigationRequest == null)
        {
            this.currentFeedbackableItinerary = null;
        }
        else
        {
            this.currentFeedbackableItinerary = currentNavigationRequest.getFeedbackableItinerary(currentItinerary);
        }
    }

    public FeedbackableItinerary getCurrentFeedbackableItinerary()
    {
        return currentFeedbackableItinerary;
    }

    public Itinerary getCurrentItinerary()
    {
        return currentItinerary;
    }

    public RecalculationType getRecalculationType(Itinerary linkedItinerary)
    {
        FeedbackableItinerary currentFeedbackableItinerary = getCurrentFeedbackableItinerary();

        if (currentFeedbackableItinerary == null)
        {
            // Without a current entry, and for trip steps below, no recalculation is offered.
            return RecalculationType.Disabled;
        }

        if (currentFeedbackableItinerary.isTrip())
        {
            return RecalculationType.Disabled;
        }

        if (currentFeedbackableItinerary.isRide() || currentFeedbackableItinerary.isGeneratedLoop())
        {
            // A ride or generated loop is kept as it is: a geometry-based route is placed before
            // it, such as a path back onto the ride.
            return RecalculationType.Geometry.withBehavior(RecalculationBehavior.insertBeforeCurrentItinerary);
        }

        FeedbackableItinerary nextFeedbackableItinerary = this.currentNavigationRequest
                                                                  .getNextFeedbackableItinerary
                                                                          (currentFeedbackableItinerary);

        // A non-ride itinerary followed by a ride is replaced using geometry; any other case is
        // replaced using waypoints. For example, in [A, Ride] while following A, geometry replaces
        // A.
        if (nextFeedbackableItinerary != null && nextFeedbackableItinerary.isRide())
        {
            return RecalculationType.Geometry.withBehavior(RecalculationBehavior.replaceCurrentItinerary);
        }
        else
        {
            return RecalculationType.Waypoints.withBehavior(RecalculationBehavior.replaceCurrentItinerary);
        }

    }
}
