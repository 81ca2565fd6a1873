/*
 * Wraps the saved itinerary contract so that each answer is parsed into a SavedItinerary and
 * written to the repository before the caller is told. Raw JsonElement answers go through read,
 * which parses the payload and may fill blank start and end titles. Titles come from
 * reverseGeocode, which returns its result directly. loadUserRelated, save, updateDescription and
 * remove first pass isSignedIn and take the user ID from the account manager. routeReorder and
 * loadRideSavedItineraries need no user.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import com.google.gson.JsonElement;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.RouteReorderRequest;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryRequest;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * SavedItineraryClient on its own Retrofit adapter. The user's calls fail as UNAUTHORIZED without
 * a signed-in user, without a request. A start or end without a title is given the address the
 * reverse geocoding finds there (the callbacks run off the main thread).
 */
public class SavedItineraryClientRetrofit implements SavedItineraryClient {

    public Context context;
    public AppBus bus;
    public SavedItineraryContract client;
    public AccountManager accountManager;
    public SavedItineraryRepository savedItineraryRepository;
    public ReverseGeocodingClient reverseGeocodingClient;

    public SavedItineraryClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                        SavedItineraryRepository savedItineraryRepository, ReverseGeocodingClient reverseGeocodingClient) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(SavedItineraryContract.class);
        this.accountManager = accountManager;
        this.savedItineraryRepository = savedItineraryRepository;
        this.reverseGeocodingClient = reverseGeocodingClient;
    }

    @Override
    public void loadUserRelated(final NornetorCallback<List<SavedItinerary>> callback) {
        if (!isSignedIn(callback)) {
            return;
        }
        // Each item goes through read, so the list can cost one reverse geocoding call per
        // untitled start or end before anything is stored.
        client.getUserSavedItineraries(userId()).enqueue(new CommonRetrofitCallback<List<JsonElement>>(context, new NornetorCallback<List<JsonElement>>() {
            @Override
            public void onSuccess(List<JsonElement> items) {
                List<SavedItinerary> favorites = new ArrayList<>();
                for (JsonElement item : items) {
                    favorites.add(read(item));
                }
                // The repository is written before onSuccess, so a callback that reads the
                // repository sees the new favorites.
                savedItineraryRepository.saveFavorites(favorites);
                callback.onSuccess(favorites);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void loadRideSavedItineraries(List<String> savedItineraryIds) {
        // Sends one independent request per ID, with no callback. Results show only in the
        // repository, and each failure goes to ExceptionsHandler without stopping the others.
        for (String id : savedItineraryIds) {
            if (Strings.isNullOrEmpty(id)) {
                continue;
            }
            client.getSavedItinerary(id).enqueue(new CommonRetrofitCallback<JsonElement>(context, new NornetorCallback<JsonElement>() {
                @Override
                public void onSuccess(JsonElement item) {
                    savedItineraryRepository.save(read(item));
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    ExceptionsHandler.handle(clientFailure.toException());
                }
            }));
        }
    }

    @Override
    public void save(String computedRouteId, String description, List<Waypoint> waypoints, NornetorCallback<SavedItinerary> callback) {
        // Without a signed-in user, isSignedIn has already reported UNAUTHORIZED, so nothing is
        // sent.
        if (isSignedIn(callback)) {
            client.save(userId(), request(computedRouteId, description, waypoints)).enqueue(storing(callback));
        }
    }

    @Override
    public void updateDescription(String savedItineraryId, String computedRouteId, String description, NornetorCallback<SavedItinerary> callback) {
        if (isSignedIn(callback)) {
            // Waypoints are passed as null, so the update carries only the computed route ID and
            // the description.
            client.update(userId(), savedItineraryId, request(computedRouteId, description, null)).enqueue(storing(callback));
        }
    }

    @Override
    public void remove(final SavedItinerary savedItinerary, final NornetorCallback<SavedItinerary> callback) {
        if (!isSignedIn(callback)) {
            return;
        }
        // The response body is ignored. On success the local copy is deleted by the same ID, and
        // the caller gets back the object it passed in.
        client.remove(userId(), savedItinerary.id).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                savedItineraryRepository.delete(savedItinerary.id);
                callback.onSuccess(savedItinerary);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void routeReorder(RouteReorderRequest request, NornetorCallback<List<Waypoint>> callback) {
        // Touches no repository; the waypoints are handed on exactly as the server returns them.
        client.routeReorder(request).enqueue(new CommonRetrofitCallback<List<Waypoint>>(context, callback));
    }

    /**
     * Stores the saved itinerary answered, then hands it on.
     */
    public final CommonRetrofitCallback<JsonElement> storing(final NornetorCallback<SavedItinerary> callback) {
        // Shared by save and updateDescription. What gets stored is the object parsed from the
        // answer, with its titles filled, not the request that was sent.
        return new CommonRetrofitCallback<JsonElement>(context, new NornetorCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement item) {
                SavedItinerary savedItinerary = read(item);
                savedItineraryRepository.save(savedItinerary);
                callback.onSuccess(savedItinerary);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        });
    }

    public final SavedItinerary read(JsonElement item) {
        // Start and end are titled in place, so the repository and the callback both get the same
        // filled object.
        SavedItinerary savedItinerary = SavedItineraryPayload.fromJson(item.toString());
        nameByAddress(savedItinerary.start);
        nameByAddress(savedItinerary.end);
        return savedItinerary;
    }

    public final void nameByAddress(Waypoint waypoint) {
        // Only a null or empty title triggers a lookup, and a null start or end is left untouched.
        if (waypoint != null && Strings.isNullOrEmpty(waypoint.title)) {
            ReverseGeocodingResult result = reverseGeocodingClient.reverseGeocode(waypoint.latitude, waypoint.longitude);
            if (result != null) {
                // The address is preferred and the result's title is the fallback. For example, an
                // empty address with a set title uses the title. A null result leaves the waypoint
                // untitled.
                waypoint.title = !Strings.isNullOrEmpty(result.address) ? result.address : result.title;
            }
        }
    }

    public static SavedItineraryRequest request(String computedRouteId, String description, List<Waypoint> waypoints) {
        SavedItineraryRequest request = new SavedItineraryRequest();
        request.computedRouteId = computedRouteId;
        request.description = description;
        request.waypoints = waypoints;
        return request;
    }

    public final String userId() {
        // Callers reach this only after isSignedIn has returned true.
        return String.valueOf(accountManager.getUser().id);
    }

    public final boolean isSignedIn(NornetorCallback<?> callback) {
        if (accountManager.isUserConnected()) {
            return true;
        }
        // A null callback is accepted; the call is then dropped without any report.
        if (callback != null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
        }
        return false;
    }
}
