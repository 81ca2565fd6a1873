/*
 * Shows the bike-station search page. With no search text it lists the user's favorite stations,
 * stations from search history and the two closest stations. Once text is typed, that area is
 * swapped for an autocomplete list. After the views are bound, init() wires the list adapter and
 * pull-to-refresh, then display() starts LoadSavedAndRecentBikeStationesAsyncTask, which reads the
 * repositories in the background and rebuilds the three card sections on the UI thread. Every
 * selection path, whether an autocomplete row, a card or an adapter callback, ends in the
 * SearchListener and is dropped while none is set.
 */
package fr.nornetor.views.search;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.bikestations.comparators.BikeStationDistanceComparator;
import fr.nornetor.views.favorites.adapters.BikeStationsCardViewAdapter;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@EViewGroup(R.layout.view_search_bike_station_page)
public class SearchBikeStationPageView extends BaseConstraintLayout implements SearchPageView, AutocompleteListener, BikeStationsCardViewAdapter.BikeStationCardViewSelectedCallback {

    /**
     * The length test in onAutocompleteTextChanged is strictly greater-than, so filtering starts
     * at four characters: "Gare" (4) is filtered, while "Gar" (3) only shows the zero-result
     * label.
     */
    private static int SEARCH_MIN_CHARS = 3;


    /**
     * View fields below are assigned by layout lookup just before init() runs, and they stay null
     * until then.
     */
    @ViewById
    ListView lstBikeStationAutocomplete;

    @ViewById
    Group grpBikeStationAutocomplete;

    @ViewById
    TextView txtBikeStationAutocompleteNbResult;

    @ViewById
    TextView txtFavoriteBikeStations;

    @ViewById
    SwipeRefreshLayout laySearchBikeStationRefresh;

    @ViewById
    ViewGroup layFavoriteBikeStations;

    @ViewById
    Group grpSearchBikeStations;

    @ViewById
    Group grpSearchBikeStationHistory;

    @ViewById
    ViewGroup laySearchBikeStationHistory;

    @ViewById
    ViewGroup laySearchBikeStationNearby;

    @ViewById
    Group grpSearchBikeStationNearby;

    /**
     * Injected fields are filled by inject() through the application's injector and are read both
     * by this view and by its background task.
     */
    @Inject
    NornetorNavigationMapView mainMapView;

    @Inject
    GeoLocationManager geoLocationManager;


    /**
     * Created in init() with this view passed as both callback arguments; its getItem supplies the
     * station for a clicked row.
     */
    BikeStationsSearchAdapter lstBikeStationAutocompleteAdapter;

    /**
     * Receives every station selection; until setSearchListener is called, selections are ignored.
     */
    private SearchListener listener;

    private SearchFragmentViewModel viewModel;

    @Inject
    BikeStationRepository bikeStationRepository;

    @Inject
    UserBikeStationRepository userBikeStationRepository;

    @Inject
    BikeStationProviderRepository bikeStationProviderRepository;

    @Inject
    BikeStationManager bikeStationManager;

    @Inject
    UserBikeStationClient userBikeStationClient;

    @Inject
    SearchHistoryRepository searchHistoryRepository;

    @Inject
    BikeStationClient bikeStationClient;

    /**
     * Constructor for building in code; the two AttributeSet constructors serve layout inflation
     * and leave viewModel null.
     */
    public SearchBikeStationPageView(Context context, SearchFragmentViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    public SearchBikeStationPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBikeStationPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        // The cast throws ClassCastException unless appContext is the App instance; the injector
        // then fills every @Inject field.
        App application = (App) appContext;
        application.getDirectInjector().inject(this);
    }

    @AfterViews
    @UiThread
    void init() {



        // Pull-to-refresh goes to refreshBikeStation, whose callbacks clear the spinner on both
        // success and failure.
        laySearchBikeStationRefresh.setOnRefreshListener(() -> refreshBikeStation());

        lstBikeStationAutocompleteAdapter = new BikeStationsSearchAdapter(uiContext, this, this);
        lstBikeStationAutocomplete.setAdapter(lstBikeStationAutocompleteAdapter);
        lstBikeStationAutocomplete.setTextFilterEnabled(true);
        // Autocomplete starts hidden; onAutocompleteTextChanged shows it once non-empty text
        // arrives.
        grpBikeStationAutocomplete.setVisibility(View.GONE);

        // The quantity 100 only selects the plural form of the header, and no count is substituted
        // into it.
        txtFavoriteBikeStations.setText(appContext.getResources().getQuantityString(R.plurals.common_favorite_android, 100));

        display();

    }


    @UiThread
    protected void display() {
        // A new task is started on each call, and its onPostExecute clears every section before
        // adding cards, so repeated refreshes do not stack cards.
        new LoadSavedAndRecentBikeStationesAsyncTask(this).execute();
    }

    @UiThread
    protected void refreshBikeStation() {
        // The loaded list is not used here; on success display() rereads the local repositories,
        // and on failure the sections keep their previous content.
        userBikeStationClient.loadUserBikeStations(new NornetorCallback<List<UserBikeStation>>() {
            @Override
            public void onSuccess(List<UserBikeStation> object) {
                laySearchBikeStationRefresh.setRefreshing(false);
                display();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                laySearchBikeStationRefresh.setRefreshing(false);
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    @UiThread
    public void onAutocompleteCanceled() {
        grpBikeStationAutocomplete.setVisibility(View.GONE);
        // Shows the pull-to-refresh layout again, undoing what a non-empty input hid.
        laySearchBikeStationRefresh.setVisibility(View.VISIBLE);

    }

    @Override
    @UiThread
    public void onAutocompleteTextChanged(String input) {

        // Text changes can arrive before the views are bound, and without this guard the
        // visibility calls below would throw NullPointerException.
        if (grpBikeStationAutocomplete == null) {

            Logs.warn(this, "grpBikeStationAutocomplete is null ");
            return;
        }

        // Null or empty input behaves exactly like a cancel.
        if (Strings.isNullOrEmpty(input)) {
            Logs.warn(this, "is null or empty");
            onAutocompleteCanceled();
        } else {
            Logs.warn(this, "is not null");
            grpBikeStationAutocomplete.setVisibility(View.VISIBLE);
            laySearchBikeStationRefresh.setVisibility(View.GONE);


            // Inputs of three characters or fewer never reach the filter; the count label is set
            // to zero instead.
            if (input.length() > SEARCH_MIN_CHARS) {
                lstBikeStationAutocompleteAdapter.notifyDataSetChanged();
                lstBikeStationAutocompleteAdapter.getFilter().filter(input);
            } else {
                onAutocompleteNoResult();
            }
        }
    }

    @UiThread
    public void onAutocompleteNoResult() {
        // Passing 0 as both the quantity and the format argument shows the zero-count text.
        txtBikeStationAutocompleteNbResult.setText(appContext.getResources().getQuantityString(R.plurals.common_result_withCount_android, 0, 0));
    }

    @Override
    @UiThread
    public void onAutocompleteResults(int nbResults) {

        // Zero goes through onAutocompleteNoResult so both paths show the same text; otherwise
        // nbResults both selects the plural form and fills the count, e.g. 12 shows 12.
        if (nbResults == 0) {
            onAutocompleteNoResult();
        } else {

            txtBikeStationAutocompleteNbResult.setText(appContext.getResources().getQuantityString(R.plurals.common_result_withCount_android, nbResults, nbResults));
        }
    }

    /**
     * Wired to list row clicks in the subclass's onViewChanged; position indexes the adapter's
     * current, filtered items.
     */
    @ItemClick(R.id.lstBikeStationAutocomplete)
    public void onAutocompleteBikeStationSelected(int position) {
        BikeStation bikeStation = lstBikeStationAutocompleteAdapter.getItem(position);

        if (bikeStation != null && listener != null) {
            listener.onSearchBikeStationSelected(bikeStation);
        }
    }

    @Override
    public void onBikeStationSelected(long bikeStationId) {
        // The card adapter passes only an id, so the station is fetched again and the selection is
        // ignored if the repository has no such id.
        BikeStation bikeStation = bikeStationRepository.get(bikeStationId);
        if (bikeStation != null && listener != null) {
            listener.onSearchBikeStationSelected(bikeStation);
        }
    }

    /**
     * Builds the favorites, history and nearby lists off the UI thread and turns them into cards
     * in onPostExecute. It holds the view weakly so a pending task does not keep a discarded page
     * alive.
     */
    public static class LoadSavedAndRecentBikeStationesAsyncTask extends AsyncTask<String, Void, LoadSavedAndRecentBikeStationesAsyncTask.Result> {


        private WeakReference<SearchBikeStationPageView> viewReference;

        /**
         * Shared by every card; the clicked station is read back from the view tag set in
         * onPostExecute.
         */
        View.OnClickListener onBikeStationSelected = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchBikeStationPageView view = viewReference.get();
                if (view != null) {

                    // the station is stored as the tag of the clicked card
                    BikeStation bikeStation = (BikeStation) v.getTag();
                    if (view.listener != null) {
                        view.listener.onSearchBikeStationSelected(bikeStation);
                    }
                }
            }
        };


        public LoadSavedAndRecentBikeStationesAsyncTask(SearchBikeStationPageView view) {
            this.viewReference = new WeakReference<>(view);
        }

        @Override
        protected LoadSavedAndRecentBikeStationesAsyncTask.Result doInBackground(String... inputs) {

            SearchBikeStationPageView view = viewReference.get();
            if (view != null) {
                Result result = new Result();

                result.favoriteBikeStations = new ArrayList<>();

                IdList userBikeStationesIds = new IdList();
                // Favorites: collect the station ids of stored user stations and resolve them with
                // a single repository call.
                List<UserBikeStation> userBikeStations = view.userBikeStationRepository.all();
                for (UserBikeStation userBikeStation : userBikeStations) {
                    userBikeStationesIds.add(userBikeStation.idBikeStation);
                }

                result.favoriteBikeStations = view.bikeStationRepository.get(userBikeStationesIds);

                // History entries are addresses, and only their station ids are used.
                List<GeoAddress> bikeStationesHistory = view.searchHistoryRepository.getBikeStationsHistory();
                IdList bikeStationsHistoryIds = new IdList();
                for (GeoAddress geoAddress : bikeStationesHistory) {
                    bikeStationsHistoryIds.add(geoAddress.getIdBikeStation());
                }


                result.historyBikeStations = view.bikeStationRepository.get(bikeStationsHistoryIds);


                result.nearbyBikeStations = new ArrayList<>();
                // Without a known location the nearby list stays empty, which hides its section.
                GeoPoint currentLocation = view.geoLocationManager.getCurrentLocationAsGeoPoint();
                if (currentLocation != null) {
                    // The area is 500 around the location and 10 is passed to inBounds; the result
                    // is then sorted in place, closest first, because onPostExecute shows only the
                    // first two.
                    Bounds bounds = Bounds.fromGeoPoint(currentLocation, 500);
                    result.nearbyBikeStations = view.bikeStationRepository.inBounds(bounds, 10);
                    Collections.sort(result.nearbyBikeStations, new BikeStationDistanceComparator(currentLocation));
                }
                return result;
            }
            // The view was already collected, so nothing is computed.
            return null;
        }


        @Override
        protected void onPostExecute(Result result) {
            SearchBikeStationPageView view = viewReference.get();
            // A null history layout means the views are not bound, and then no section is touched.
            if (view != null && view.laySearchBikeStationHistory != null) {
                // Clearing first keeps a second display() from duplicating cards.
                view.laySearchBikeStationHistory.removeAllViews();

                // The card adapter is used only to build views; each getView call gets a null
                // convertView, so every card is a new view.
                BikeStationsCardViewAdapter bikeStationsCardViewAdapter
                        = new BikeStationsCardViewAdapter(view.uiContext, view, null, result.historyBikeStations, view.bikeStationProviderRepository);
                // Each section is hidden when its list is empty and shown otherwise.
                view.grpSearchBikeStationHistory.setVisibility((bikeStationsCardViewAdapter.getCount() > 0) ? View.VISIBLE : View.GONE);
                for (int i = 0; i < bikeStationsCardViewAdapter.getCount(); i++) {
                    View item = bikeStationsCardViewAdapter.getView(i, null, view.laySearchBikeStationHistory);
                    item.setTag(bikeStationsCardViewAdapter.getItem(i));
                    item.setOnClickListener(onBikeStationSelected);
                    view.laySearchBikeStationHistory.addView(item);
                }

                BikeStationsCardViewAdapter cardViewAdapter
                        = new BikeStationsCardViewAdapter(view.uiContext, view, null, result.favoriteBikeStations, view.bikeStationProviderRepository);
                view.grpSearchBikeStations.setVisibility((cardViewAdapter.getCount() > 0) ? View.VISIBLE : View.GONE);
                view.layFavoriteBikeStations.removeAllViews();
                for (int i = 0; i < cardViewAdapter.getCount(); i++) {
                    View item = cardViewAdapter.getView(i, null, view.layFavoriteBikeStations);
                    item.setTag(cardViewAdapter.getItem(i));
                    item.setOnClickListener(onBikeStationSelected);
                    view.layFavoriteBikeStations.addView(item);
                }

                BikeStationsCardViewAdapter nearbyCardViewAdapter
                        = new BikeStationsCardViewAdapter(view.uiContext, view, null, result.nearbyBikeStations, view.bikeStationProviderRepository);
                view.grpSearchBikeStationNearby.setVisibility((nearbyCardViewAdapter.getCount() > 0) ? View.VISIBLE : View.GONE);

                view.laySearchBikeStationNearby.removeAllViews();
                // Nearby cards are capped at two: five sorted stations show the two closest, and
                // one station shows just that one.
                int max = nearbyCardViewAdapter.getCount() > 2 ? 2 : nearbyCardViewAdapter.getCount();
                for (int i = 0; i < max; i++) {
                    View item = nearbyCardViewAdapter.getView(i, null, view.laySearchBikeStationNearby);
                    item.setTag(nearbyCardViewAdapter.getItem(i));
                    item.setOnClickListener(onBikeStationSelected);
                    view.laySearchBikeStationNearby.addView(item);
                }
            }
        }

        /**
         * Carries the three lists from doInBackground to onPostExecute.
         */
        static class Result {
            List<BikeStation> nearbyBikeStations;
            List<BikeStation> historyBikeStations;
            List<BikeStation> favoriteBikeStations;
        }
    }

}
