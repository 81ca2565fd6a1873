/*
 * Decides whether the user's saved places can be used and refreshes them from the server. refresh
 * checks two things: that the places are available (the account manager and the user-place feature
 * in this context) and that a user is connected. When either check fails, it calls the listener at
 * once. Otherwise it asks the client for the places and calls the listener when the client
 * answers, whether it succeeded or failed. The fetched list is not used here, because the client's
 * success path is where the repository gets rewritten.
 */
package fr.nornetor.core.userplaces.managers;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Implement {@link UserPlaceManager}: a refresh loads the user's places (the client stores them)
 * when they are available and a user is connected. The listener is called whatever the outcome.
 */
public class SimpleUserPlaceManager implements UserPlaceManager {

    public Context context;
    public SharedPreferencesRepository prefs;
    public AccountManager accountManager;
    public UserPlaceClient userPlaceClient;
    public UserPlaceRepository userPlaceRepository;

    public SimpleUserPlaceManager(Context context, SharedPreferencesRepository prefs, AccountManager accountManager,
                                  UserPlaceClient userPlaceClient, UserPlaceRepository userPlaceRepository) {
        this.context = context;
        this.prefs = prefs;
        this.accountManager = accountManager;
        this.userPlaceClient = userPlaceClient;
        this.userPlaceRepository = userPlaceRepository;
    }

    @Override
    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_PLACE.isAvailable(context);
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // The connection check comes after isAvailable, so a refresh with the feature off never
        // asks the account whether a user is connected. On this early path the listener is called
        // before refresh returns.
        if (!isAvailable() || !accountManager.isUserConnected()) {
            listener.onDataRefreshed();
            return;
        }
        userPlaceClient.getUserPlaces(new NornetorCallback<List<UserPlace>>() {
            @Override
            public void onSuccess(List<UserPlace> userPlaces) {
                listener.onDataRefreshed();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                listener.onDataRefreshed();
            }
        });
    }
}
