/*
 * Frame layout summarising a chosen itinerary: a waypoint summary and, unless the itinerary is
 * saved, a list of alternative profiles. setItineraries stores the list and the selection, asks
 * the saved-itinerary repository whether the selection is saved, then calls display, which feeds
 * the child views once they are bound and a selection exists. When the waypoint child reports
 * edited waypoints, a request is built, the loader shown, and the itinerary client asked for new
 * routes; on success a ShowItinerariesEvent carries them on the bus. cancelItinerary logs an
 * analytics view and posts a CancelItineraryEvent.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.viewmodels.MapItineraryWaypointsSummaryViewModel;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class MapItinerarySummaryView
        extends BaseFrameLayout
        implements MapItineraryWaypointsSummaryView.Listener {

    /**
     * Child views bound by the subclass after inflation; both are null before that, which display
     * and reset check for.
     */
    public MapItineraryWaypointsSummaryView viewWaypointsSummary;
    public MapItinerarySummaryProfileListView viewItinerarySummaryProfiles;

    public Itinerary selectedItinerary;
    public List<Itinerary> itineraries;
    public MapItineraryWaypointsSummaryViewModel viewModel;
    /**
     * When true, display hides the profile list instead of filling it.
     */
    public boolean isSavedItinerary = false;

    /**
     * The three injected services are filled by the injector called in inject and are null until
     * then.
     */
    @Inject
    public Analytics analytics;

    @Inject
    public ItineraryClient itineraryCalculator;

    @Inject
    public SavedItineraryRepository savedItineraryRepository;

    public MapItinerarySummaryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // isInEditMode is true in layout editor previews, so display is skipped there.
        if (!isInEditMode()) {
            display();
        }
    }

    public void display() {
        // Returns without change until the children are bound and a selection is stored, so an
        // early call from init does nothing and the later call from setItineraries fills the
        // views.
        if (viewWaypointsSummary != null && selectedItinerary != null) {
            // Sommaire points de passage
            viewWaypointsSummary.setItinerary(selectedItinerary);
            viewWaypointsSummary.setListener(this);
            viewWaypointsSummary.setViewModel(viewModel);

            //Profile :
            if (isSavedItinerary) {
                // A saved itinerary hides the profile list; an unsaved one with a null list leaves
                // the list's visibility as it was.
                viewItinerarySummaryProfiles.setVisibility(GONE);
            } else if (itineraries != null) {
                viewItinerarySummaryProfiles.setVisibility(VISIBLE);
                viewItinerarySummaryProfiles.addProfiles(this.itineraries, selectedItinerary);
            }
        }
    }

    public void cancelItinerary() {
        analytics.view("ItinerarySelectionCancel");
        bus.post(new CancelItineraryEvent());
    }

    public void setItineraries(List<Itinerary> itineraries, Itinerary selectedItinerary) {
        // A null selection is ignored entirely, keeping the previous list, selection and saved
        // flag.
        if (selectedItinerary != null) {
            this.itineraries = itineraries;
            this.selectedItinerary = selectedItinerary;
            // Recomputed on every call from the selected itinerary's id.
            this.isSavedItinerary = savedItineraryRepository.exist(selectedItinerary.id);
            display();
        }
    }

    @Override
    public void onWaypointsUpdated(ItineraryRequest.Builder requestBuilder) {
        try {
            // build can throw RequestBuidlerException before showLoader, so on a bad request no
            // loader is shown, no request is sent, and the exception goes to ExceptionsHandler.
            ItineraryRequest itineraryRequest = requestBuilder.build();
            showLoader();

            itineraryCalculator.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> itineraries) {
                    // Both callbacks hide the loader, so it is cleared on success and on failure.
                    hideLoader();
                    bus.post(new ShowItinerariesEvent(itineraries));
                }

                @Override
                public void failure(Response response, Throwable error) {
                    Logs.error(this, "calculateItineraryFailed");
                    // On failure the user sees a generic error toast and no event is posted.
                    toastManager.error(R.string.common_error_unknown);
                    hideLoader();
                }
            });

        } catch (RequestBuidlerException e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void reset() {
        // Clears the list and selection but not isSavedItinerary or viewModel, which the next
        // setItineraries and setViewModel overwrite.
        this.selectedItinerary = null;
        this.itineraries = null;
        if (viewWaypointsSummary != null) viewWaypointsSummary.reset();
        if (viewItinerarySummaryProfiles != null) viewItinerarySummaryProfiles.reset();
    }

    public void setViewModel(MapItineraryWaypointsSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
