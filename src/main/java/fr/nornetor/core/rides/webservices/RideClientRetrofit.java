/*
 * Fetches rides and ride themes from the server through the RideContract that Retrofit builds in
 * the constructor. The two list calls run asynchronously: each answer goes to its repository, and
 * the caller's callback runs only from the transaction listener made by callbackOnceSaved, so a
 * success means the data was written. The search, nearby and detail calls run synchronously
 * through execute, which turns any failure into null; the public methods then map that null to an
 * empty list or return it. Loading one ride in full also stores it and passes its non-empty
 * route_atob and route_btoa values to the saved-itinerary client.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.search.RideSearchFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Rides and themes are stored in their repositories as they arrive, so the map and searches read
 * them from there. A ride loaded in full also asks for its two routes (saved itineraries).
 */
public class RideClientRetrofit implements RideClient {

    public Context context;
    public AppBus bus;
    public RideContract client;
    public RideRepository rideRepository;
    public RideThemeRepository rideThemeRepository;
    public SavedItineraryClient savedItineraryClient;

    public RideClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, RideRepository rideRepository,
                              RideThemeRepository rideThemeRepository, SavedItineraryClient savedItineraryClient) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(RideContract.class);
        this.rideRepository = rideRepository;
        this.rideThemeRepository = rideThemeRepository;
        this.savedItineraryClient = savedItineraryClient;
    }

    @Override
    public void getRideThemes(final NornetorCallback<List<RideTheme>> callback) {
        client.getRideThemes().enqueue(new CommonRetrofitCallback<List<RideTheme>>(context, new NornetorCallback<List<RideTheme>>() {
            @Override
            public void onSuccess(List<RideTheme> themes) {
                // The caller is not told yet: callbackOnceSaved holds back onSuccess until the
                // repository reports the write, and turns a storage error into a failure.
                rideThemeRepository.save(themes, callbackOnceSaved(callback, themes));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void getRides(final NornetorCallback<List<Ride>> callback) {
        client.getRides().enqueue(new CommonRetrofitCallback<List<Ride>>(context, new NornetorCallback<List<Ride>>() {
            @Override
            public void onSuccess(List<Ride> rides) {
                // As with themes, the rides reach the caller only after rideRepository.save has
                // reported success.
                rideRepository.save(rides, callbackOnceSaved(callback, rides));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public List<Ride> autocompleteRides(RideSearchFilter searchFilter) {
        // LinkedHashMap keeps insertion order, so the query lists title, min_length, max_length,
        // themes, latitude, longitude in that order; a null filter sends none of them.
        Map<String, String> parameters = new LinkedHashMap<>();
        if (searchFilter != null) {
            if (!Strings.isNullOrEmpty(searchFilter.title)) {
                parameters.put("title", searchFilter.title);
            }
            if (searchFilter.rideMinlength != null) {
                parameters.put("min_length", String.valueOf(searchFilter.rideMinlength));
            }
            if (searchFilter.rideMaxlength != null) {
                parameters.put("max_length", String.valueOf(searchFilter.rideMaxlength));
            }
            if (searchFilter.rideThemes != null) {
                // Theme ids are joined with commas and no trailing separator: themes with ids 3
                // and 7 give "3,7". An empty but non-null theme list still sends themes, with an
                // empty value.
                StringBuilder themes = new StringBuilder();
                for (RideTheme theme : searchFilter.rideThemes) {
                    themes.append(themes.length() > 0 ? "," : "").append(theme.id);
                }
                parameters.put("themes", themes.toString());
            }
            // Latitude and longitude are sent together, and only when the location has
            // coordinates.
            if (searchFilter.closeToLocation != null && searchFilter.closeToLocation.hasGeoLocation()) {
                parameters.put("latitude", String.valueOf(searchFilter.closeToLocation.getLatitude()));
                parameters.put("longitude", String.valueOf(searchFilter.closeToLocation.getLongitude()));
            }
        }
        // Blocks the calling thread; a null result, from a failure or an empty body, becomes an
        // empty list, so this method does not return null.
        List<Ride> rides = execute(client.autocompleteRides(parameters));
        return rides == null ? new ArrayList<>() : rides;
    }

    @Override
    public List<Ride> getNearbyRides(GeoPoint geoPoint) {
        // geoPoint is dereferenced at once, so it must not be null.
        List<Ride> rides = execute(client.getNearbyRides(geoPoint.getLatitude(), geoPoint.getLongitude()));
        return rides == null ? new ArrayList<>() : rides;
    }

    @Override
    public Ride loadDetails(Long rideId) {
        // A null id returns at once without any request.
        if (rideId == null) {
            return null;
        }
        Ride ride = execute(client.getRide(rideId));
        if (ride != null) {
            // Saved with a null listener, so this method gets no report of how the write ended.
            rideRepository.save(Collections.singletonList(ride), null);
            // Only non-empty route values are collected; a ride with neither still calls
            // loadRideSavedItineraries, with an empty list.
            List<String> routes = new ArrayList<>();
            if (!Strings.isNullOrEmpty(ride.route_atob)) {
                routes.add(ride.route_atob);
            }
            if (!Strings.isNullOrEmpty(ride.route_btoa)) {
                routes.add(ride.route_btoa);
            }
            savedItineraryClient.loadRideSavedItineraries(routes);
        }
        return ride;
    }

    /**
     * Runs the call on this thread; null on any failure.
     */
    public static <T> T execute(Call<T> call) {
        try {
            Response<T> response = call.execute();
            // A non-2xx status gives null, as does a successful response whose body is null.
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Calls back with the result once the repository has written it, or with a failure.
     */
    public static <T> RepositoryTransactionListener callbackOnceSaved(final NornetorCallback<T> callback, final T result) {
        return new RepositoryTransactionListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                // A storage error becomes an UNKNOWN failure whose text is "not stored: " plus the
                // error's message, which reads "not stored: null" when the throwable has no
                // message.
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "not stored: " + error.getMessage()));
            }
        };
    }
}
