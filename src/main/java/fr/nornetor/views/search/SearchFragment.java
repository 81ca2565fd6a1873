/*
 * Hosts the search screen: a toolbar with an autocomplete field above tabs whose pages search
 * addresses, rides or bike stations. After injection and view binding, init links the
 * activity-scoped view model, the page adapter, the tabs and the hint. Typed text is debounced by
 * a 500 ms Timer and then forwarded to the page currently shown, which is located by its tag.
 * Pages report choices through the SearchListener methods here. Each of those methods posts a
 * PopFragmentEvent whose callback hands the choice to the outside listener, and the address and
 * bike-station methods first record the choice in the search history.
 */
package fr.nornetor.views.search;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Drawables;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.ScrollableViewPager;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.nornetor.views.search.adapters.SearchTypePageAdapter;
import fr.macs.tourism.R;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Search base layout (top bar) + search tabs with different search page views
 */
public class SearchFragment extends BaseFragment implements ActionBarOverlayed, NoActionBar, SearchListener {

    /**
     * Filled by inject(); init relies on analytics, and later calls rely on the other injected
     * fields, so injection has to happen before init.
     */
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public ItineraryClient itineraryClient;
    @Inject
    public Analytics analytics;
    @Inject
    public AccountManager accountManager;
    @Inject
    public SearchHistoryRepository searchHistoryRepository;

    public Toolbar tlbSearchAddress;
    public ImageView imgCurrentLocation;
    public AutoCompleteTextView editAutocomplete;
    public ImageView imgToolbarSearchCancel;

    public TabLayout tabSearchTypes;
    public ScrollableViewPager vpgSearchTypes;

    /**
     * A type's ordinal is used as its tab index in init, so the constants must stay in the same
     * order as the adapter's pages.
     */
    public enum SearchType {
        ADDRESS_ONLY,
        RIDE_ONLY,
        BIKE_STATION_ONLY
    }

    public enum SearchSource {
        MAP_MAIN_FRAGMENT,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__ADD,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__UPDATE,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__ADD,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__UPDATE
    }

    /**
     * These flags are unboxed when read, for example in the ternary of
     * displayAutocompleteCandelOrCurrentLocation, so they must stay non-null.
     */
    public Boolean allowCurrentLocationSelection = true;
    public Boolean allowSelectionOnMap = true;
    public Boolean allowSelectionFlyover = true;
    public String searchHint = null;
    /**
     * Copied into the shared view model only when non-null, so leaving it unset keeps whatever
     * source the activity's view model already holds.
     */
    public SearchSource searchSource = null;

    /**
     * Sets the type of search to use
     */
    public SearchType searchTab = null;

    public SearchTypePageAdapter adapter;
    /**
     * Holds the most recent debounce timer so the next text change can cancel it before it fires.
     */
    public Timer autocompleteTimer;
    public SearchFragmentViewModel viewModel;
    public SearchListener listener;

    /**
     * Sets the search tab to show
     */
    public void setSearchType(SearchType tab) {
        this.searchTab = tab;
    }

    /**
     * @return the search source held by the view model, null when the view model is not set.
     */
    public SearchSource getSearchSource() {
        if (viewModel != null) {
            return viewModel.searchSource;
        }
        return null;
    }

    @Override
    public void inject() {
        App applicationContext = (App) appContext;
        applicationContext.getDirectInjector().inject(this);
    }

    public void init() {
        analytics.view("FavoritesMain");

        // The view model is scoped to the activity, so every fragment of that activity asking for
        // SearchFragmentViewModel gets this same instance.
        viewModel = ViewModelProviders.of(getLifecycleActivity()).get(SearchFragmentViewModel.class);
        if (searchSource != null) {
            viewModel.searchSource = searchSource;
        }

        tlbSearchAddress.setNavigationOnClickListener(view ->
                bus.post(new PopFragmentEvent()));

        adapter = new SearchTypePageAdapter(uiContext, this, viewModel, allowSelectionOnMap, allowSelectionFlyover);
        vpgSearchTypes.setAdapter(adapter);
        tabSearchTypes.setupWithViewPager(vpgSearchTypes);
        // Icons are assigned after setupWithViewPager because that call rebuilds the tabs from the
        // adapter's pages, which would drop icons set earlier.
        for (int i = 0; i < tabSearchTypes.getTabCount(); i++) {
            tabSearchTypes.getTabAt(i).setIcon(adapter.getPageIcon(i));
        }
        // A fixed type selects its tab, hides the tab bar and locks swiping so the user stays on
        // that page; for example RIDE_ONLY has ordinal 1 and selects tab 1.
        if (searchTab != null) {
            tabSearchTypes.getTabAt(searchTab.ordinal()).select();
            tabSearchTypes.setVisibility(View.GONE);
            vpgSearchTypes.setCanScroll(false);
        } else {
            tabSearchTypes.setVisibility(View.VISIBLE);
            vpgSearchTypes.setCanScroll(true);
        }

        // When the user switches tabs, the newly shown page receives the current field text, so
        // its results match what is already typed.
        tabSearchTypes.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SearchPageView searchPageView = getCurrentSearchView();
                if (searchPageView != null) {
                    displayAutocompleteCandelOrCurrentLocation();
                    searchPageView.onAutocompleteTextChanged(editAutocomplete.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (!Strings.isNullOrEmpty(searchHint)) {
            editAutocomplete.setHint(searchHint);
        }
        displayAutocompleteCandelOrCurrentLocation();
        KeyboardUtils.requestFocus(uiContext, editAutocomplete);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While resumed, the back icon uses the search tint; onPause swaps it back to white.
        if (appContext != null) {
            Drawable drawable = Drawables.getVectorDrawable(appContext, R.drawable.ic_menu_back);
            Drawables.tint(uiContext, drawable, R.color.search_ic_menu_back_color);
            tlbSearchAddress.setNavigationIcon(drawable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Drawable drawable = Drawables.getVectorDrawable(appContext, R.drawable.ic_menu_back);
        Drawables.tint(appContext, drawable, R.color.common_white);
        tlbSearchAddress.setNavigationIcon(drawable);
    }

    /**
     * Each change cancels the pending timer, and onAutocompleteAfterChange schedules a new one, so
     * only text left untouched for 500 ms reaches the page. Typing "ab" quickly cancels the timer
     * started for "a", and the page receives "ab" once.
     */
    public void onAutocompleteChange(TextView tv, CharSequence text) {
        if (autocompleteTimer != null) {
            autocompleteTimer.cancel();
        }
    }

    public void onAutocompleteAfterChange(TextView tv) {
        // The task captures this local timer rather than the field, so it cancels its own Timer
        // and ends its thread even after the field has been replaced by a newer timer.
        final Timer timer = new Timer();
        autocompleteTimer = timer;
        autocompleteTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // Skips the update once the fragment is detached, because the fragment no longer
                // has views to update.
                if (!isDetached()) {
                    SearchPageView view = getCurrentSearchView();
                    if (view != null) {
                        displayAutocompleteCandelOrCurrentLocation();
                        view.onAutocompleteTextChanged(editAutocomplete.getText().toString());
                    }
                }
            }
        }, 500);
    }

    public void selectCurrentLocation() {
        // With location permissions missing, the permission request screen is shown and nothing is
        // selected. A known position is passed on like any other chosen address, and an unknown
        // position only shows an error toast.
        if (LocationPermissionsUtils.isMissingPermission(appContext)) {
            bus.post(new ShowFragmentEvent(RequestPermissionsMainFragment_.builder().requestPermissions(LocationPermissionsUtils.getMissingPermissions(appContext)).build()));
            return;
        }

        if (geoLocationManager.hasGeoLocation()) {
            onSearchSelectGeoAddress(geoLocationManager.getCurrentLocationAsGeoAddress());
        } else {
            toastManager.error(R.string.device_gps_alert_locationUnknown_description);
        }
    }

    /**
     * Clears the field, switches the icons back to the current-location state and tells the
     * visible page that the search was cancelled.
     */
    public void cancelAutocomplete() {
        editAutocomplete.setText("");
        displayAutocompleteCandelOrCurrentLocation();
        if (getCurrentSearchView() != null) {
            getCurrentSearchView().onAutocompleteCanceled();
        }
    }

    /**
     * Non-empty text shows the cancel icon. Empty text hides it and shows the current-location
     * icon only when allowCurrentLocationSelection is true.
     */
    public void displayAutocompleteCandelOrCurrentLocation() {
        if (!isDetached() && editAutocomplete != null) {
            if (!Strings.isNullOrEmpty(editAutocomplete.getText().toString())) {
                imgToolbarSearchCancel.setVisibility(View.VISIBLE);
                imgCurrentLocation.setVisibility(View.GONE);
            } else {
                imgToolbarSearchCancel.setVisibility(View.GONE);
                imgCurrentLocation.setVisibility(allowCurrentLocationSelection ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Finds the visible page by the tag the adapter gives its index; returns null before init has
     * set the adapter or when no view carries that tag.
     */
    private SearchPageView getCurrentSearchView() {
        if (vpgSearchTypes != null && adapter != null) {
            return getView().findViewWithTag(adapter.getPageTag(vpgSearchTypes.getCurrentItem()));
        }
        return null;
    }

    @Override
    public void onSearchSelectGeoAddress(GeoAddress geoAddress) {
        // A null address is not stored in the history, but it is still forwarded to the listener.
        if (geoAddress != null) {
            searchHistoryRepository.addGeoAddress(geoAddress);
        }
        // The listener is called from the pop event's callback, so it runs only when whoever
        // handles PopFragmentEvent invokes that callback.
        bus.post(new PopFragmentEvent(() -> {
            if (listener != null) {
                listener.onSearchSelectGeoAddress(geoAddress);
            }
        }));
    }

    @Override
    public void onSearchGoToGeoAddress(GeoAddress geoAddress) {
        if (geoAddress != null) {
            searchHistoryRepository.addGeoAddress(geoAddress);
        }
        bus.post(new PopFragmentEvent(() -> {
            if (listener != null) {
                listener.onSearchGoToGeoAddress(geoAddress);
            }
        }));
    }

    /**
     * Rides are forwarded without being added to the search history, unlike addresses and bike
     * stations.
     */
    @Override
    public void onSearchRideSelected(Ride ride) {
        bus.post(new PopFragmentEvent(() -> {
            if (listener != null) {
                listener.onSearchRideSelected(ride);
            }
        }));
    }

    @Override
    public void onSearchBikeStationSelected(BikeStation bikeStation) {
        if (bikeStation != null) {
            searchHistoryRepository.addBikeStation(bikeStation);
        }
        bus.post(new PopFragmentEvent(() -> {
            if (listener != null) {
                listener.onSearchBikeStationSelected(bikeStation);
            }
        }));
    }

    /**
     * Without a listener, each selection callback still pops the fragment but passes the choice to
     * no one.
     */
    public void setListener(SearchListener listener) {
        this.listener = listener;
    }
}
