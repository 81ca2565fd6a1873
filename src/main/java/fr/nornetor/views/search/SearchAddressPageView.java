/*
 * Search page that lists recent and favorite addresses and switches to an autocomplete list while
 * the user types. Saved and recent addresses are read off the UI thread by a nested AsyncTask that
 * holds the page only through a weak reference and rebuilds both row lists when it finishes.
 * Pull-to-refresh fetches user places from the web service and then reloads those lists. Typed
 * text arrives through onAutocompleteTextChanged, which toggles between the history area and the
 * results group and hands long enough queries to the adapter's filter. Every selection, whether
 * from rows, results, home or work shortcuts, or the map picker, is forwarded to the
 * SearchListener as either a go-to or a select request.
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.favorites.FavoriteHomeAndWorkView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.search.adapters.AutocompleteSearchAdapter;
import fr.nornetor.views.search.adapters.NornetorAutoCompleteResult;
import fr.nornetor.views.search.adapters.SearchGeoAddressAdapter;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * @brief Search page listing saved and recent addresses, with address autocomplete
 */
@EViewGroup(R.layout.lay_search_address_page)
public class SearchAddressPageView extends BaseConstraintLayout implements SearchPageView, AutocompleteListener,
    FavoriteHomeAndWorkView.HomeOrWorkSelectionListener
{
    /**
     * Queries must be longer than this value. With 3, "Pari" (4 characters) is filtered, while
     * "Par" only shows the zero-result count.
     */
    public static int SEARCH_MIN_CHARS =  3;

    @ViewById(R.id.laySearchAddressRefresh)
    public SwipeRefreshLayout laySearchAddressRefresh;

    @ViewById(R.id.laySearchAddressHistory)
    public ViewGroup laySearchAddressHistory;

    @ViewById(R.id.txtSavedUserPlaces)
    public TextView txtSavedUserPlaces;

    @ViewById(R.id.laySavedUserPlaces)
    public ViewGroup laySavedUserPlaces;

    @ViewById(R.id.layChooseOnMap)
    public ViewGroup layChooseOnMap;

    @ViewById(R.id.txtAddressAutocompleteNbResult)
    public TextView txtAddressAutocompleteNbResult;

    @ViewById(R.id.lstAddressAutocomplete)
    public ListView lstAddressAutocomplete;

    @ViewById(R.id.viewHomeAndWork)
    public FavoriteHomeAndWorkView viewHomeAndWork;

    @ViewById(R.id.grpSearchHistory)
    public Group grpSearchHistory;

    @ViewById(R.id.grpSearchUserPlaces)
    public Group grpSearchUserPlaces;

    @ViewById(R.id.grpAddressAutocomplete)
    public Group grpAddressAutocomplete;

    @Inject
    public SearchHistoryRepository searchHistoryRepository;

    @Inject
    public UserPlaceManager userPlaceManager;

    @Inject
    public UserPlaceClient userPlaceClient;

    @Inject
    public UserPlaceRepository userPlaceRepository;

    @Inject
    public OkHttpClient client;

    @Inject
    public ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public NornetorNavigationMapView mainMapView;

    public AutocompleteSearchAdapter lstAddressAutocompleteAdapter;

    public SearchListener listener;

    /**
     * Both flags are read later. allowSelectionOnMap is read only by init() when it sets the
     * choose-on-map row, so it must be set before init runs. allowSelectionFlyover is read on each
     * display() when the row adapters are built.
     */
    public boolean allowSelectionOnMap = false;
    public boolean allowSelectionFlyover = false;

    @SuppressWarnings("FieldCanBeLocal")
    public boolean isInitable = false;

    public SearchAddressPageView(Context context, SearchFragmentViewModel viewModel) {
        super(context);
    }

    public SearchAddressPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchAddressPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @brief Injects the dependencies of this view through the application injector.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Marks the page ready and runs init() at once. The views must already be bound here, because
     * init dereferences them.
     */
    public void setAsInitable() {
        isInitable = true;
        init();
    }

    @AfterViews
    public void init() {
        if(isInitable) {
            laySearchAddressRefresh.setOnRefreshListener(this::refreshAddress);
            viewHomeAndWork.setListener(this);

            layChooseOnMap.setVisibility((allowSelectionOnMap) ? View.VISIBLE : View.GONE);

            // The adapter receives this page as its autocomplete listener, so result counts come
            // back through onAutocompleteResults. It also receives the flyover click listener for
            // its rows.
            lstAddressAutocompleteAdapter = new AutocompleteSearchAdapter(this.uiContext, this.client, this.mainMapView, this, onItemAddressFlyoverSelected);
            lstAddressAutocomplete.setAdapter(lstAddressAutocompleteAdapter);
            lstAddressAutocomplete.setTextFilterEnabled(true);
            grpAddressAutocomplete.setVisibility(GONE);
            // The count 100 only selects the plural form of the header text; no number is
            // formatted into it.
            txtSavedUserPlaces.setText(this.appContext.getResources().getQuantityString(R.plurals.common_favorite_android, 100));
            // Loading the saved and recent lists comes last, after the adapter and the listeners
            // are in place.
            display();
        }
    }

    @Click(R.id.txtChooseOnMap)
    public void chooseOnMap()
    {
        // An address picked in this map fragment is passed on as a select request. It is dropped
        // if no search listener is set when the pick happens.
        SearchGeoAddressOnMapFragment fragment = SearchGeoAddressOnMapFragment_.builder().needTitle(false).build();

        fragment.setListener(address -> {
            if (listener != null)
            {
                listener.onSearchSelectGeoAddress(address);
            }
        });

        this.bus.post(new ShowFragmentEvent(fragment));
    }

    public void display() {
        // Each call starts a new task. Rows are rebuilt from scratch in onPostExecute, so repeated
        // calls do not duplicate entries.
        new LoadSavedAndRecentAddressesAsyncTask(this).execute();
    }

    public void refreshAddress() {
        // The returned list is not read here. In both outcomes the refresh spinner is stopped, and
        // only on success does the page reload through display().
        this.userPlaceClient.getUserPlaces(new NornetorCallback<List<UserPlace>>() {
            @Override
            public void onSuccess(List<UserPlace> object) {
                setRefreshing(false);
                display();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                setRefreshing(false);
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean value)
    {
        // Null-checked because the swipe layout is bound only after the views are inflated.
        if (this.laySearchAddressRefresh != null)
        {
            this.laySearchAddressRefresh.setRefreshing(value);
        }
    }

    @Override
    public void onAutocompleteCanceled() {
        grpAddressAutocomplete.setVisibility(GONE);
        laySearchAddressRefresh.setVisibility(VISIBLE);
    }

    @Override
    public void onAutocompleteTextChanged(String addressFilter)
    {
        // Text changes that arrive before the views are bound are ignored.
        if (grpAddressAutocomplete == null) return;

        // Empty text restores the history area. Any other text shows the results group, but only
        // text longer than SEARCH_MIN_CHARS reaches the filter; shorter text just shows a zero
        // count.
        if (Strings.isNullOrEmpty(addressFilter))
        {
            onAutocompleteCanceled();
        }
        else
        {
            grpAddressAutocomplete.setVisibility(VISIBLE);
            laySearchAddressRefresh.setVisibility(GONE);

            if (addressFilter.length() > SEARCH_MIN_CHARS)
            {
                lstAddressAutocompleteAdapter.notifyDataSetChanged();
                lstAddressAutocompleteAdapter.getFilter().filter(addressFilter);
            }
            else
            {
                onAutocompleteNoResult();
            }
        }
    }

    @Override
    public void onAutocompleteNoResult() {
        // Quantity 0 picks the plural form, and the second 0 is formatted into it as the displayed
        // count.
        txtAddressAutocompleteNbResult.setText(this.appContext.getResources().getQuantityString(R.plurals.common_result_withCount_android, 0, 0));
    }

    @Override
    public void onAutocompleteResults(int count) {
        if (count == 0)
        {
            onAutocompleteNoResult();
        }
        else
        {
            txtAddressAutocompleteNbResult.setText(this.appContext.getResources().getQuantityString(R.plurals.common_result_withCount_android, count, count));
        }
    }

    @ItemClick(R.id.lstAddressAutocomplete)
    public void onAutocompleteAddressSelected(int position)
    {
        // Tapping an autocomplete row sends a go-to request, unlike the flyover button, which
        // sends a select request.
        NornetorAutoCompleteResult addressSelected = (NornetorAutoCompleteResult) lstAddressAutocompleteAdapter.getItem(position);
        if (addressSelected != null)
        {
            if (listener != null)
            {
                listener.onSearchGoToGeoAddress(addressSelected.toGeoAddress());
            }
        }
    }

    public void allowSelectionOnMap(boolean value)
    {
        allowSelectionOnMap = value;
    }

    public void allowSelectionFlyover(boolean value)
    {
        allowSelectionFlyover = value;
    }

    public View.OnClickListener onItemAddressFlyoverSelected = new View.OnClickListener() {
        @Override
        public void onClick(View aView) {
            // The clicked view's tag holds the row position, and the item at that position is sent
            // as a select request.
            int position = (int) aView.getTag();

            NornetorAutoCompleteResult addressSelected = (NornetorAutoCompleteResult) lstAddressAutocompleteAdapter.getItem(position);
            if (addressSelected != null)
            {
                listener.onSearchSelectGeoAddress(addressSelected.toGeoAddress());
            }
        }
    };

    @Override
    public void onAddressSelected(UserPlace aUserPlace) {
        if (listener != null && aUserPlace != null)
        {
            listener.onSearchGoToGeoAddress(aUserPlace.toGeoAddress());
        }
    }

    /**
     * Loads favorites and search history off the UI thread and lays them out as plain rows when
     * done. The page is held only weakly, so a pending task does not keep a discarded view alive.
     * If the page is gone, doInBackground returns null and no rows are built.
     */
    public static class LoadSavedAndRecentAddressesAsyncTask extends AsyncTask<String, Void, LoadSavedAndRecentAddressesAsyncTask.Result>
    {
        public static class Result {
            public List<GeoAddress> userPlaces;
            public List<GeoAddress> geoAddressHistory;
        }

        public WeakReference<SearchAddressPageView> viewReference;

        public LoadSavedAndRecentAddressesAsyncTask(SearchAddressPageView aView) {
            super();

            this.viewReference = new WeakReference<>(aView);
        }


        /**
         * Row click handlers shared by both adapters. Each row's tag holds its GeoAddress: a plain
         * tap sends a go-to request, while the flyover button sends a select request. Taps after
         * the page is gone, or while no listener is set, do nothing.
         */
        public View.OnClickListener onAddressSelected = new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                SearchAddressPageView view = viewReference.get();
                if (view != null) {
                    if (view.listener != null) {
                        GeoAddress address = (GeoAddress) aView.getTag();

                        if (address != null) {
                            view.listener.onSearchGoToGeoAddress(address);
                        }
                    }
                }
            }
        };

        public View.OnClickListener onAddressFlyoverSelected = new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                SearchAddressPageView view = viewReference.get();
                if (view != null) {
                    if (view.listener != null) {
                        GeoAddress address = (GeoAddress) aView.getTag();
                        if (address != null) {
                            view.listener.onSearchSelectGeoAddress(address);
                        }
                    }
                }
            }
        };

        @Override
        public LoadSavedAndRecentAddressesAsyncTask.Result doInBackground(String... sVoid) {
            SearchAddressPageView view = viewReference.get();
            if (view != null) {
                Result result = new Result();

                result.userPlaces = new ArrayList<>();
                // Favorites stay an empty list when the user place manager reports it is not
                // available, which later hides the favorites group.
                if (view.userPlaceManager.isAvailable()) {
                    result.userPlaces = view.userPlaceRepository.favoriteOnlyAsGeoAddresses();
                }
                result.geoAddressHistory = view.searchHistoryRepository.getGeoAddressesHistory();

                return result;
            }

            return null;
        }

        @Override
        public void onPostExecute(final LoadSavedAndRecentAddressesAsyncTask.Result aResult) {
            SearchAddressPageView view = viewReference.get();
            if (view != null && view.laySearchAddressHistory != null) {
                // Old rows are cleared first, so a reload replaces the history instead of
                // appending to it.
                view.laySearchAddressHistory.removeAllViews();

                SearchGeoAddressAdapter historyAdapter = new SearchGeoAddressAdapter(view.uiContext, view.geoLocationManager, SearchGeoAddressAdapter.GeoAddressType.HISTORY, aResult.geoAddressHistory, onAddressSelected, onAddressFlyoverSelected, view.allowSelectionFlyover);
                // Every row is built at once from the adapter, with no recycled view, and added to
                // a plain ViewGroup. The rows are therefore not recycled the way a ListView would
                // recycle them.
                for (int i = 0; i < historyAdapter.getCount(); i++)
                {
                    View historyRow = historyAdapter.getView(i, null, view.laySearchAddressHistory);
                    view.laySearchAddressHistory.addView(historyRow);
                }
                // A group is shown only when its list has rows. For example, zero history entries
                // hides the whole history group.
                view.grpSearchHistory.setVisibility((historyAdapter.getCount() > 0) ? View.VISIBLE : View.GONE);

                SearchGeoAddressAdapter userPlacesAdapter = new SearchGeoAddressAdapter(view.uiContext, view.geoLocationManager, SearchGeoAddressAdapter.GeoAddressType.FAVORITE, aResult.userPlaces, onAddressSelected, onAddressFlyoverSelected, view.allowSelectionFlyover);
                view.grpSearchUserPlaces.setVisibility((userPlacesAdapter.getCount() > 0) ? View.VISIBLE : View.GONE);

                view.laySavedUserPlaces.removeAllViews();
                for (int i = 0; i < userPlacesAdapter.getCount(); i++)
                {
                    View userPlaceRow = userPlacesAdapter.getView(i, null, view.laySavedUserPlaces);
                    view.laySavedUserPlaces.addView(userPlaceRow);
                }
            }
        }
    }
}
