/*
 * Lets the user pick a location on a map, either by typing into a search field that feeds an
 * autocomplete list or by scrolling the map so that its center becomes the choice. Typed text is
 * debounced through a Timer before it reaches the adapter's filter. Map scrolls are debounced
 * through a Handler before the center is turned into a GeoAddress. Both paths end in
 * onAddressSelected, which stores the address, reverse-geocodes it when it has no title, and draws
 * a radius zone when distanceRadius is set. validate checks the address and optional title, then
 * returns it to the listener through a PopFragmentEvent; from then on, isStopping makes the other
 * callbacks do nothing.
 */
package fr.nornetor.views.search;

import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.search.adapters.AutocompleteSearchAdapter;
import fr.nornetor.views.search.adapters.NornetorAutoCompleteResult;
import fr.macs.tourism.R;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.androidannotations.api.BackgroundExecutor;

public class SearchGeoAddressOnMapFragment extends BaseFragment implements
        NornetorMapView.Listener,
        MapCenterToLocationView.CenterToLocationListener,
        AutocompleteListener {

    /**
     * onTextChanged filters only when the text is longer than this, so with 3 a query needs at
     * least four characters: "Par" opens the results panel without filtering, while "Pari"
     * filters.
     */
    public static int SEARCH_MIN_CHARS = 3;

    /**
     * Implemented by the caller; it receives the chosen address from inside the callback carried
     * by the PopFragmentEvent.
     */
    public interface SearchGeoAddressOnMapListener {
        void onAddressOnMapSelected(GeoAddress address);
    }

    public ViewGroup layMap;
    public ImageButton btnValidate;
    public EditText edtTitle;
    public ImageView imgMapMarker;
    public TextView txtAddress;
    public TextView txtInternetNotAvailable;
    public MapCenterToLocationView viewCenterToLocation;

    public MenuItem itmGeoAddressSearch;

    public SearchView searchView;
    public ViewGroup layBottom;

    public ListView lstResults;
    public AutocompleteSearchAdapter lstResultsAdapter;
    public ViewGroup layNoResult;
    public ViewGroup layResults;
    public ProgressBar pgbLoader;

    @Inject
    public BikeStationRepository bssRepository;

    @Inject
    public BikeStationManager bssManager;

    @Inject
    public Analytics analytics;

    @Inject
    public NornetorMapView mapView;

    @Inject
    public ReverseGeocodingClient reverseGeocodingClient;

    @Inject
    public GeoLocationManager locationManager;

    @Inject
    public OkHttpClient client;

    /**
     * Current selection, which may be preset before init; the map-ready callback in setUpMap reads
     * it to choose where the map starts.
     */
    public GeoAddress geoAddress = null;
    public String title = null;
    /**
     * When true, the title field is shown and validate refuses to return an address until a
     * non-empty title is typed.
     */
    public boolean needTitle = false;
    /**
     * When true, the center marker is hidden, and zoom or scroll refreshes bike stations instead
     * of picking an address from the map center.
     */
    public boolean displayBss = false;
    public boolean allowSelectCurrentLocation = false;
    /**
     * A non-null value enables the radius zone around each selected point, and reverse-geocoding
     * results then show the city as their address text.
     */
    public Integer distanceRadius = null;
    public SearchGeoAddressOnMapListener listener = null;

    /**
     * True from the start of a reverse-geocoding request until it succeeds or fails; validate
     * checks it before returning anything.
     */
    public boolean isGeocoding = false;
    /**
     * Set once by returnAddress and never cleared, so callbacks that arrive while the fragment is
     * being popped are ignored.
     */
    public boolean isStopping = false;
    /**
     * When true, onScroll consumes the next scroll event that is not in bike-station mode and
     * resets the flag.
     */
    public boolean isZooming = false;
    /**
     * Makes sure only the first radius zone drawn zooms the map, so later selections do not undo
     * the user's zoom.
     */
    public boolean alreadyZoomedForRadiusZone = false;

    /**
     * Holds at most one pending scroll runnable, because onScrollEvent removes all callbacks
     * before posting a new one.
     */
    public Handler handlerOnScroll = new Handler();

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items added by other menus so that only this search menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_search_geoaddress, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        itmGeoAddressSearch = menu.findItem(R.id.itmGeoAddressSearch);
        // The action view is expanded before it is fetched, so the search field appears already
        // open.
        MenuItemCompat.expandActionView(itmGeoAddressSearch);
        this.searchView = (SearchView) MenuItemCompat.getActionView(itmGeoAddressSearch);

        if (this.searchView != null) {

            this.searchView.setOnQueryTextListener(this.queryListener);

            SearchView.SearchAutoComplete ac = this.searchView.findViewById(R.id.search_src_text);

            ac.setHintTextColor(Color.parseColor("#88FFFFFF"));
            ac.setHint(R.string.search_hint);
            ac.setTextColor(Color.WHITE);

            // Keeps the field expanded but clears its focus so that it does not grab input as soon
            // as the menu is prepared.
            searchView.setIconified(false);
            searchView.clearFocus();
        }
    }

    /**
     * Expects the view fields and injected members to be set; it builds the results adapter,
     * configures the title field and marker, then attaches and sets up the map.
     */
    public void init() {

        analytics.view("ItinerarySearchOnMap");

        btnValidate.setImageResource(R.drawable.ic_fab_done);

        // gérer la liste des résultats de recherche
        lstResultsAdapter = new AutocompleteSearchAdapter(uiContext, client, this.mapView, this, this.onItemAddressFlyoverSelected);
        lstResults.setAdapter(lstResultsAdapter);
        lstResults.setTextFilterEnabled(true);

        edtTitle.setVisibility(needTitle ? View.VISIBLE : View.GONE);
        // The title is prefilled only when the title field is shown.
        if (needTitle && title != null) {
            edtTitle.setText(title);
        }

        imgMapMarker.setVisibility(displayBss ? View.GONE : View.VISIBLE);

        mapView.init(getLifecycleActivity());
        this.layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setUpMap();
    }

    public final void setUpMap() {

        // On initialise la carte
        mapView.setMapListener(this);
        // The map mode is chosen once, from connectivity at setup time; it is not changed
        // afterwards in this class.
        mapView.setMapMode(Internet.isAvailable(appContext) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        // On initialise la vue qui permet de se recentrer sur la localisation de
        // l'utilisateur
        viewCenterToLocation.setListener(this);
        viewCenterToLocation.onLocationManagerUpdate(null);
        viewCenterToLocation.setMapView(mapView);
        viewCenterToLocation.refreshUi();

        // Runs once the map is ready and picks the start point in this order: a valid preset
        // address, then the user's known location, then the default zone's center. The chosen
        // point is kept for the radius zone.
        mapView.addOnMapReadyListener(() -> {
            // on positionne la carte sur l'adresse de l'utilisateur
            GeoPoint geoPoint;

            // In some cases we don't have an geoAddress (e.g., previous search)
            // but we may have the current location of the user
            // Or sometimes we have an invalid geoAddress (e.g., try to search
            // at departure but no address set)

            if (this.geoAddress == null) {
                if (locationManager.getCurrentLocationAsGeoAddress() != null) {
                    // Case 1: the user's current location is known,
                    // so we zoom on this location
                    GeoAddress address = locationManager.getCurrentLocationAsGeoAddress();
                    geoPoint = address.toGeoPoint();
                    mapView.zoomToGeoAddress(address);
                } else {
                    // Case 2: no previous search, and no users's location,
                    // we zoom at default "center",
                    // defined in Zones for each app
                    Bounds bounds = Zones.getBounds(appContext);
                    geoPoint = bounds.getCenter();
                    mapView.zoomToArea(bounds);
                }
            } else {
                // Case 3: the address is the current location or is invalid,
                // we zoom on the user's location if known, else on the default area

                if (this.geoAddress.isCurrentLocation()
                        || (!this.geoAddress.isValid())) {
                    if (locationManager.getCurrentLocationAsGeoAddress() != null) {
                        GeoAddress address = locationManager.getCurrentLocationAsGeoAddress();
                        geoPoint = address.toGeoPoint();
                        mapView.zoomToGeoAddress(address);
                    } else {
                        Bounds bounds = Zones.getBounds(appContext);
                        geoPoint = bounds.getCenter();
                        mapView.zoomToArea(bounds);
                    }
                } else {
                    // Case 4: we zoom on the previous search geo address
                    geoPoint = this.geoAddress.toGeoPoint();
                    mapView.zoomToGeoAddress(this.geoAddress);
                }
            }
            // This is the first showRadiusZone call, so it also zooms to the radius bounds,
            // replacing the zoom chosen above.
            if (distanceRadius != null) {
                showRadiusZone(geoPoint);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewCenterToLocation != null) {
            // The center-to-location listener is attached only between onStart and onStop, so its
            // callbacks never reach a stopped fragment.
            viewCenterToLocation.setListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Hides the no-result panel and the offline message each time the fragment resumes.
        this.onAutocompleteResults(0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewCenterToLocation != null) {
            viewCenterToLocation.setListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (viewCenterToLocation != null) {
            viewCenterToLocation.setListener(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        // Drops any pending scroll runnable and, below, the debounce timer, so no delayed
        // selection or filtering runs after destruction.
        if (handlerOnScroll != null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
        }
        if (autocompleteTimer != null) {
            autocompleteTimer.cancel();
        }
    }

    public void setAddressText(String address) {
        // Guarded because geocoding callbacks can arrive before the views are bound.
        if (this.txtAddress != null) {
            this.txtAddress.setText(address);
        }
    }

    /**
     * Submit and change take the same debounced path; returning true tells the SearchView the
     * event is handled.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            currentTextFilter = query;
            waitBeforeAutocomplete(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            currentTextFilter = query;
            waitBeforeAutocomplete(query);
            return true;
        }
    };


    /**
     * Switches between search mode, where the results are shown and the bottom panel, validate
     * button and center button are hidden, and map mode, which is the reverse.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (this.isStopping || this.layBottom == null) {
            return;
        }

        this.layBottom.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        this.btnValidate.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        this.viewCenterToLocation.setVisibility(hasFocus ? View.GONE : View.VISIBLE);

        this.layResults.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // In search mode the no-result panel is INVISIBLE rather than GONE, so
        // onAutocompleteNoResult can reveal it without changing the layout.
        this.layNoResult.setVisibility(hasFocus ? View.INVISIBLE : View.GONE);

        if (!hasFocus) {
            KeyboardUtils.forceHide(getLifecycleActivity());
        }
    }

    public Timer autocompleteTimer;

    /**
     * Trailing debounce: each call cancels the previous timer and schedules a new one for 500 ms.
     * Typing "P", "Pa", "Par" within 500 ms runs onTextChanged("Par") once. The TimerTask runs on
     * the Timer's own thread.
     */
    public void waitBeforeAutocomplete(final String filter) {
        if (this.autocompleteTimer != null) {
            this.autocompleteTimer.cancel();
        }
        this.autocompleteTimer = new Timer();
        this.autocompleteTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                onTextChanged(filter);
            }
        }, 500);
    }

    public String currentTextFilter = "";

    public void onTextChanged(String text) {
        this.currentTextFilter = text;

        if (this.isStopping) {
            return;
        }

        // Empty text, or text arriving before init has built the adapter, returns the screen to
        // map mode.
        if (this.lstResultsAdapter == null || Strings.isNullOrEmpty(text)) {
            onFocusChanged(false);
            return;
        }

        onFocusChanged(true);
        if (text.length() > SEARCH_MIN_CHARS) {
            this.lstResultsAdapter.getFilter().filter(text);
        }
    }

    public void onAutoCompleteAddressSelected(int position) {
        goToSelectedAddress(position);
    }

    /**
     * The position comes from the clicked view's tag, which must hold an Integer index into the
     * adapter.
     */
    public View.OnClickListener onItemAddressFlyoverSelected = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            goToSelectedAddress(position);
        }
    };

    /**
     * Converts the chosen result, leaves search mode, moves the map to it and then selects it. The
     * map move does not select anything again through onScroll, because only user scrolls are
     * debounced into selections.
     */
    public final void goToSelectedAddress(int position) {
        // ignored once the user has validated
        if (this.isStopping)
            return;

        NornetorAutoCompleteResult addressSelected = this.lstResultsAdapter.getItem(position);

        onFocusChanged(false);
        KeyboardUtils.forceHide(getLifecycleActivity());

        final GeoAddress address = addressSelected.toGeoAddress();
        this.mapView.navigateToGeoPoint(new GeoPoint(address.getLatitude(), address.getLongitude()));

        onAddressSelected(address);

    }

    @Override
    public void onAutocompleteNoResult() {
        if (this.isStopping) {
            return;
        }
        this.layNoResult.setVisibility(View.VISIBLE);
        // The offline message is shown with the empty result only when there is no connection.
        this.txtInternetNotAvailable.setVisibility(Internet.isAvailable(appContext)
                ? View.GONE
                : View.VISIBLE);
    }

    @Override
    public void onAutocompleteResults(int count) {
        if (this.isStopping) {
            return;
        }
        if (this.layNoResult != null) {
            this.layNoResult.setVisibility(View.GONE);
            this.txtInternetNotAvailable.setVisibility(View.GONE);
        }
    }

    /**
     * Action du bouton valider
     */
    public void validate() {
        // While a reverse geocode is pending, background tasks queued under this id are cancelled,
        // with running ones interrupted, and validation is entered again.
        if (isGeocoding) {
            BackgroundExecutor.cancelAll("SearchGeoAddressOnMapFragment.RedoDone", true);
            waitForGeoCodingAndValidateAgain();
            return;
        }

        // Nothing is returned, and no message is shown, when there is no address or the address is
        // invalid.
        if (this.geoAddress == null || !this.geoAddress.isValid()) {
            return;
        }
        if (needTitle && edtTitle != null) {
            String title = edtTitle.getText().toString();
            if (Strings.isNullOrEmpty(title)) {
                Dialogs.notify(uiContext, getString(R.string.common_feedback_requireTitle));
                return;
            }
            // The typed title overwrites the address's own title before it is returned.
            this.geoAddress.setTitle(title);
        }

        returnAddress(this.geoAddress);
    }

    public void waitForGeoCodingAndValidateAgain() {
        validate();
    }

    public void setGeoAddress(GeoAddress address) {
        this.geoAddress = address;
        // With a null address the stored selection becomes null, but the address text is left
        // unchanged.
        if (this.geoAddress != null && this.appContext != null) {
            setAddressText(address.getTitle(this.appContext));
        }
    }

    public void returnAddress(final GeoAddress geoAddress) {

        // isStopping is set first so that scroll, search and selection callbacks are ignored
        // during the pop; disabling the button blocks a second submit.
        this.isStopping = true;
        this.btnValidate.setEnabled(false);

        KeyboardUtils.hide(getLifecycleActivity());

        // The listener is not called here; it is called when the event's handler runs the callback
        // carried by the PopFragmentEvent.
        this.bus.post(new PopFragmentEvent(
                () -> {

                    if (this.listener != null) {
                        this.listener.onAddressOnMapSelected(geoAddress);
                    }

                }));
    }

    public void onAddressSelected(GeoAddress address) {

        if (this.isStopping) {
            return;
        }

        if (address != null) {

            // On cache le panneau de recherche et on rafraichit l'adresse
            onFocusChanged(false);

            // The address is stored at once, so validate can return it even if the reverse geocode
            // below fails and only the error text is shown.
            this.setGeoAddress(address);

            // Geocodage inverse si nécessaire
            if (!address.hasTitle() && address.needReverseGeocoding(this.appContext)) {

                // Raised before the request starts so that a validate during the request waits
                // instead of returning the untitled address.
                this.isGeocoding = true;
                // On affiche un message de chargement pendant le géocodage
                this.setAddressText(this.appContext.getString(R.string.common_loading));

                this.reverseGeocodingClient.reverseGeocode(address.getLatitude(), address.getLongitude(), new NornetorCallback<ReverseGeocodingResult>() {
                    @Override
                    public void onSuccess(ReverseGeocodingResult address) {
                        isGeocoding = false;
                        GeoAddress result = address.toGeoAddress();
                        // With a radius zone, the city replaces the street address in the result
                        // shown and returned.
                        if (distanceRadius != null) {
                            result.address = address.city;
                        }
                        setGeoAddress(result);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        SearchGeoAddressOnMapFragment.this.isGeocoding = false;
                        if (appContext != null) {
                            // Sinon on indique que l'adresse est inconnue
                            setAddressText(SearchGeoAddressOnMapFragment.this.appContext.getString(R.string.common_unknownAddress));
                        }
                    }
                });
            }
        }

        // The zone is redrawn around each selection, but only the first call zooms.
        if (distanceRadius != null) {
            showRadiusZone(address.toGeoPoint());
        }
    }

    @Override
    public void onZoom() {
        // Bike stations depend on the visible area, so they are refreshed after each zoom in that
        // mode.
        if (displayBss) {
            mapView.getBikeStationManager().refresh();
        }
    }

    /**
     * A null point means the current map center. The 5000 bounds are computed on every call but
     * used only for the first zoom.
     */
    public void showRadiusZone(GeoPoint geoPoint) {
        if (distanceRadius != null) {
            if (geoPoint == null) {
                geoPoint = mapView.getCurrentCenter();
            }
            Bounds bounds = Bounds.fromGeoPoint(geoPoint, 5000);
            mapView.addRadiusZone(geoPoint, distanceRadius);
            if (!this.alreadyZoomedForRadiusZone) {
                mapView.zoomToArea(bounds);
                this.alreadyZoomedForRadiusZone = true;
            }
        }
    }

    @Override
    public void onScroll(OnScrollEvent event) {
        // The center-to-location view is told about every scroll, whichever branch follows.
        viewCenterToLocation.onMapScrolled(event);

        if (displayBss) {
            mapView.getBikeStationManager().refresh();

        } else if (this.isZooming) {
            // On ignore le défilement provoqué par un zoom
            this.isZooming = false;
            return;

        } else if (event.isUserScroll) {
            onScrollEvent();
        }

    }

    /**
     * Trailing debounce: scrolls at 0, 200 and 400 ms leave one runnable that runs at 900 ms with
     * the center at that moment.
     */
    public void onScrollEvent() {
        // Only the last scroll is handled, 500 ms after it
        if (this.handlerOnScroll != null) {
            this.handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runnable = () -> {
                // The map center becomes the selection through the same path as a search result,
                // including reverse geocoding, and the zone follows it.
                onAddressSelected(new GeoAddress(mapView.getCurrentCenter()));
                showRadiusZone(null);
            };
            this.handlerOnScroll.postDelayed(runnable, 500);
        }
    }

    @Override
    public void onBearingChanged(float bearing) {

    }

    @Override
    public void onSingleTap(GeoPoint geoPoint) {
        if (geoPoint != null) {
            this.mapView.navigateToGeoPoint(geoPoint);
        }
    }

    @Override
    public void onLongPress(GeoPoint geoPoint) {
        onSingleTap(geoPoint);
    }

    @Override
    public void onCenterToLocation() {
        // Unlike a scroll, recentering on the user selects the location immediately, without the
        // 500 ms wait.
        GeoAddress geoAddress = locationManager.getCurrentLocationAsGeoAddress();

        this.mapView.navigateToGeoPoint(new GeoPoint(geoAddress.getLatitude(), geoAddress.getLongitude()));
        onAddressSelected(geoAddress);
    }

    /**
     * Replaces any earlier listener; with null, returnAddress pops the fragment without notifying
     * anyone.
     */
    public void setListener(SearchGeoAddressOnMapListener listener) {
        this.listener = listener;
    }
}
