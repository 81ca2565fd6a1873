/*
 * Answers a refresh request by fetching the connected user's rides through the client. It does
 * this only when both the account and rides features are available and a user is connected. Each
 * path through refresh calls the listener, either at once or from the client's success or failure
 * callback, so a caller waiting for the refresh to end is released either way.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Implement {@link UserRideManager}: a refresh loads the user's saved rides (the client stores
 * them) when the account and rides features are available and a user is connected. The listener
 * is called whatever the outcome.
 */
public class SimpleUserRideManager implements UserRideManager {

    public Context context;
    public SharedPreferencesRepository prefs;
    public AccountManager accountManager;
    public UserRideClient userRideClient;
    public UserRideRepository userRideRepository;

    public SimpleUserRideManager(Context context, SharedPreferencesRepository prefs, AccountManager accountManager,
                                 UserRideClient userRideClient, UserRideRepository userRideRepository) {
        this.context = context;
        this.prefs = prefs;
        this.accountManager = accountManager;
        this.userRideClient = userRideClient;
        this.userRideRepository = userRideRepository;
    }

    /**
     * Both features must be on; if either is off, refresh skips the network call.
     */
    public boolean isAvailable() {
        return AppFeature.ACCOUNT.isAvailable(context) && AppFeature.RIDES.isAvailable(context);
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // The listener is still called here so that a caller waiting for the refresh to end is not
        // left pending.
        if (!isAvailable() || !accountManager.isUserConnected()) {
            listener.onDataRefreshed();
            return;
        }
        // The request is asynchronous, so refresh returns before either callback runs.
        userRideClient.getUserRides(new NornetorCallback<List<UserRide>>() {
            @Override
            public void onSuccess(List<UserRide> userRides) {
                listener.onDataRefreshed();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // A failure ends the refresh the same way a success does; the listener gets no
                // sign of the error.
                listener.onDataRefreshed();
            }
        });
    }
}
