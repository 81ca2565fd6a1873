/*
 * Shows the user's home, work and other saved places in a pull-to-refresh list and sends add,
 * rename, move and delete requests for them to a UserPlaceClient. A refresh asks the client for
 * places when the network is available, then displayFavorites starts a LoadFavoritePlacesAsyncTask
 * that reads home, work and the remaining places from the UserPlaceRepository off the UI thread
 * and passes them to the list's adapter. Each edit turns the spinner on and calls the client; on
 * success it refreshes again, on failure it stops the spinner and shows an error. Picking a place
 * posts an itinerary from the current location to that place. At most one load task is tracked in
 * refreshTask, and it is cancelled when a new one starts or the view detaches.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.events.OnFavoriteUserPlaceUpdatedEvent;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.AsyncTaskExtensionsKt;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.favorites.adapters.FavoritePlacesAdapter;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * This view is responsible for displaying the list of all your favorite places.
 **/
public class FavoritePlacesPageView extends BaseFrameLayout implements FavoritePlacesAdapter.FavoritePlaceActionsCallback {
    /**
     * Tracks the latest load task so that cancelDisplay can stop it; it stays null until
     * displayFavorites first runs.
     */
    public LoadFavoritePlacesAsyncTask refreshTask = null;
    /**
     * Not assigned in this class; it must be set before init and before any load task finishes,
     * because onPostExecute reads its adapter.
     */
    public ListView lstFavoritePlaces;
    public SwipeRefreshLayout layFavoritePlacesRefresh;
    /**
     * Filled by inject(); none of these fields may be used by the methods below before injection
     * has run.
     */
    @Inject public ShortcutManager shortcutManager;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public UserPlaceRepository userPlaceRepository;
    @Inject public UserPlaceClient userPlaceClient;

    public FavoritePlacesPageView(Context context) {
        super(context);
    }

    public FavoritePlacesPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoritePlacesPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Casts the application context to App, so this only works when appContext is that App
     * instance.
     */
    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    /**
     * Connects pull-to-refresh to refreshFavorites and attaches a new adapter. It then either
     * fetches from the network when the repository is empty, or shows what the repository already
     * holds.
     */
    public void init() {
        // Events
        layFavoritePlacesRefresh.setOnRefreshListener(this::refreshFavorites);

        // Adapter
        final FavoritePlacesAdapter adapter = new FavoritePlacesAdapter(uiContext, this, null, null, null);
        // The adapter is attached on a later pass of the UI queue. onPostExecute skips the dataset
        // update while getAdapter() still returns null. init() runs on a background thread, where
        // the list's own post() can be lost while the list is being attached, so the main
        // looper's queue takes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The adapter was built with null home, work and list, so it shows no places until a
            // load task calls updateDataset on it.
            lstFavoritePlaces.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        });

        // Example: on a first launch with no stored places the server is queried; on later
        // launches the stored places are shown without a network call.
        if (userPlaceRepository.isEmpty()) {
            refreshFavorites();
        } else {
            displayFavorites();
        }
    }

    /**
     * Turns the spinner on first and updates shortcuts on every refresh, even when offline.
     * Offline, or after a successful fetch, the list is reloaded from the repository; a failed
     * fetch only stops the spinner and leaves the list unchanged.
     */
    public void refreshFavorites() {
        setAsRefreshing(true);
        shortcutManager.updateShortcuts();
        if (Internet.isAvailable(appContext)) {
            userPlaceClient.getUserPlaces(new NornetorCallback<List<UserPlace>>() {
                @Override
                public void onSuccess(List<UserPlace> object) {
                    // The returned list is not used; the load task rebuilds the display from the
                    // repository and turns the spinner off.
                    displayFavorites();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    setAsRefreshing(false);
                }
            });
        } else {
            displayFavorites();
        }
    }

    /**
     * Loads the favorite places from the repository and displays them.
     **/
    public void displayFavorites() {
        // Stops any earlier load so two tasks do not both write to the adapter; an AsyncTask
        // instance can execute only once, so a new one is built on every call.
        cancelDisplay();
        refreshTask = new LoadFavoritePlacesAsyncTask(this, this);
        refreshTask.execute();
    }

    /**
     * An id that is no longer in the repository opens no menu. Home and work cannot be renamed, so
     * the edit item is hidden for them, while move and delete stay available for every type.
     */
    @Override
    public void onMenuClicked(View target, long placeId) {
        final UserPlace place = userPlaceRepository.get(placeId);

        if (place == null)
            return;

        final PopupMenu menu = new PopupMenu(uiContext, target);
        menu.getMenuInflater().inflate(R.menu.menu_favorite_place, menu.getMenu());
        final MenuItem itmEdit = menu.getMenu().findItem(R.id.itmEdit);
        if (place.type == UserPlaceType.HOME || place.type == UserPlaceType.WORK)
            itmEdit.setVisible(false);

        menu.setOnMenuItemClickListener((MenuItem item) -> {
            final int itemId = item.getItemId();
            // Returning true marks the item as handled; any other item returns false and is left
            // to the menu's default handling.
            switch (itemId) {
                case R.id.itmEdit:
                    editFavoriteTitle(place);
                    return true;
                case R.id.itmDelete:
                    removeFavorite(place);
                    return true;
                case R.id.itmMove:
                    editFavoriteLocation(place);
                    return true;
                default:
                    return false;
            }
        });
        menu.show();
    }

    /**
     * Opens the address picker without a title field; the chosen address becomes a HOME place
     * titled with the picker's title and is saved through addFavorite.
     */
    @Override
    public void onAddHome() {
        // Choose address
        final SearchGeoAddressOnMapFragment fragChooseAddress = SearchGeoAddressOnMapFragment_
                .builder()
                .needTitle(false)
                .build();
        fragChooseAddress.setListener((GeoAddress geoAddress) -> {
            final UserPlace place = UserPlace.fromGeoAddress(geoAddress);
            place.title = geoAddress.title;
            place.type = UserPlaceType.HOME;
            addFavorite(place);
        });

        // Show it
        bus.post(new ShowFragmentEvent(fragChooseAddress));
    }

    /**
     * Same flow as onAddHome but saves a WORK place; here the shortcuts are also updated before
     * the picker opens, and addFavorite's refresh updates them again after saving.
     */
    @Override
    public void onAddWork() {
        // Refresh shortcuts
        shortcutManager.updateShortcuts();

        // Choose address
        final SearchGeoAddressOnMapFragment fragChooseAddress = SearchGeoAddressOnMapFragment_
                .builder()
                .needTitle(false)
                .build();
        fragChooseAddress.setListener((GeoAddress geoAddress) -> {
            final UserPlace place = UserPlace.fromGeoAddress(geoAddress);
            place.title = geoAddress.title;
            place.type = UserPlaceType.WORK;
            addFavorite(place);
        });

        // Show it
        bus.post(new ShowFragmentEvent(fragChooseAddress));
    }

    /**
     * The place is looked up now, before the root screen is requested; the itinerary is built
     * inside the runnable given to ShowRootFragmentEvent, and a place that was not found posts
     * nothing more.
     */
    @Override
    public void onAddressSelected(long placeId) {
        final UserPlace place = userPlaceRepository.get(placeId);
        bus.post(new ShowRootFragmentEvent(() -> {
            if (place != null) {

                final Waypoint origin =
                        ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
                // Uses the device location as the origin when one is known; otherwise it falls
                // back to the waypoint built from GeoAddress.currentLocation().
                final Waypoint realOrigin = geoLocationManager.hasGeoLocation()
                        ? ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress())
                        : origin;
                final Waypoint destination =
                        ItineraryWaypoints.fromGeoAddress(appContext, place.toGeoAddress());

                // The request holds exactly two waypoints, origin then destination; every other
                // option keeps the builder's defaults.
                ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                        .waypoints(Arrays.asList(realOrigin, destination));
                bus.post(new ShowItineraryFlyoverEvent(builder));
            }
        }));
    }

    /**
     * On success the list is fetched again and OnFavoriteUserPlaceUpdatedEvent is posted. On
     * failure, a NOT_FOUND is not passed to ExceptionsHandler, but every failure still shows the
     * generic error toast.
     */
    public void removeFavorite(UserPlace place) {
        setAsRefreshing(true);
        userPlaceClient.removeUserPlace(place, new NornetorCallback<UserPlace>() {
            @Override
            public void onSuccess(UserPlace object) {
                refreshFavorites();
                bus.post(new OnFavoriteUserPlaceUpdatedEvent());
            }

            @Override
            public void onFailure(ClientFailure failure) {
                setAsRefreshing(false);
                if (failure.getType() != ClientFailure.Type.NOT_FOUND)
                    ExceptionsHandler.handle(failure.toException());
                displayToast(appContext.getString(R.string.common_error_unknown));
            }
        });
    }

    /**
     * Unlike home and work, the picker asks for a title here and the place is saved as OTHER.
     */
    @Override
    public void onAddAddress() {
        // Choose address
        final SearchGeoAddressOnMapFragment fragChooseAddress = SearchGeoAddressOnMapFragment_
                .builder()
                .needTitle(true)
                .build();
        fragChooseAddress.setListener((GeoAddress geoAddress) -> {
            final UserPlace place = UserPlace.fromGeoAddress(geoAddress);
            place.title = geoAddress.title;
            place.type = UserPlaceType.OTHER;
            addFavorite(place);
        });

        // Show it
        bus.post(new ShowFragmentEvent(fragChooseAddress));
    }

    /**
     * Prefills the picker with the current title and asks for a title only for OTHER places. The
     * chosen address, coordinates and title are written into this same UserPlace object before the
     * update request is sent.
     */
    public void editFavoriteLocation(UserPlace place) {
        // Choose address
        final SearchGeoAddressOnMapFragment fragChooseAddress = SearchGeoAddressOnMapFragment_
                .builder()
                .title(place.title)
                .needTitle(place.type == UserPlaceType.OTHER)
                .build();
        fragChooseAddress.setListener((GeoAddress geoAddress) -> {
            place.address = geoAddress.getAddress();
            place.latitude = geoAddress.latitude;
            place.longitude = geoAddress.longitude;
            place.title = geoAddress.title;
            moveFavorite(place);
        });

        // Show it
        bus.post(new ShowFragmentEvent(fragChooseAddress));
    }

    /**
     * Shared by all three add actions; every failure goes to ExceptionsHandler and then to
     * displayToast, while the update paths use toastManager.error instead.
     */
    public void addFavorite(UserPlace place) {
        setAsRefreshing(true);
        userPlaceClient.addUserPlace(place, new NornetorCallback<UserPlace>() {
            @Override
            public void onSuccess(final UserPlace object) {
                refreshFavorites();
                bus.post(new OnFavoriteUserPlaceUpdatedEvent());
            }

            @Override
            public void onFailure(ClientFailure failure) {
                setAsRefreshing(false);
                ExceptionsHandler.handle(failure.toException());
                displayToast(appContext.getString(R.string.common_error_unknown));
            }
        });
    }

    /**
     * Unlike add and remove, success only refreshes the list and posts no
     * OnFavoriteUserPlaceUpdatedEvent.
     */
    public void moveFavorite(final UserPlace place) {
        setAsRefreshing(true);
        userPlaceClient.updateUserPlace(place, new NornetorCallback<UserPlace>() {
            @Override
            public void onSuccess(UserPlace object) {
                refreshFavorites();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                setAsRefreshing(false);
                ExceptionsHandler.handle(failure.toException());
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    /**
     * A null or empty title is ignored. Otherwise the new title is written into the place before
     * the update request, the spinner is turned on, and the list is fetched again on success.
     */
    public void editFavoriteTitle(final UserPlace place) {
        Dialogs.input(uiContext, appContext.getString(R.string.common_hint_enterTitle), place.title, appContext.getString(R.string.common_action_validate), (String title) -> {
            if (Strings.isNullOrEmpty(title))
                return;

            setAsRefreshing(true);
            place.title = title;
            userPlaceClient.updateUserPlace(place, new NornetorCallback<UserPlace>() {
                @Override
                public void onSuccess(UserPlace object) {
                    refreshFavorites();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    setAsRefreshing(false);
                    ExceptionsHandler.handle(failure.toException());
                    toastManager.error(R.string.common_error_unknown);
                }
            });
        });
    }

    /**
     * Every spinner change in this class, including those from client callbacks and the load task,
     * goes through here.
     */
    public void setAsRefreshing(boolean refreshing) {
        layFavoritePlacesRefresh.setRefreshing(refreshing);
    }

    /**
     * Passes the last task, which may still be null, to the shared cancel helper; an AsyncTask
     * that has been cancelled runs onCancelled instead of onPostExecute, so its data is not
     * applied.
     */
    public void cancelDisplay() {
        AsyncTaskExtensionsKt.cancel(refreshTask);
    }

    /**
     * Async task that generate the dataset to be displayed.
     **/
    public static class LoadFavoritePlacesAsyncTask extends AsyncTask<String, Void, LoadFavoritePlacesAsyncTask.DatasetChanges> {

        /**
         * Held weakly so a running task does not keep a detached view alive; each step reads it
         * again and does nothing once it has been cleared.
         */
        public WeakReference<FavoritePlacesPageView> viewReference;
        public FavoritePlacesAdapter.FavoritePlaceActionsCallback callback;

        public LoadFavoritePlacesAsyncTask(FavoritePlacesPageView view, FavoritePlacesAdapter.FavoritePlaceActionsCallback callback) {
            super();
            this.callback = callback;
            this.viewReference = new WeakReference<>(view);
        }

        /**
         * Runs on the UI thread before the background work, so the spinner shows even when
         * displayFavorites is called without a refresh.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FavoritePlacesPageView view = viewReference.get();
            if (view != null) {
                view.setAsRefreshing(true);
            }
        }

        /**
         * Runs off the UI thread and only reads the repository. Home and work are read apart from
         * the rest so the adapter gets them in their own slots; the result is null once the view
         * is gone.
         */
        @Override
        public DatasetChanges doInBackground(String... strings) {
            FavoritePlacesPageView view = viewReference.get();
            if (view != null) {
                final UserPlaceRepository repository = view.userPlaceRepository;
                final DatasetChanges dataset = new DatasetChanges();
                dataset.userPlaces = repository.allWithoutHomeAndWork();
                dataset.home = repository.getHome();
                dataset.work = repository.getWork();
                return dataset;
            }
            return null;
        }

        /**
         * Runs on the UI thread. A null dataset or a missing adapter skips the update, but the
         * spinner is still turned off as long as the view exists.
         */
        @Override
        public void onPostExecute(DatasetChanges dataset) {
            FavoritePlacesPageView view = viewReference.get();
            if (view != null) {
                if (dataset != null) {
                    final FavoritePlacesAdapter adapter = (FavoritePlacesAdapter) view.lstFavoritePlaces.getAdapter();
                    if (adapter != null) {
                        adapter.updateDataset(dataset.home, dataset.work, dataset.userPlaces);
                        adapter.notifyDataSetChanged();
                    }
                }
                view.setAsRefreshing(false);
            }
        }

        /**
         * A fresh holder for each run that carries the three repository reads from doInBackground
         * to onPostExecute.
         */
        public static class DatasetChanges {
            public List<UserPlace> userPlaces;
            public UserPlace home;
            public UserPlace work;
        }
    }

    /**
     * Cancels the pending load before detaching so its result is not applied to a view that has
     * left the window.
     */
    @Override
    public void onDetachedFromWindow() {
        cancelDisplay();
        super.onDetachedFromWindow();
    }
}
