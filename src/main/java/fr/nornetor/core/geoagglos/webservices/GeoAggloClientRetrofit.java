/*
 * Fetches the metropolitan areas from the server through the Retrofit contract and stores them in
 * the repository. It only then answers the caller, through a transaction listener. Failures skip
 * storage and go straight to the caller.
 */
package fr.nornetor.core.geoagglos.webservices;

import android.content.Context;

import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Stores the areas as they come, then hands them on.
 */
public class GeoAggloClientRetrofit implements GeoAggloClient {

    public Context context;
    public AppBus bus;
    public GeoAggloContract client;
    public GeoAggloRepository geoAggloRepository;

    public GeoAggloClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, GeoAggloRepository geoAggloRepository) {
        this.context = context;
        this.bus = bus;
        // The contract is created from the Retrofit adapter once, here.
        this.client = restAdapter.create(GeoAggloContract.class);
        this.geoAggloRepository = geoAggloRepository;
    }

    @Override
    public void loadGeoAgglos(final NornetorCallback<List<GeoAgglo>> callback) {
        // The inner callback is wrapped by CommonRetrofitCallback, which also receives the
        // context.
        client.getGeoAgglos().enqueue(new CommonRetrofitCallback<List<GeoAgglo>>(context, new NornetorCallback<List<GeoAgglo>>() {
            @Override
            public void onSuccess(List<GeoAgglo> geoAgglos) {
                // The caller is not answered here: the callback and the list go to a listener from
                // BikeStationClientRetrofit.transactionListener, which is handed to the save.
                geoAggloRepository.save(geoAgglos, BikeStationClientRetrofit.transactionListener(callback, geoAgglos));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // Nothing is saved on failure.
                callback.onFailure(clientFailure);
            }
        }));
    }
}
