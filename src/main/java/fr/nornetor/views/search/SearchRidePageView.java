/*
 * A list page that shows the rides matching the filter held in a shared
 * SearchRideFragmentViewModel and reports the chosen ride to a SearchListener. init creates the
 * RidesSearchAdapter, gives the view model a no-restriction filter if it has none, and applies it.
 * After that, autocomplete text changes, cancellation and bus filter events each update the filter
 * and call applyFilter. applyFilter hands the filter to the adapter and starts filtering on the
 * title. The adapter gets this view as its listeners, so result counts and card selections come
 * back here.
 */
package fr.nornetor.views.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.search.adapters.RidesSearchAdapter;
import fr.nornetor.views.search.events.OnRideSearchFilterUpdatedEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

import org.androidannotations.annotations.ViewById;

/**
 * Search page listing the rides that match the current ride search filter.
 */
public class SearchRidePageView extends BaseConstraintLayout implements SearchPageView, AutocompleteListener, RidesSearchAdapter.RideCardViewSelectedCallback {

    /**
     * These fields are filled by inject() through the app's direct injector.
     */
    @Inject
    public RideManager rideManager;
    @Inject
    public RideRepository rideRepository;
    @Inject
    public RideThemeRepository rideThemeRepository;
    @Inject
    public GeoLocationManager geoLocationManager;

    public RidesSearchAdapter lstRideAutocompleteAdapter;
    public SearchListener listener;
    public SearchRideFragmentViewModel viewModel;

    /**
     * It is compared with >, so with 3 a title needs at least four characters.
     */
    public static int SEARCH_MIN_CHARS=3;

    // for Android Annotations constructor
    public SearchRidePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRidePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The viewModel has to be set, here or through setViewModel, before init, which dereferences
     * it.
     */
    public SearchRidePageView(Context context, SearchRideFragmentViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @ViewById(R.id.lstRideAutocomplete)
    public ListView lstRideAutocomplete;
    @ViewById(R.id.txtRideAutocompleteNbResult)
    public TextView txtRideAutocompleteNbResult;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // lstRideAutocomplete must already be bound by @ViewById. The adapter receives this view
        // for both of its listener arguments.
        lstRideAutocompleteAdapter = new RidesSearchAdapter(uiContext, this, this);
        lstRideAutocomplete.setAdapter(lstRideAutocompleteAdapter);
        lstRideAutocomplete.setTextFilterEnabled(true);
        String viewModelToString = "viewModel.searchFilter : " + viewModel.searchFilter;
        // A null filter is replaced so that applyFilter and hasFilter can always dereference it.
        if( viewModel.searchFilter == null ) {
            viewModel.searchFilter = RideSearchFilter.noRestriction(rideThemeRepository);
        }
        applyFilter();
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAutocompleteCanceled() {
        // Reapplies the filter unchanged. When hasFilter is false, nothing is refreshed.
        applyFilter();
    }

    @Override
    public void onAutocompleteTextChanged(String text) {
        // Text long enough becomes the title, itself a restriction. Shorter text goes on only when
        // the current filter has restrictions
        if (text.length() > SEARCH_MIN_CHARS || viewModel.searchFilter.hasFilter(rideThemeRepository)) {
            // Text that is too short clears the title, and the other restrictions apply alone.
            viewModel.searchFilter.title = text.length() > SEARCH_MIN_CHARS ? text : null;
            applyFilter();
        } else {
            // Example with SEARCH_MIN_CHARS at 3: typing "ab" with no other restriction lands
            // here, applyFilter does nothing, and the list keeps its last content.
            onAutocompleteCanceled();
        }
    }

    @Override
    public void onAutocompleteNoResult() {
        // Quantity 0 picks the plural form, and the second 0 fills the count placeholder.
        txtRideAutocompleteNbResult.setText(appContext.getResources().getQuantityString(R.plurals.common_result_withCount_android, 0, 0));
    }

    @Override
    public void onAutocompleteResults(int count) {
        // A count of zero goes through onAutocompleteNoResult, so both paths show the same text.
        if (count == 0) {
            onAutocompleteNoResult();
        } else {
            txtRideAutocompleteNbResult.setText(appContext.getResources().getQuantityString(R.plurals.common_result_withCount_android, count, count));
        }
    }

    public void onAutocompleteRideSelected(int position) {
        // The ride is resolved by adapter position. Without a listener the selection is dropped.
        Ride ride = lstRideAutocompleteAdapter.getItem(position);
        if (ride != null && listener != null) {
            listener.onSearchRideSelected(ride);
        }
    }

    @Override
    public void onRideSelected(long rideId) {
        // The ride is looked up by id in the repository rather than in the adapter. An unknown id
        // gives null and nothing is reported.
        Ride ride = rideRepository.get(rideId);
        if (ride != null && listener != null) {
            listener.onSearchRideSelected(ride);
        }
    }

    @Subscribe
    public void onRideFilterUpdated(OnRideSearchFilterUpdatedEvent searchFilterUpdated) {
        // The event's filter object replaces the view model's, so later text changes edit that
        // same object.
        viewModel.searchFilter = searchFilterUpdated.searchFilter;
        applyFilter();
    }

    public void applyFilter() {
        if (viewModel.searchFilter.hasFilter(rideThemeRepository)) {
            // A current-location placeholder is replaced by a concrete address from
            // GeoLocationManager, so the search uses the position at the moment of applying.
            if (viewModel.searchFilter.closeToLocation != null && viewModel.searchFilter.closeToLocation.isCurrentLocation()) {
                viewModel.searchFilter.closeToLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
            }
            // The filter is set before filter() runs, so the adapter's filtering sees it alongside
            // the title passed here. A null title is passed through unchanged.
            lstRideAutocompleteAdapter.setSearchFilter(viewModel.searchFilter);
            lstRideAutocompleteAdapter.notifyDataSetChanged();
            lstRideAutocompleteAdapter.getFilter().filter(viewModel.searchFilter.title);
        }
    }

    /**
     * This only stores the reference; init or applyFilter must run afterwards for the list to
     * reflect it.
     */
    public void setViewModel(SearchRideFragmentViewModel viewModel) {
        String viewModelToString = "viewModel : " + viewModel;
        this.viewModel = viewModel;
    }
}
