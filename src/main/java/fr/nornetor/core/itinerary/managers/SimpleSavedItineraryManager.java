/*
 * Keeps a shared-preferences flag telling whether saved itinerary base data has finished loading.
 * A refresh calls the server only when the account or rides feature is available and a user is
 * connected. Every branch, including both server callbacks, ends by setting the flag to true and
 * calling onDataRefreshed on the listener.
 */
package fr.nornetor.core.itinerary.managers;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

public class SimpleSavedItineraryManager implements SavedItineraryManager {
    public Context context;

    public SharedPreferencesRepository prefs;

    public SavedItineraryRepository savedItineraryRepository;

    public SavedItineraryClient savedItineraryClient;

    public AccountManager accountManager;

    public SimpleSavedItineraryManager(Context context, SharedPreferencesRepository prefs, AccountManager accountManager, SavedItineraryClient savedItineraryClient, SavedItineraryRepository savedItineraryRepository) {
        this.context = context;
        this.prefs = prefs;
        this.savedItineraryRepository = savedItineraryRepository;
        this.savedItineraryClient = savedItineraryClient;
        this.accountManager = accountManager;
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.ACCOUNT.isAvailable(context) || AppFeature.RIDES.isAvailable(context);
    }

    @Override
    public void init() {
        this.setAsReady();
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        if(this.isAvailable()) {
            this.loadFromServer(listener);
        } else {
            this.setAsReady();

            listener.onDataRefreshed();
        }
    }

    public void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {
        // The flag is cleared before the request, so readers see the data as not loaded while the
        // call is in flight.
        this.setAsNotReady();

        if (this.accountManager.isUserConnected()) {
            this.savedItineraryClient.loadUserRelated(new NornetorCallback<List<SavedItinerary>>() {
                @Override
                public void onFailure(ClientFailure errorResponse) {
                    SimpleSavedItineraryManager.this.setAsReady();

                    listener.onDataRefreshed();
                }

                @Override
                public void onSuccess(List<SavedItinerary> items) {
                    SimpleSavedItineraryManager.this.setAsReady();

                    listener.onDataRefreshed();
                }
            });
        } else {
            // Nothing to load without a user: finish the refresh right away
            this.setAsReady();

            listener.onDataRefreshed();
        }
    }

    /**
     * Writes true under the same key that setAsNotReady sets to false; because the method is
     * final, subclasses cannot change how the flag is stored.
     */
    public final void setAsReady() {
        this.prefs.editBoolean("prefs_saved_itinerary_base_data_loaded", true);
    }

    public final void setAsNotReady() {
        this.prefs.editBoolean("prefs_saved_itinerary_base_data_loaded", false);
    }
}
