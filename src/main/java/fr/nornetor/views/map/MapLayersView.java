/*
 * Shows a dialog where the user picks the map theme and toggles POI categories, bike stations,
 * facilities and reports. Each choice is stored in shared preferences and, if a NornetorMapView
 * was attached through setMapView, the matching map layer is refreshed at once. isDisplayingLayers
 * stops a second dialog from opening until the first is dismissed. Dependencies come from the
 * App's injector through inject().
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.map.layers.LayersCheckbox;
import fr.nornetor.views.map.mapbox.renderers.PoiMapboxMapViewRenderer;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapLayersView extends BaseFrameLayout
{
    // ****************************************************************************
    // ATTRIBUTES
    // ****************************************************************************
    @Inject
    public BikeStationManager bssManager;
    @Inject
    public BikeParkingManager parkingManager;
    @Inject
    public PoiManager poiManager;
    @Inject
    public PoiCategoryRepository poiCategoryRepository;
    @Inject
    public ReportManager reportManager;
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public Analytics analytics;
    @Inject
    public RideManager rideManager;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public BikeStationRepository bikeStationRepository;
    @Inject
    public UserPlaceManager userPlaceManager;
    @Inject
    public BikeStationClient bikeStationClient;

    /**
     * imgLayers is bound by MapLayersView_ after inflation; mapView stays null until setMapView is
     * called, so every map update below checks it first.
     */
    public FloatingActionButton imgLayers;
    public NornetorMapView mapView;
    /**
     * True from the moment a dialog is built until it is dismissed.
     */
    public boolean isDisplayingLayers;


    // ****************************************************************************
    // CONSTRUCTOR SECTION
    // ****************************************************************************
    public MapLayersView(Context context)
    {
        super(context);
    }

    public MapLayersView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MapLayersView(Context context, AttributeSet attrs, int style)
    {
        super(context, attrs, style);
    }


    // ****************************************************************************
    // COMMON VIEW SECTION
    // ****************************************************************************
    @Override
    public void inject()
    {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init()
    {
        // In the layout editor nothing is initialised, because injected managers are unavailable
        // there.
        if (isInEditMode())
        {
            return;
        }
    }


    // ****************************************************************************
    // ACTIVITY SPECIFIC SECTION
    // ****************************************************************************
    public void showLayers()
    {
        // Logged on every tap, even when a dialog is already open, since it comes before the
        // guard.
        analytics.menuClick("LayerMain");

        if (isDisplayingLayers)
        {
            return;
        }
        isDisplayingLayers = true;

        // The dialog follows the system dark mode, not the map theme chosen inside it.
        MaterialDialog dialog = new MaterialDialog.Builder(uiContext)
                .customView(R.layout.dlg_layers, true)
                .title(R.string.common_showOnMap)
                .positiveText(R.string.common_action_close)
                .theme(AppThemeUtils.isSystemDarkMode(uiContext) ? Theme.DARK : Theme.LIGHT)
                .positiveColor(ContextCompat.getColor(uiContext, R.color.dialogs_positive_text))
                .build();

        ViewGroup layMapThemeDefault = dialog.getCustomView().findViewById(R.id.layMapThemeDefault);
        ViewGroup layMapThemeNight = dialog.getCustomView().findViewById(R.id.layMapThemeNight);
        ViewGroup layFacilitiesExplanations = dialog.getCustomView().findViewById(R.id.layFacilitiesExplanations);
        ImageView imgMapThemeDefaultCheck = dialog.getCustomView().findViewById(R.id.imgMapThemeDefaultCheck);
        ImageView imgMapThemeNightCheck = dialog.getCustomView().findViewById(R.id.imgMapThemeNightCheck);
        ImageView imgFacilitiesExplanation = dialog.getCustomView().findViewById(R.id.imgFacilitiesExplanation);
        LayersCheckbox layBss = dialog.getCustomView().findViewById(R.id.ckbBss);
        LayersCheckbox layFacilities = dialog.getCustomView().findViewById(R.id.ckbFacilities);
        LayersCheckbox layReports = dialog.getCustomView().findViewById(R.id.ckbReports);
        LinearLayout pois = dialog.getCustomView().findViewById(R.id.layPois);

        // Theme map
        MapTheme currentMapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));
        imgMapThemeDefaultCheck.setVisibility(currentMapTheme == MapTheme.DEFAULT ? View.VISIBLE : View.GONE);
        // Choosing a theme saves it, flips both checkmarks and applies it to the map if one is
        // attached.
        layMapThemeDefault.setOnClickListener(v -> {
            prefs.editString("map_theme", MapTheme.DEFAULT.toString());
            imgMapThemeDefaultCheck.setVisibility(View.VISIBLE);
            imgMapThemeNightCheck.setVisibility(View.GONE);

            if (mapView != null) {
                mapView.setMapTheme(MapTheme.DEFAULT);
            }
        });

        imgMapThemeNightCheck.setVisibility(currentMapTheme == MapTheme.NIGHT ? View.VISIBLE : View.GONE);
        layMapThemeNight.setOnClickListener(v -> {
            prefs.editString("map_theme", MapTheme.NIGHT.toString());
            imgMapThemeDefaultCheck.setVisibility(View.GONE);
            imgMapThemeNightCheck.setVisibility(View.VISIBLE);

            if (mapView != null) {
                mapView.setMapTheme(MapTheme.NIGHT);
            }
        });

        // Shared by all POI checkboxes: the repository's displayable category ids are recomputed
        // first, then the renderer is flagged with checkboxChanged and redrawn.
        LayersCheckbox.LayersCheckboxListener commonPoiListener = () -> {
            poiCategoryRepository.refreshDisplayableCategoryIds();
            if(mapView!=null&& mapView.getPoiManager()!=null){
                ((PoiMapboxMapViewRenderer) mapView.getPoiManager()).checkboxChanged = true;
                mapView.getPoiManager().refresh();
            }
        };
        // Pois
        if (poiManager.isAvailable() && poiManager.isReady())
        {
            List<PoiCategory> categories = poiCategoryRepository.getNonEmptyMainCategories();
            LayersCheckbox layCustom;
            for (PoiCategory category : categories)
            {
                layCustom = new LayersCheckbox(uiContext);
                // Keys are built from the category code, e.g. code "BAR" gives "show_BAR" and
                // "LayersBAR"; Code.valueOf throws IllegalArgumentException for a code absent from
                // that enum.
                layCustom.initFromValues(category.getTitle(appContext, 10), "show_" + category.code, "Layers" + category.code, PoiCategoryCodes.Code.valueOf(category.code).getRepresentation().getIcon());
                pois.addView(layCustom);
                layCustom.setListener(commonPoiListener);
            }
        }

        // BSS
        layBss.setVisibility(bssManager.isAvailable() ? View.VISIBLE : View.GONE);
        layBss.setEnabled(bssManager.isReady());
        // Stations are reloaded around the current map centre only while enabled, but the map
        // layer is refreshed either way, so unchecking also redraws.
        layBss.setListener(() -> {
            // Reload stations
            if (bssManager.isEnabled() && mapView != null)
            {
                bssManager.refreshNearbyBikeStations(mapView.getCurrentCenter());
            }

            // Refresh map
            if (mapView != null)
            {
                mapView.getBikeStationManager().refresh();
            }
        });

        layFacilities.setVisibility(AppFeature.FACILITY.isAvailable(appContext) ? View.VISIBLE : View.GONE);
        // Applies the stored show_facilities value to the map, then pauses and resumes the map
        // view in that order.
        layFacilities.setListener(() -> {
            if (mapView != null) {
                mapView.setShowFacilities(prefs.getBoolean("show_facilities"));

                mapView.onPause();
                mapView.onResume();
            }
        });

        // Each tap toggles the explanation panel between shown and gone.
        imgFacilitiesExplanation.setOnClickListener(v -> {
            if (layFacilitiesExplanations != null) {
                layFacilitiesExplanations.setVisibility(layFacilitiesExplanations.getVisibility() == GONE ? VISIBLE : GONE);
            }
        });

        // Reports
        layReports.setText(appContext.getResources().getQuantityString(R.plurals.report_title_android, 100));
        layReports.setVisibility(reportManager.isAvailable() ? View.VISIBLE : View.GONE);
        layReports.setEnabled(reportManager.isReady());
        layReports.setListener(() -> {
            if (mapView != null && mapView.getReportManager() != null) {
                mapView.getReportManager().refresh();
            }
        });

        // Clears the guard so the next tap on the layers button can open a new dialog.
        dialog.setOnDismissListener(dialog1 -> isDisplayingLayers = false);

        dialog.show();
    }


    // ****************************************************************************
    // SETTERS / GETTERS SECTION
    // ****************************************************************************
    public void setMapView(NornetorMapView mapView)
    {
        this.mapView = mapView;
    }
}
