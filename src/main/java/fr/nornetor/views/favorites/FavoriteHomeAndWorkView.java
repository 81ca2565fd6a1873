/*
 * Shows the user's saved home and work places as two tappable entries. A
 * LoadFavoritePlacesAsyncTask reads both places from userPlaceRepository off the main thread and
 * passes them to display. For each slot, display either shows the address and reports the place to
 * the listener on tap, or shows a prompt that starts choosing an address. Choosing needs a
 * signed-in account; the address is picked in a SearchGeoAddressOnMapFragment shown through the
 * bus, turned into a UserPlace of the tapped type, saved through userPlaceClient and, on success,
 * passed to the listener. Each background view's tag holds either the UserPlace or the
 * UserPlaceType, and the click listener set with it reads the tag back.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.common.AsyncTaskExtensionsKt;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class FavoriteHomeAndWorkView extends BaseConstraintLayout {
    public interface HomeOrWorkSelectionListener {
        void onAddressSelected(UserPlace address);
    }

    /**
     * Holds the view weakly, so a load does nothing once the view has been collected.
     */
    public static class LoadFavoritePlacesAsyncTask extends AsyncTask<String, Void, LoadFavoritePlacesAsyncTask.DatasetChanges> {

        /**
         * Carries both slots in one result, and display treats a null field as a slot with no
         * saved place.
         */
        public static class DatasetChanges {
            public UserPlace home;
            public UserPlace work;
        }

        public WeakReference<FavoriteHomeAndWorkView> viewReference;

        public LoadFavoritePlacesAsyncTask(FavoriteHomeAndWorkView view) {
            viewReference = new WeakReference<>(view);
        }

        @Override
        public LoadFavoritePlacesAsyncTask.DatasetChanges doInBackground(final String... params) {
            FavoriteHomeAndWorkView view = viewReference.get();
            if (view != null) {
                UserPlaceRepository repository = view.userPlaceRepository;
                DatasetChanges changes = new DatasetChanges();
                changes.home = repository.getHome();
                changes.work = repository.getWork();

                return changes;
            }

            return null;
        }

        @Override
        public void onPostExecute(LoadFavoritePlacesAsyncTask.DatasetChanges dataset) {
            FavoriteHomeAndWorkView view = viewReference.get();
            if (view != null) {
                view.display(dataset.home, dataset.work);
            }
        }
    }

    public TextView txtHomeAddress;
    public TextView txtWorkAddress;
    public View     imgHomeBackground;
    public View     imgWorkBackground;

    @Inject
    public AccountManager        accountManager;
    @Inject
    public UserPlaceRepository userPlaceRepository;
    @Inject
    public UserPlaceClient userPlaceClient;

    /**
     * Receives a place both when an existing one is tapped and when a new one has been saved. With
     * no listener set, both are dropped.
     */
    public HomeOrWorkSelectionListener listener = null;
    public LoadFavoritePlacesAsyncTask refreshTask = null;

    /**
     * display sets this listener only on views whose tag is a UserPlace, so the cast matches the
     * tag it finds.
     */
    public View.OnClickListener onAddressSelectedListener = v -> {
        UserPlace address = (UserPlace) v.getTag();
        if (listener != null && address != null) {
            listener.onAddressSelected(address);
        }
    };
    public View.OnClickListener onAddPlaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tag is the UserPlaceType that display set for an empty slot, so it tells which
            // slot was tapped. The retry after sign-in reuses the same view, so the same type is
            // read again.
            final UserPlaceType type = (UserPlaceType) v.getTag();

            if (!accountManager.isUserConnected()) {
                // Retry the same click once the user has signed in
                Dialogs.notifyAccountNeeded(uiContext, bus,
                        (AuthenticationMethod authenticationMethod) -> onAddPlaceClickListener.onClick(v));
            } else {
                SearchGeoAddressOnMapFragment page = SearchGeoAddressOnMapFragment_.builder()
                    .needTitle(false)
                    .build();
                // The new place gets the localized title and the type of the tapped slot before it
                // is saved. For example, tapping the empty work slot gives a place of type WORK
                // titled with poi_userPlace_work.
                page.setListener(address -> {
                    final UserPlace place = UserPlace.fromGeoAddress(address);
                    switch (type) {
                        case HOME:
                            place.title = appContext.getString(R.string.poi_userPlace_home);
                            break;
                        case WORK:
                            place.title = appContext.getString(R.string.poi_userPlace_work);
                            break;
                    }

                    place.type = type;
                    saveUserPlace(place);
                });

                ShowFragmentEvent showEvent = new ShowFragmentEvent(page);
                bus.post(showEvent);
            }
        }
    };

    public FavoriteHomeAndWorkView(final Context context) {
        super(context);
    }

    public FavoriteHomeAndWorkView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteHomeAndWorkView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        App app = (App) appContext;
        app.getDirectInjector().inject(this);
    }

    /**
     * Cancels any earlier load and starts a new one. display returns early while txtHomeAddress is
     * unbound, so a load that finishes before the views are bound shows nothing.
     */
    public void init() {
        cancelDisplay();

        refreshTask = new LoadFavoritePlacesAsyncTask(this);
        refreshTask.execute();
    }

    /**
     * Nothing is redrawn here. On success the saved place is only passed to the listener, and on
     * failure an error toast is shown and the listener is not called.
     */
    public void saveUserPlace(final UserPlace userPlace) {
        userPlaceClient.addUserPlace(userPlace, new NornetorCallback<UserPlace>() {
            @Override
            public void onSuccess(final UserPlace userPlace) {
                if (listener != null) {
                    listener.onAddressSelected(userPlace);
                }
            }

            @Override
            public void onFailure(final ClientFailure failure) {
                ExceptionsHandler.handle(failure.toException());
                displayToast(appContext.getString(R.string.common_error_unknown));
            }
        });
    }

    /**
     * When a place exists but its address is null or empty, the slot shows the
     * common_unknownAddress text in its place.
     */
    public void display(UserPlace home, UserPlace work) {
        if (txtHomeAddress == null) {
            return;
        }

        if (home == null) {
            txtHomeAddress.setText(R.string.search_action_selectAddress);
            imgHomeBackground.setTag(UserPlaceType.HOME);
            imgHomeBackground.setOnClickListener(onAddPlaceClickListener);
        } else {
            txtHomeAddress.setText(Strings.isNullOrEmpty(home.address) ? appContext.getString(R.string.common_unknownAddress) : home.address);
            imgHomeBackground.setTag(home);
            imgHomeBackground.setOnClickListener(onAddressSelectedListener);
        }

        if (work == null) {
            txtWorkAddress.setText(R.string.search_action_selectAddress);
            imgWorkBackground.setTag(UserPlaceType.WORK);
            imgWorkBackground.setOnClickListener(onAddPlaceClickListener);
        } else {
            txtWorkAddress.setText(Strings.isNullOrEmpty(work.address) ? appContext.getString(R.string.common_unknownAddress) : work.address);
            imgWorkBackground.setTag(work);
            imgWorkBackground.setOnClickListener(onAddressSelectedListener);
        }
    }

    public void setListener(final HomeOrWorkSelectionListener listener) {
        this.listener = listener;
    }

    public void cancelDisplay() {
        AsyncTaskExtensionsKt.cancel(refreshTask);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a pending load when the view leaves the window, before the base class handles the
        // detach.
        cancelDisplay();
        super.onDetachedFromWindow();
    }
}
