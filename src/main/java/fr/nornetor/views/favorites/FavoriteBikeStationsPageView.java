/*
 * Shows the user's favorite bike stations as a swipe-to-refresh list, with a placeholder when
 * there are none. When the network is available, favorites are first fetched through
 * userBikeStationClient. A LoadFavoriteBikeStationsAsyncTask then reads them from
 * userBikeStationRepository, asks bikeStationClient for their availabilities, resolves each one
 * through bssRepository and hands the cards to the list as a BikeStationsCardViewAdapter. The view
 * itself is the adapter's selection and menu callback: a selection posts bus events, and the
 * menu's delete item removes the favorite on the server and then reloads. Only one load task is
 * kept in refreshTask, and starting a new display or detaching from the window cancels it.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.common.AsyncTaskExtensionsKt;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.favorites.adapters.BikeStationsCardViewAdapter;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoriteBikeStationsPageView extends BaseConstraintLayout implements BikeStationsCardViewAdapter.BikeStationCardViewSelectedCallback, BikeStationsCardViewAdapter.BikeStationCardViewMenuCallback {

    /**
     * Builds the adapter off the main thread and holds the view only weakly, so a running task
     * does not keep a discarded view alive, and each step does nothing once the reference has been
     * cleared.
     */
    public static class LoadFavoriteBikeStationsAsyncTask extends AsyncTask<String, Void, BikeStationsCardViewAdapter> {

        public WeakReference<FavoriteBikeStationsPageView> viewReference;

        public LoadFavoriteBikeStationsAsyncTask(FavoriteBikeStationsPageView view) {
            viewReference = new WeakReference<>(view);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            FavoriteBikeStationsPageView view = viewReference.get();
            if (view != null) {
                view.setAsRefreshing(true);
            }
        }

        @Override
        public BikeStationsCardViewAdapter doInBackground(final String... params) {
            FavoriteBikeStationsPageView view = viewReference.get();
            if (view != null) {
                List<UserBikeStation> favoriteBssd = view.userBikeStationRepository.all();
                // Collecting every favorite's id first lets all the availabilities be requested in
                // a single call instead of one call per station.
                IdList bikeStationIds = new IdList();
                for (UserBikeStation ubss : favoriteBssd) {
                    bikeStationIds.add(ubss.idBikeStation);
                }

                // Refresh the availabilities of the favorite stations before reading them back
                if (!bikeStationIds.isEmpty()) {
                    view.bikeStationClient.getAvailabilities(bikeStationIds);
                }

                List<BikeStation> bss = new ArrayList<>();
                for (UserBikeStation b : favoriteBssd) {
                    BikeStation bs = view.bssRepository.get(b.idBikeStation);
                    if (bs != null) {
                        bss.add(bs);
                    }
                }

                // The view is passed twice because it is both the adapter's selection callback and
                // its menu callback.
                return new BikeStationsCardViewAdapter(view.uiContext, view, view, bss, view.bikeStationProviderRepository);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(final Void... values) {

        }

        @Override
        public void onPostExecute(BikeStationsCardViewAdapter adapter) {
            FavoriteBikeStationsPageView view = viewReference.get();
            if (view != null) {
                // The placeholder shows both for a null adapter and for an adapter with zero
                // cards, and is hidden otherwise.
                if (adapter == null || adapter.getCount() == 0) {
                    view.layPlaceholder.setVisibility(VISIBLE);
                } else {
                    view.layPlaceholder.setVisibility(GONE);
                }

                // A null result leaves the previous adapter in the list, but the spinner is still
                // stopped below.
                if (adapter != null) {
                    view.lstFavoriteBikeStations.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                }

                view.setAsRefreshing(false);
            }
        }
    }

    public ViewGroup   layPlaceholder;
    public ListView    lstFavoriteBikeStations;
    public SwipeRefreshLayout layFavoriteBikeStationsRefresh;

    @Inject
    public UserBikeStationClient userBikeStationClient;
    @Inject
    public BikeStationRepository           bssRepository;
    @Inject
    public BikeStationClient               bikeStationClient;
    @Inject
    public UserBikeStationRepository userBikeStationRepository;
    @Inject
    public BikeStationProviderRepository   bikeStationProviderRepository;

    /**
     * The load currently running, if any, kept so that cancelDisplay can stop it before a new load
     * starts or when the view leaves the window.
     */
    public LoadFavoriteBikeStationsAsyncTask refreshTask = null;

    public FavoriteBikeStationsPageView(final Context context) {
        super(context);
    }

    public FavoriteBikeStationsPageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteBikeStationsPageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        App app = (App) appContext;
        app.getDirectInjector().inject(this);
    }

    /**
     * Needs layFavoriteBikeStationsRefresh and the other layout fields bound first. With no
     * favorites stored locally it fetches them from the server, otherwise it shows the stored ones
     * at once. A swipe always goes through the server fetch.
     */
    public void init() {
        layFavoriteBikeStationsRefresh.setOnRefreshListener(() -> refreshFavorites());

        if (userBikeStationRepository.isEmpty()) {
            refreshFavorites();
        } else {
            displayFavorites();
        }
    }

    /**
     * Every path ends in displayFavorites, so the list is redrawn from local data even when
     * offline or when the fetch fails, and a failure also shows an error toast. The spinner turned
     * on here is turned off only by the load task's onPostExecute.
     */
    public void refreshFavorites() {
        setAsRefreshing(true);

        if (Internet.isAvailable(appContext)) {
            userBikeStationClient.loadUserBikeStations(new NornetorCallback<List<UserBikeStation>>() {
                @Override
                public void onSuccess(final List<UserBikeStation> favoriteStations) {
                    displayFavorites();
                }

                @Override
                public void onFailure(final ClientFailure failure) {
                    ExceptionsHandler.handle(failure.toException());
                    toastManager.error(R.string.common_error_unknown);
                    displayFavorites();
                }
            });
        } else {
            displayFavorites();
        }
    }

    /**
     * Cancels the previous load before starting a new one, so that two tasks never race to set the
     * adapter.
     */
    public void displayFavorites() {
        cancelDisplay();

        refreshTask = new LoadFavoriteBikeStationsAsyncTask(this);
        refreshTask.execute();
    }

    @Override
    public void onMenuClicked(final View view, long favBikeStationId) {
        BikeStation b = bssRepository.get(favBikeStationId);
        if (b == null) {
            return;
        }

        UserBikeStation ubss = userBikeStationRepository.get(b.id);
        if (ubss != null) {
            PopupMenu menu = new PopupMenu(uiContext, view);
            menu.getMenuInflater().inflate(R.menu.menu_favorite_bike_station, menu.getMenu());

            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() != R.id.itmDelete) {
                    return false;
                }

                removeFavorite(ubss);
                return true;
            });
            menu.show();
        }
    }

    @Override
    public void onBikeStationSelected(long favBikeStationId) {
        BikeStation bikeStation = bssRepository.get(favBikeStationId);

        bus.post(new ShowRootFragmentEvent(() -> {
            bus.post(new OnBikeStationSelectedEvent(bikeStation));
        }));
    }

    /**
     * On success it reloads through refreshFavorites, which fetches from the server when online
     * and then redisplays. On failure it only stops the spinner and shows an error, leaving the
     * list as it was.
     */
    public final void removeFavorite(final UserBikeStation favoriteBikeStation) {
        setAsRefreshing(true);

        userBikeStationClient.removeUserBikeStation(favoriteBikeStation, new NornetorCallback<UserBikeStation>() {
            @Override
            public void onSuccess(final UserBikeStation object) {
                refreshFavorites();
            }

            @Override
            public void onFailure(final ClientFailure failure) {
                setAsRefreshing(false);

                ExceptionsHandler.handle(failure.toException());
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    public void setAsRefreshing(final boolean isRefreshing) {
        layFavoriteBikeStationsRefresh.setRefreshing(isRefreshing);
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
