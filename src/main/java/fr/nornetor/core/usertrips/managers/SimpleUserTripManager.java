/*
 * Loads a user's trips and fills in the details of one trip on request. refresh checks the account
 * feature and the connection before asking UserTripClient for the trips. loadUserTripDetails
 * attaches any itinerary already in SavedItineraryRepository to a trip's steps at once. It only
 * requests the missing itineraries and POI annotations from the web clients and does not wait for
 * them.
 */
package fr.nornetor.core.usertrips.managers;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement {@link UserTripManager}: a refresh loads the user's trips (the client stores them) when
 * the account is available and a user is connected. The listener is called whatever the outcome.
 */
public class SimpleUserTripManager implements UserTripManager {

    /**
     * Collaborators set by the constructor; they are public, so other code can replace them after
     * construction.
     */
    public Context context;
    public SharedPreferencesRepository prefs;
    public AccountManager accountManager;
    public UserTripClient userTripClient;
    public UserTripRepository userTripRepository;
    public SavedItineraryRepository savedItineraryRepository;
    public SavedItineraryClient savedItineraryClient;

    public SimpleUserTripManager(Context context, SharedPreferencesRepository prefs, AccountManager accountManager,
                                 UserTripClient userTripClient, UserTripRepository userTripRepository,
                                 SavedItineraryRepository savedItineraryRepository, SavedItineraryClient savedItineraryClient) {
        this.context = context;
        this.prefs = prefs;
        this.accountManager = accountManager;
        this.userTripClient = userTripClient;
        this.userTripRepository = userTripRepository;
        this.savedItineraryRepository = savedItineraryRepository;
        this.savedItineraryClient = savedItineraryClient;
    }

    /**
     * Both the account manager and the ACCOUNT app feature must report availability; refresh
     * checks this before anything else.
     */
    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT.isAvailable(context);
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // Returns at once when the feature is unavailable or no user is connected, still calling
        // the listener exactly once.
        if (!isAvailable() || !accountManager.isUserConnected()) {
            listener.onDataRefreshed();
            return;
        }
        userTripClient.getUserTrips(new NornetorCallback<List<UserTrip>>() {
            @Override
            public void onSuccess(List<UserTrip> userTrips) {
                listener.onDataRefreshed();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                listener.onDataRefreshed();
            }
        });
    }

    @Override
    public void loadUserTripDetails(UserTrip userTrip) {
        // A null trip, or a trip without a step list, is left as it is.
        if (userTrip == null || userTrip.steps == null) {
            return;
        }
        List<String> missingItineraries = new ArrayList<>();
        boolean missingAnnotations = false;
        for (UserTripStep step : userTrip.steps) {
            // Only steps with no itinerary yet are looked up, using the saved itinerary id as a
            // string key. For example, if id 12 is stored and 34 is not, the first step gets its
            // itinerary now and 34 is queued for loading.
            if (step.itinerary == null && step.hasItinerary()) {
                SavedItinerary savedItinerary = savedItineraryRepository.get(String.valueOf(step.savedItineraryId));
                if (savedItinerary != null) {
                    step.itinerary = savedItinerary.getItinerary();
                } else {
                    // An id is queued once per step that needs it, so two steps sharing a missing
                    // id add it twice.
                    missingItineraries.add(String.valueOf(step.savedItineraryId));
                }
            }
            if (step.itineraryPoiAnnotations != null) {
                for (Long annotationId : step.itineraryPoiAnnotations) {
                    // The |= keeps the flag true once any annotation id is not found locally,
                    // while the loop still checks every remaining id.
                    missingAnnotations |= !userTripRepository.poiAnnotationExist(annotationId);
                }
            }
        }
        if (!missingItineraries.isEmpty()) {
            // All missing itineraries are requested in one call; this method does not attach them
            // to the steps afterwards.
            savedItineraryClient.loadRideSavedItineraries(missingItineraries);
        }
        if (missingAnnotations) {
            // One request fetches the whole trip's annotations when any one of them is missing.
            // Both callbacks do nothing, so this method neither waits for the result nor applies
            // it.
            userTripClient.getPoiAnnotations(userTrip.id, new NornetorCallback<List<UserPoiAnnotation>>() {
                @Override
                public void onSuccess(List<UserPoiAnnotation> annotations) {
                }

                @Override
                public void onFailure(ClientFailure failure) {
                }
            });
        }
    }
}
