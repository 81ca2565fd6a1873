/*
 * Hosts the ride search screen: a text field with debounced autocomplete, tabbed search pages from
 * SearchRideTypePageAdapter, theme chips and a length picker that together edit a RideSearchFilter
 * kept in an activity-scoped view model. init reads injected fields and bound views, so both must
 * be set before it runs; it restores or creates the filter, wires the tabs and then calls
 * updateDisplay to draw labels and chips. Each filter edit (chip toggle, length choice, location
 * picked on the map) changes viewModel.searchFilter and then posts it through returnFilter. Picks
 * made on a child page come back through the SearchListener methods, which may record history, pop
 * this fragment and forward the pick to listener once the pop is done.
 */
package fr.nornetor.views.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Drawables;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.ScrollableViewPager;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.nornetor.views.search.adapters.SearchRideTypePageAdapter;
import fr.nornetor.views.search.events.OnRideSearchFilterUpdatedEvent;
import fr.macs.tourism.R;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SearchRideFragment extends BaseFragment implements ActionBarOverlayed, NoActionBar, SearchListener, SearchGeoAddressOnMapFragment.SearchGeoAddressOnMapListener {

    /**
     * Where the search was opened from; init copies it into the view model and getSearchSource
     * reads it back from there.
     */
    public enum SearchSource {
        MAP_MAIN_FRAGMENT,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__ADD,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__UPDATE,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__ADD,
        MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__UPDATE
    }

    /**
     * init uses the ordinal as a tab index, so RIDE_ONLY (ordinal 0) selects the first page;
     * constants must stay in the adapter's page order.
     */
    public enum SearchType {
        RIDE_ONLY
    }

    @Inject public Analytics analytics;

    @Inject public AccountManager accountManager;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public ItineraryClient itineraryClient;

    @Inject public SharedPreferencesRepository prefs;

    @Inject public RideClient rideClient;
    @Inject public RideThemeRepository rideThemeRepository;
    @Inject public SearchHistoryRepository searchHistoryRepository;

    /**
     * Set before init runs: the first decides whether the current-location icon shows while the
     * field is empty, and the other two are handed to the page adapter.
     */
    public Boolean allowCurrentLocationSelection = true;
    public Boolean allowSelectionOnMap = true;
    public Boolean allowSelectionFlyover = true;

    /**
     * A null value means no override: the default hint stays, and the view model keeps the source
     * and type it already has.
     */
    public String searchHint = null;
    public SearchSource searchSource = null;
    public SearchType searchType = null;


    /**
     * Receives each forwarded pick after this fragment is popped; when null, the pick is dropped
     * after history is recorded.
     */
    public SearchListener listener;
    public SearchRideTypePageAdapter adapter;
    public ImageView imgCurrentLocation;
    public ImageView imgToolbarSearchCancel;
    public TextView txtNearbyLabel;
    public ScrollableViewPager vpgSearchTypes;
    public AutoCompleteTextView editAutocomplete;
    public TabLayout tabSearchTypes;
    public TextView txtRideLengthLabel;
    public Toolbar tlbSearchAddress;
    public ChipGroup cpgRideThemes;
    /**
     * One-shot debounce timer, replaced after each text change and cancelled on the next change
     * and in onDestroyView.
     */
    public Timer autocompleteTimer;

    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment, and a later
     * instance in the same activity finds the same filter.
     */
    public SearchRideFragmentViewModel viewModel;

    public void init() {
        analytics.view("FavoritesMain");

        viewModel = ViewModelProviders.of(getLifecycleActivity()).get(SearchRideFragmentViewModel.class);
        // Only non-null arguments overwrite the view model, so reopening without arguments keeps
        // the earlier source and type.
        if(searchSource != null) {
            viewModel.searchRideSource = searchSource;
        }

        if(searchType != null) {
            viewModel.searchType = searchType;
        }

        // The filter is built only once per view model, so reopening the screen keeps the user's
        // themes, title and lengths.
        if(viewModel.searchFilter==null){
            viewModel.searchFilter = RideSearchFilter.noRestriction(rideThemeRepository);

            // The stored index is the one selectLength saves; lengths are in metres, e.g. index 2
            // gives min 10000 and max 20000, shown as 10 to 20 km, and any index other than 0 to 2
            // falls through to over 20 km.
            int mode = prefs.getInt("last_user_search_lenght_ride_selected");
            switch (mode){
                case 0 :
                    viewModel.searchFilter.rideMaxlength = null;
                    viewModel.searchFilter.rideMinlength = null;
                    txtRideLengthLabel.setText(appContext.getString(R.string.ride_filter_distance_all));
                    break;
                case 1 :
                    viewModel.searchFilter.rideMaxlength = 10000;
                    viewModel.searchFilter.rideMinlength = 0;
                    txtRideLengthLabel.setText("< 10 km");
                    break;
                case 2 :
                    viewModel.searchFilter.rideMaxlength = 20000;
                    viewModel.searchFilter.rideMinlength = 10000;
                    txtRideLengthLabel.setText(appContext.getString(R.string.navigation_from, "10") + " " + appContext.getString(R.string.common_at, "20 km"));
                    break;
                default:
                    viewModel.searchFilter.rideMaxlength = null;
                    viewModel.searchFilter.rideMinlength = 20000;
                    txtRideLengthLabel.setText("> 20 km");
            }
        }

        // The back arrow pops this fragment without posting a selection or filter.
        tlbSearchAddress.setNavigationOnClickListener(view-> bus.post(new PopFragmentEvent()));

        adapter = new SearchRideTypePageAdapter(uiContext, this, viewModel, allowSelectionOnMap, allowSelectionFlyover);
        vpgSearchTypes.setAdapter(adapter);
        tabSearchTypes.setupWithViewPager(vpgSearchTypes);

        // Icons are set after setupWithViewPager, because that call builds the tabs from the
        // adapter and would drop icons set earlier.
        for(int i=0; i< tabSearchTypes.getTabCount(); i++){
            tabSearchTypes.getTabAt(i).setIcon(adapter.getPageIcon(i));
        }

        // A fixed search type hides the tabs and locks swiping, so the user stays on the page
        // whose index is the type's ordinal.
        if(viewModel.searchType!=null){
            tabSearchTypes.getTabAt(viewModel.searchType.ordinal()).select();
            tabSearchTypes.setVisibility(View.GONE);
            vpgSearchTypes.setCanScroll(false);
        }else{
            tabSearchTypes.setVisibility(View.VISIBLE);
            vpgSearchTypes.setCanScroll(true);
        }

        tabSearchTypes.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On a tab switch, the text already typed is replayed into the new page so it
                // shows results for the same query.
                SearchPageView currentSearchPageView = getCurrentSearchView();
                if (currentSearchPageView != null) {
                    displayAutocompleteCandelOrCurrentLocation();
                    currentSearchPageView.onAutocompleteTextChanged(editAutocomplete.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        if (!Strings.isNullOrEmpty(searchHint)) {
            editAutocomplete.setHint(searchHint);
        }
        displayAutocompleteCandelOrCurrentLocation();
        KeyboardUtils.requestFocus(uiContext, editAutocomplete);
        cpgRideThemes.removeAllViews();
        updateDisplay();
    }

    /**
     * Redraws the location label, title, theme chips and length label from the current filter; it
     * does nothing while the filter is null.
     */
    public void updateDisplay(){
        if(viewModel.searchFilter != null){
            if(viewModel.searchFilter.closeToLocation != null) {
                // A location picked on the map shows its address, the device location shows a
                // fixed label, and with no location the label keeps its text.
                if(viewModel.searchFilter.closeToLocation.isCurrentLocation()){
                    txtNearbyLabel.setText(appContext.getString(R.string.ride_filter_location_current));
                }else{
                    txtNearbyLabel.setText(viewModel.searchFilter.closeToLocation.address);
                }
            }

            // Chips are rebuilt from scratch on each call, so chips from an earlier call and their
            // listeners are discarded.
            cpgRideThemes.removeAllViews();
            // An empty title leaves the field's text as it is instead of clearing it.
            if(!Strings.isNullOrEmpty(viewModel.searchFilter.title)) {
                editAutocomplete.setText(viewModel.searchFilter.title);
            }
            for (RideTheme theme : rideThemeRepository.getNonEmptyRideThemes()) {
                LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Below API 21 no theme chips are added, so themes can't be toggled there.
                if (Build.VERSION.SDK_INT >= 21) {
                    AppCompatCheckBox chip = (AppCompatCheckBox) inflater.inflate(R.layout.view_search_ride_filter_theme_item, null, false);
                    chip.setText(theme.title);
                    chip.setTag(theme.id);
                    chip.setOnCheckedChangeListener(chipsListener);
                    // The listener is attached before setChecked, so each theme already in the
                    // filter flips its new chip from unchecked and fires chipsListener, which adds
                    // the theme again and posts a filter event.
                    chip.setChecked(viewModel.searchFilter.hasTheme(theme));
                    cpgRideThemes.addView(chip);
                }
            }

            // The length label is derived from the saved index, not from the filter's min and max,
            // so the two agree only while selectLength is the one that changes them.
            int mode = prefs.getInt("last_user_search_lenght_ride_selected");
            switch (mode){
                case 0 :
                    txtRideLengthLabel.setText(appContext.getString(R.string.ride_filter_distance_all));
                    break;
                case 1 :
                    txtRideLengthLabel.setText("< 10 km");
                    break;
                case 2 :
                    txtRideLengthLabel.setText(appContext.getString(R.string.navigation_from, "10") + " "+appContext.getString(R.string.common_at, "20 km"));
                    break;
                default:
                    txtRideLengthLabel.setText("> 20 km");
            }
        }
    }

    public void setSearchType(SearchType tab){
        this.searchType = tab;
    }

    /**
     * Returns null until init has fetched the view model.
     */
    public SearchSource getSearchSource(){
        if(viewModel != null) {
            return viewModel.searchRideSource;
        }else{
            return null;
        }
    }

    @Override
    public void onAddressOnMapSelected(GeoAddress geoAddress) {
        viewModel.searchFilter.closeToLocation = geoAddress;
        updateDisplay();
        returnFilter();
    }

    public void selectNearby(){
        // Opens the map picker with this fragment as its listener, so the chosen point comes back
        // through onAddressOnMapSelected.
        SearchGeoAddressOnMapFragment fragment = SearchGeoAddressOnMapFragment_.builder()
                .displayBss(false)
                .needTitle(false)
                .distanceRadius(20)
                .build();

        fragment.setListener(this);
        bus.post(new ShowFragmentEvent(fragment));
    }
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (appContext != null) {
            Drawable navBack = Drawables.getVectorDrawable(appContext, R.drawable.ic_menu_back);
            Drawables.tint(appContext, navBack, R.color.search_ic_menu_back_color);
            tlbSearchAddress.setNavigationIcon(navBack);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        Drawable navBack = Drawables.getVectorDrawable(appContext, R.drawable.ic_menu_back);
        Drawables.tint(appContext, navBack, R.color.common_white);
        tlbSearchAddress.setNavigationIcon(navBack);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops a pending autocomplete task from running against views that
        // are gone.
        super.onDestroyView();
        if (autocompleteTimer != null) {
            autocompleteTimer.cancel();
        }
    }

    // =============================================================================================
    // Events
    // =============================================================================================

    public CompoundButton.OnCheckedChangeListener chipsListener =new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag holds the theme id set on the chip in updateDisplay, so the theme is looked
            // up again here rather than kept on the chip.
            Long themeId = (Long) buttonView.getTag();
            RideTheme theme = rideThemeRepository.get(themeId);

            if(isChecked){
                viewModel.searchFilter.addTheme(theme);
            }else{
                viewModel.searchFilter.removeTheme(theme);
            }

            returnFilter();
        }
    };

    // =============================================================================================
    // Autocomplete
    // =============================================================================================

    public void onAutocompleteChange(TextView tv, CharSequence s) {
        if (autocompleteTimer != null) {
            autocompleteTimer.cancel();
        }
    }

    public void onAutocompleteAfterChange(TextView tv) {
        // A new Timer is made each time because a cancelled Timer can't take new tasks.
        autocompleteTimer = new Timer();
        autocompleteTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the query if the fragment was detached during the 500 ms wait.
                if (!isDetached()) {
                    SearchPageView currentSearchPageView = getCurrentSearchView();
                    if (currentSearchPageView != null) {
                        displayAutocompleteCandelOrCurrentLocation();
                        currentSearchPageView.onAutocompleteTextChanged(editAutocomplete.getText().toString());
                    }
                }
            }
        }, 500);
    }


    /**
     * With location permission missing, the permission screen opens and nothing is selected;
     * otherwise the device location is sent as a normal pick, which pops this screen.
     */
    public void selectCurrentLocation() {

        if (LocationPermissionsUtils.isMissingPermission(appContext)) {
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions(LocationPermissionsUtils.getMissingPermissions(appContext))
                            .build()));
        } else {
            if (geoLocationManager.hasGeoLocation()) {
                onSearchSelectGeoAddress(geoLocationManager.getCurrentLocationAsGeoAddress());
            } else {
                toastManager.error(R.string.device_gps_alert_locationUnknown_description);
            }
        }
    }

    public void selectLength() {
        // The order of these entries must match the switch below and the index mappings in init
        // and updateDisplay, since only the index is saved.
        final String[] modes = new String[]{
                appContext.getString(R.string.ride_filter_distance_all),
                "< 10 km",
                appContext.getString(R.string.navigation_from) + " 10 " +appContext.getString(R.string.common_at, "20 km"),
                "> 20 km"
        };
        int currentMode = prefs.getInt("last_user_search_lenght_ride_selected");
        Dialogs.select(uiContext, appContext.getString(R.string.ride_filter_distance_title), modes, currentMode, index -> {
            String selectedMode = modes[index];
            // The index is saved before the filter changes, so updateDisplay, which reads the
            // saved index, draws the new label.
            prefs.editInt("last_user_search_lenght_ride_selected", index);
            switch (index){
                case 0 : {
                    viewModel.searchFilter.rideMaxlength = null;
                    viewModel.searchFilter.rideMinlength = null;
                    break;
                }
                case 1 : {
                    viewModel.searchFilter.rideMaxlength = 10000;
                    viewModel.searchFilter.rideMinlength = 0;
                    break;
                }
                case 2 : {
                    viewModel.searchFilter.rideMaxlength = 20000;
                    viewModel.searchFilter.rideMinlength = 10000;
                    break;
                }
                case 3 : {
                    viewModel.searchFilter.rideMaxlength = null;
                    viewModel.searchFilter.rideMinlength = 20000;
                    break;
                }
            }
            updateDisplay();
            returnFilter();
        });
    }

    // =============================================================================================
    // Common
    // =============================================================================================

    public void cancelAutocomplete() {
        editAutocomplete.setText("");
        viewModel.searchFilter.title = null;

        displayAutocompleteCandelOrCurrentLocation();

        if (getCurrentSearchView() != null) {
            getCurrentSearchView().onAutocompleteCanceled();
        }
    }

    /**
     * While the field has text only the cancel icon shows; while it is empty the cancel icon hides
     * and the current-location icon shows only if allowCurrentLocationSelection is true.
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
     * Finds the visible page by the tag the adapter gives it; returns null before init has set the
     * adapter.
     */
    private SearchPageView getCurrentSearchView() {
        if (vpgSearchTypes != null && adapter != null) {
            return (SearchPageView) getView().findViewWithTag(adapter.getPageTag(vpgSearchTypes.getCurrentItem()));
        } else {
            return null;
        }
    }

    // =============================================================================================
    // Events
    // =============================================================================================

    @Override
    public void onSearchSelectGeoAddress(GeoAddress geoAddress) {
        if (geoAddress != null) {
            searchHistoryRepository.addGeoAddress(geoAddress);
        }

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

    // =============================================================================================
    // Getter/Setter
    // =============================================================================================

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the view model's filter object itself, so receivers see later changes made to it on
     * this screen.
     */
    public void returnFilter() {
        bus.post(new OnRideSearchFilterUpdatedEvent(viewModel.searchFilter));
    }
}
