package fr.nornetor.core.itinerary.webservices;

import okhttp3.Response;

/**
 * Result of an ItineraryClient call, delivered on the main thread: exactly one of the two methods
 * is called.
 */
public interface ItineraryClientCallback<T> {

    void success(T result);

    /**
     * The response is null when none came (network error); the error is never null.
     */
    void failure(Response response, Throwable error);
}
