/*
 * Fetches bike parkings over HTTP through a contract proxy built from the given Retrofit instance,
 * and writes them to the repository before the caller receives them. The full list is fetched
 * asynchronously, with the caller's callback tied to the repository save. A single parking's
 * details are fetched synchronously, saved, then returned.
 */
package fr.nornetor.core.parkings.webservices;

import android.content.Context;

import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stores what the server sends before handing it on.
 */
public class BikeParkingClientRetrofit implements BikeParkingClient {

    public Context context;
    public AppBus bus;
    public BikeParkingContract client;
    public BikeParkingRepository bikeParkingRepository;

    public BikeParkingClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, BikeParkingRepository bikeParkingRepository) {
        this.context = context;
        this.bus = bus;
        // The proxy is created once here and shared by every later call.
        this.client = restAdapter.create(BikeParkingContract.class);
        this.bikeParkingRepository = bikeParkingRepository;
    }

    @Override
    public void loadAll(final NornetorCallback<List<BikeParking>> callback) {
        // enqueue runs the request off the calling thread. On success the callback is not called
        // directly; it is passed, with the parkings, to the listener that
        // BikeStationClientRetrofit.transactionListener builds for the save.
        client.getParkings().enqueue(new CommonRetrofitCallback<List<BikeParking>>(context, new NornetorCallback<List<BikeParking>>() {
            @Override
            public void onSuccess(List<BikeParking> parkings) {
                bikeParkingRepository.save(parkings, BikeStationClientRetrofit.transactionListener(callback, parkings));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // A failed request saves nothing and passes the failure on unchanged.
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public BikeParking loadDetails(Long id) {
        try {
            // execute blocks the calling thread until the response arrives, so this must not run
            // on the Android main thread.
            Response<BikeParking> response = client.getParking(id).execute();
            // A non-2xx status or an empty body yields null, and nothing is saved.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            bikeParkingRepository.save(response.body());
            return response.body();
        } catch (Exception e) {
            // Any exception, such as a network error, is reported and then turned into null, so
            // callers only ever see null.
            ExceptionsHandler.handle(e);
            return null;
        }
    }
}
