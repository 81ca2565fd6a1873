/*
 * Fetches every ride set from the server in one asynchronous call and hands them to the ride set
 * repository, whose save replaces the stored sets. The caller's callback fires with the sets only
 * after that write succeeds, or with a failure if either the request or the write fails.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

public class RideSetClientRetrofit implements RideSetClient {

    public Context context;
    public AppBus bus;
    public RideSetContract client;
    public RideSetRepository rideSetRepository;

    public RideSetClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, RideSetRepository rideSetRepository) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(RideSetContract.class);
        this.rideSetRepository = rideSetRepository;
    }

    @Override
    public void getRideSets(final NornetorCallback<List<RideSet>> callback) {
        client.getRideSets().enqueue(new CommonRetrofitCallback<List<RideSet>>(context, new NornetorCallback<List<RideSet>>() {
            @Override
            public void onSuccess(List<RideSet> rideSets) {
                // callbackOnceSaved holds back the caller's onSuccess until the repository's
                // transaction listener reports success.
                rideSetRepository.save(rideSets, callbackOnceSaved(callback, rideSets));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // A request failure is passed on unchanged and nothing is written.
                callback.onFailure(clientFailure);
            }
        }));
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
                // A storage error surfaces as an UNKNOWN failure prefixed with "not stored: ", the
                // same callback path as a request failure.
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "not stored: " + error.getMessage()));
            }
        };
    }
}
