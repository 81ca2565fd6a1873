/*
 * Fetches bike sharing data from the server with Retrofit. Providers and stations are saved
 * through the repositories, and availabilities are merged into the stored stations. Each
 * asynchronous call first writes to the repository, and transactionListener tells the caller only
 * once that write has finished. Network failures go straight to the caller, and nothing is stored
 * for them. getAvailabilities(IdList) is the blocking variant, and it returns null when anything
 * fails.
 */
package fr.nornetor.core.bikestations.webservices;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stores providers and stations as they come, and applies availabilities to the stored stations,
 * then reports to the callback.
 */
public class BikeStationClientRetrofit implements BikeStationClient {

    public Context context;
    public AppBus bus;
    public BikeStationContract client;
    public BikeStationRepository bikeStationRepository;
    public BikeStationProviderRepository bikeStationProviderRepository;

    public BikeStationClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, BikeStationRepository bikeStationRepository,
                                     BikeStationProviderRepository bikeStationProviderRepository) {
        this.context = context;
        this.bus = bus;
        // Retrofit builds the implementation of BikeStationContract from its annotations.
        this.client = restAdapter.create(BikeStationContract.class);
        this.bikeStationRepository = bikeStationRepository;
        this.bikeStationProviderRepository = bikeStationProviderRepository;
    }

    @Override
    public void loadProviders(final NornetorCallback<List<BikeStationProvider>> callback) {
        client.getProviders().enqueue(new CommonRetrofitCallback<List<BikeStationProvider>>(context, new NornetorCallback<List<BikeStationProvider>>() {
            @Override
            public void onSuccess(final List<BikeStationProvider> providers) {
                // The callback receives the same provider list, but only after the save
                // transaction succeeds. If the save fails, the callback gets a failure instead.
                bikeStationProviderRepository.save(providers, transactionListener(callback, providers));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void loadStations(final NornetorCallback<List<BikeStation>> callback) {
        client.getStations().enqueue(new CommonRetrofitCallback<List<BikeStation>>(context, new NornetorCallback<List<BikeStation>>() {
            @Override
            public void onSuccess(final List<BikeStation> stations) {
                bikeStationRepository.save(stations, transactionListener(callback, stations));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public List<BikeStationAvailability> getAvailabilities(IdList bikeStationIds) {
        try {
            // execute blocks the calling thread until the response arrives, so on Android this
            // must not run on the main thread.
            Response<List<BikeStationAvailability>> response = client.getAvailabilities(bikeStationIds).execute();
            // A non-2xx status and an empty body are both reported as null.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // Stored before returning, so the stations read back afterwards carry them.
            bikeStationRepository.updateAvailabilities(response.body(), null);
            return response.body();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void getAvailabilities(List<BikeStation> bikeStations, final NornetorCallback<List<BikeStationAvailability>> callback) {
        // The ids keep the order of the list. An empty list sends an empty IdList to the server.
        IdList ids = new IdList();
        for (BikeStation bikeStation : bikeStations) {
            ids.add(bikeStation.id);
        }
        client.getAvailabilities(ids).enqueue(new CommonRetrofitCallback<List<BikeStationAvailability>>(context, new NornetorCallback<List<BikeStationAvailability>>() {
            @Override
            public void onSuccess(List<BikeStationAvailability> availabilities) {
                bikeStationRepository.updateAvailabilities(availabilities, transactionListener(callback, availabilities));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void getAvailability(final BikeStation bikeStation, final NornetorCallback<BikeStation> callback) {
        client.getAvailability(bikeStation.id).enqueue(new CommonRetrofitCallback<BikeStationAvailability>(context, new NornetorCallback<BikeStationAvailability>() {
            @Override
            public void onSuccess(BikeStationAvailability availability) {
                // This writes the stored row if the station exists, and also updates the instance
                // that was passed in. The caller gets that same object back, refreshed even when
                // the station is not stored.
                bikeStationRepository.updateStationAvailability(availability);
                bikeStation.updateAvailability(availability);
                callback.onSuccess(bikeStation);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    /**
     * Hands the result to the callback once the repository transaction is over.
     */
    public static <T> RepositoryTransactionListener transactionListener(final NornetorCallback<T> callback, final T result) {
        // Shared with UserBikeStationClientRetrofit. On success, the result captured before the
        // transaction is passed on unchanged. On error, the throwable is handed to
        // ExceptionsHandler and becomes an UNKNOWN ClientFailure carrying its message.
        return new RepositoryTransactionListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                ExceptionsHandler.handle(error);
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, error.getMessage()));
            }
        };
    }
}
