/*
 * Fetches a user's trips and POI annotations through the Retrofit UserTripContract and stores them
 * through UserTripRepository. It then asks for the saved itineraries that stored steps point to
 * but the itinerary store lacks. The callback-based calls are enqueued and wrapped in
 * CommonRetrofitCallback, while getUserTrip runs both requests synchronously with execute. Trips
 * always pass through saveTrips and annotations through saveAnnotations, so storage and
 * missing-itinerary requests follow the same rules whichever entry point is used.
 */
package fr.nornetor.core.usertrips.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Every call needs a connected user and fails at once without one. Trips and annotations are
 * stored as they arrive; the saved itineraries of the steps that are not stored yet are asked
 * from the saved itinerary client.
 */
public class UserTripClientRetrofit implements UserTripClient {

    public Context context;
    public AppBus bus;
    public UserTripContract client;
    public AccountManager accountManager;
    public UserTripRepository userTripRepository;
    public SavedItineraryRepository savedItineraryRepository;
    public SavedItineraryClient savedItineraryClient;

    public UserTripClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                  UserTripRepository userTripRepository, SavedItineraryRepository savedItineraryRepository,
                                  SavedItineraryClient savedItineraryClient) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(UserTripContract.class);
        this.accountManager = accountManager;
        this.userTripRepository = userTripRepository;
        this.savedItineraryRepository = savedItineraryRepository;
        this.savedItineraryClient = savedItineraryClient;
    }

    @Override
    public void getUserTrips(final NornetorCallback<List<UserTrip>> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        // The id is read once and reused for the annotations request, so both requests name the
        // same user.
        final String userId = accountManager.getUser().id;
        client.getUserTrips(userId).enqueue(new CommonRetrofitCallback<List<UserTrip>>(context, new NornetorCallback<List<UserTrip>>() {
            @Override
            public void onSuccess(final List<UserTrip> userTrips) {
                // The server's list replaces the stored trips and their steps.
                userTripRepository.saveTrips(userTrips, null);
                saveTrips(userTrips);
                // A null trip id asks for the annotations of all the user's trips. The callback
                // gets the trips only after the annotations are stored too. If this second request
                // fails, the trips are already stored but the caller sees a failure.
                client.getPoiAnnotations(userId, null).enqueue(new CommonRetrofitCallback<List<UserPoiAnnotation>>(context, new NornetorCallback<List<UserPoiAnnotation>>() {
                    @Override
                    public void onSuccess(List<UserPoiAnnotation> annotations) {
                        saveAnnotations(annotations);
                        callback.onSuccess(userTrips);
                    }

                    @Override
                    public void onFailure(ClientFailure clientFailure) {
                        callback.onFailure(clientFailure);
                    }
                }));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public UserTrip getUserTrip(long userTripId) {
        if (accountManager.getUser() == null) {
            return null;
        }
        String userId = accountManager.getUser().id;
        try {
            // Both requests run before either response is checked. Nothing is stored unless both
            // succeed and the trip body is present, so a failed annotation request leaves the
            // stored trip untouched.
            Response<UserTrip> tripResponse = client.getUserTrip(userId, userTripId).execute();
            Response<List<UserPoiAnnotation>> annotationsResponse = client.getPoiAnnotations(userId, userTripId).execute();
            if (!tripResponse.isSuccessful() || tripResponse.body() == null || !annotationsResponse.isSuccessful()) {
                return null;
            }
            saveTrips(Collections.singletonList(tripResponse.body()));
            // The annotation body may be null here, in which case saveAnnotations stores nothing.
            saveAnnotations(annotationsResponse.body());
            return tripResponse.body();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void getPoiAnnotations(long userTripId, final NornetorCallback<List<UserPoiAnnotation>> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        // Annotations are stored before the callback sees them, so the callback can read them back
        // from the repository.
        client.getPoiAnnotations(accountManager.getUser().id, userTripId).enqueue(new CommonRetrofitCallback<List<UserPoiAnnotation>>(context, new NornetorCallback<List<UserPoiAnnotation>>() {
            @Override
            public void onSuccess(List<UserPoiAnnotation> annotations) {
                saveAnnotations(annotations);
                callback.onSuccess(annotations);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    /**
     * Each trip is stored first. Then every step that has an itinerary whose savedItineraryId is
     * not found in savedItineraryRepository is collected as a string id. All of these go out in
     * one loadRideSavedItineraries call, and no call is made when none are missing. For example,
     * steps pointing at itineraries 12 and 15, with only 12 stored, send ["15"]. Two steps sharing
     * a missing id add it twice.
     */
    public void saveTrips(List<UserTrip> userTrips) {
        List<String> missingItineraries = new ArrayList<>();
        for (UserTrip userTrip : userTrips) {
            userTripRepository.saveUserTrip(userTrip);
            // Trips with null steps are still saved but add no itinerary ids.
            if (userTrip.steps != null) {
                for (UserTripStep step : userTrip.steps) {
                    if (step.hasItinerary() && savedItineraryRepository.get(String.valueOf(step.savedItineraryId)) == null) {
                        missingItineraries.add(String.valueOf(step.savedItineraryId));
                    }
                }
            }
        }
        if (!missingItineraries.isEmpty()) {
            savedItineraryClient.loadRideSavedItineraries(missingItineraries);
        }
    }

    public void saveAnnotations(List<UserPoiAnnotation> annotations) {
        // A null list stores nothing; otherwise each annotation is saved separately through the
        // repository.
        if (annotations != null) {
            for (UserPoiAnnotation annotation : annotations) {
                userTripRepository.savePoiAnnotation(annotation);
            }
        }
    }
}
