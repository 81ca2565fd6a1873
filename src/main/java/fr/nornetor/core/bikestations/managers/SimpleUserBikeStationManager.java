/*
 * Refreshes the connected user's favorite stations by asking the client to load them. The client
 * stores the server's list in the repository before this class hears back. For that reason
 * onSuccess ignores the result. The listener is told that the refresh has ended on every path:
 * success, failure, feature off and no user. The failure is only logged, so a caller never learns
 * about it through the listener.
 */
package fr.nornetor.core.bikestations.managers;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Reloads the connected user's favourite stations into the repository; without a user or the
 * feature there is nothing to load and the refresh ends at once.
 */
public class SimpleUserBikeStationManager implements UserBikeStationManager {

    public Context context;
    public AccountManager accountManager;
    public UserBikeStationClient userBikeStationClient;
    public UserBikeStationRepository userBikeStationRepository;
    public SharedPreferencesRepository prefs;

    public SimpleUserBikeStationManager(Context context, AccountManager accountManager, UserBikeStationClient userBikeStationClient,
                                        UserBikeStationRepository userBikeStationRepository, SharedPreferencesRepository prefs) {
        this.context = context;
        this.accountManager = accountManager;
        this.userBikeStationClient = userBikeStationClient;
        this.userBikeStationRepository = userBikeStationRepository;
        this.prefs = prefs;
    }

    @Override
    public void init() {
        // Nothing to prepare: the favourites only come from the server.
    }

    @Override
    public void refresh(final RefreshableDataManager.RefreshDataListener listener) {
        // Both conditions must hold for the request to be sent. The client itself also fails at
        // once when no user is connected.
        if (AppFeature.ACCOUNT_USER_BIKE_STATION.isAvailable(context) && accountManager.isUserConnected()) {
            userBikeStationClient.loadUserBikeStations(new NornetorCallback<List<UserBikeStation>>() {
                @Override
                public void onSuccess(List<UserBikeStation> result) {
                    // No copy is made here: the client has already replaced the stored favorites
                    // with this list.
                    listener.onDataRefreshed();
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    // A failed load still ends the refresh, and the favorites stored earlier stay
                    // as they were.
                    Logs.error(this, "loadUserBikeStations - onFailure: " + clientFailure);
                    listener.onDataRefreshed();
                }
            });
        } else {
            // The feature is off or nobody is signed in. The listener is still told, so a caller
            // waiting on it is not left hanging.
            listener.onDataRefreshed();
        }
    }
}
