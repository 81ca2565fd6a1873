/*
 * Fetches A-B tests from the backend, and posts the stored tests to the signed-in user's endpoint,
 * through the Retrofit interface AbTestingContract. Both requests go through enqueue, which wraps
 * the caller's callback in a CommonRetrofitCallback. On success, the returned list is written to
 * the repository before the caller is told; failures are only passed on. The caller's callback may
 * be null.
 */
package fr.nornetor.core.abtesting.webservices;

import android.content.Context;

import fr.nornetor.core.abtesting.AbTestList;
import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The tests the backend answers replace those of the repository.
 */
public class AbTestingClientRetrofit implements AbTestingClient {

    public Context context;
    public AccountManager accountManager;
    public AbTestingContract client;
    public AbTestingRepository abTestingRepository;

    public AbTestingClientRetrofit(Context context, AccountManager accountManager, Retrofit restAdapter, AbTestingRepository abTestingRepository) {
        this.context = context;
        this.accountManager = accountManager;
        // Retrofit builds the implementation of AbTestingContract from its annotations, and the
        // paths resolve against the adapter's base URL.
        this.client = restAdapter.create(AbTestingContract.class);
        this.abTestingRepository = abTestingRepository;
    }

    @Override
    public void getPreRegistrationAbTests(NornetorCallback<AbTestList> callback) {
        enqueue(client.getAbTests(), callback);
    }

    /**
     * Does nothing without a signed-in user or without tests to bind.
     */
    @Override
    public void bindAbTestsToUserAfterRegistrations(NornetorCallback<AbTestList> callback) {
        // If the user is signed out or no tests are stored, the method returns without ever
        // calling the callback, so callers must not wait for an answer.
        AbTestList abTests = abTestingRepository.getAbTests();
        if (!accountManager.isUserConnected() || abTests.isEmpty()) {
            return;
        }
        // The request body is the stored list. The server's answer then replaces it through
        // enqueue.
        enqueue(client.bindAbTests(accountManager.getUser().getId(), abTests), callback);
    }

    public void enqueue(Call<AbTestList> call, final NornetorCallback<AbTestList> callback) {
        call.enqueue(new CommonRetrofitCallback<AbTestList>(context, new NornetorCallback<AbTestList>() {
            @Override
            public void onSuccess(AbTestList abTests) {
                // Saved before the caller's callback runs, so code in that callback already reads
                // the new tests from the repository.
                abTestingRepository.saveAbTests(abTests);
                if (callback != null) callback.onSuccess(abTests);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                if (callback != null) callback.onFailure(clientFailure);
            }
        }));
    }

    public interface AbTestingContract {

        @GET("api/v2/abtests/")
        Call<AbTestList> getAbTests();

        @POST("api/v2/users/{id}/abtests/")
        Call<AbTestList> bindAbTests(@Path("id") String userId, @Body AbTestList abTests);
    }
}
