/*
 * Builds an ItineraryFeedback from the ID, description and email, and posts it through the
 * Retrofit contract. The caller's callback is wrapped in a CommonRetrofitCallback built with the
 * stored context.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Retrofit;

/**
 * ItineraryFeedbackClient on the shared Retrofit adapter.
 */
public class ItineraryFeedbackClientRetrofit implements ItineraryFeedbackClient {

    public Context context;
    public AppBus bus;
    public ItineraryFeedbackContract client;

    public ItineraryFeedbackClientRetrofit(Context context, AppBus bus, Retrofit restAdapter) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(ItineraryFeedbackContract.class);
    }

    @Override
    public void sendItineraryFeedback(String itineraryId, String description, String email, NornetorCallback<ItineraryFeedback> callback) {
        ItineraryFeedback feedback = new ItineraryFeedback();
        // The same ID goes both into the body and into the URL path.
        feedback.computedRouteId = itineraryId;
        feedback.description = description;
        feedback.email = email;
        client.sendFeedback(itineraryId, feedback).enqueue(new CommonRetrofitCallback<ItineraryFeedback>(context, callback));
    }
}
