/*
 * Shows weather for a route or for the device's position in a dialog, and optionally as an inline
 * forecast that is fetched automatically. setItinerary and setAsForecast set the shared state
 * (itinerary, savedItinerary, currentGeometry, weatherOnRoute) and choose between the automatic
 * and manual layouts. showWeather then builds a dialog whose extra button and incentive depend on
 * that state. It fills the dialog through displayWeather, from the cached forecast or from a
 * WeatherClient request. Opening weather alerts or saving an itinerary goes through bus events and
 * needs a connected account.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.utils.PolylineUtils;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.weather.WeatherOnRoute;
import fr.nornetor.core.weather.WeatherOnRouteRequest;
import fr.nornetor.core.weather.webservices.WeatherClient;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment_;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapWeatherView extends BaseConstraintLayout {
    // View data
    public String currentGeometry;
    /**
     * True from just before the dialog is built until it is dismissed. It blocks a second dialog.
     */
    public boolean isDisplayingPopup;
    public MaterialDialog dialog;
    /**
     * Forecast kept from a successful automatic fetch, so showWeather can skip a request. It is
     * cleared whenever the itinerary or the forecast mode changes.
     */
    public WeatherOnRoute weatherOnRoute;
    public SavedItinerary savedItinerary;
    public Itinerary itinerary;


    // View
    public ConstraintLayout layAutomaticWeatherFetch;

    public TextView txtAutomaticWeatherFetch;

    public FrameLayout layManulWeatherFetch;

    @Inject
    public AccountManager accountManager;
    @Inject
    public Analytics analytics;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public RemoteConfigManager remoteConfigManager;
    @Inject
    public SavedItineraryManager savedItineraryManager;
    @Inject
    public SavedItineraryClient savedItineraryClient;
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public SavedItineraryRepository savedItineraryRepository;
    @Inject
    public WeatherClient weatherClient;


    public MapWeatherView(Context context) {
        super(context);
    }

    public MapWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (isInEditMode()) {
            return;
        }
    }

    // METHODS

    public void showWeather() {
        if (isDisplayingPopup) {
            return;
        }

        // With no route set, this switches to a local forecast. Without a location fix,
        // currentGeometry stays null and no dialog follows.
        if (itinerary == null
                && savedItinerary == null
                && currentGeometry == null) {
            // Geolocation
            setAsForecast();
        }

        if (currentGeometry != null) {
            final WeatherOnRouteRequest weatherOnRouteRequest = new WeatherOnRouteRequest();
            weatherOnRouteRequest.geometry = currentGeometry;

            // The local title is used only when there is neither a saved nor a computed itinerary.
            int title = savedItinerary == null && itinerary == null ? R.string.weather_localForecast_title : R.string.weather_itineraryForecast_title;

            // Set before the dialog exists so that a second tap during building returns early.
            isDisplayingPopup = true;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(uiContext)
                    .customView(R.layout.dlg_weather_on_map, true)
                    .title(title)
                    .iconRes(R.drawable.ic_weather_alerts_placeholder)
                    .positiveColor(ContextCompat.getColor(uiContext, R.color.dialogs_positive_text))
                    .theme(AppThemeUtils.isSystemDarkMode(uiContext) ? Theme.DARK : Theme.LIGHT)
                    .positiveText(R.string.common_action_close);

            // The three cases are checked in order saved, computed, local. A computed itinerary
            // that already has a saved copy therefore offers alerts, not saving.
            if (savedItinerary != null) {
                analytics.view("WeatherOnSavedItinerary");

                builder = builder.negativeText(R.string.weather_alerts_title)
                        .onNegative((dialog, which) -> {
                            if (!Internet.isAvailable(appContext)) {
                                Dialogs.notifyInternetNeeded(uiContext);
                                return;
                            }

                            if (accountManager.isUserConnected()) {
                                displaySavedItineraryWeatherAlerts(savedItinerary);
                            } else {
                                // The same action is passed as the callback, so it is not lost
                                // when the user is not yet connected.
                                Dialogs.notifyAccountNeeded(uiContext, bus, method -> {
                                    displaySavedItineraryWeatherAlerts(savedItinerary);
                                });
                            }
                        });
            } else if (itinerary != null) {
                analytics.view("itinerariesWeatherButtonTap");
                analytics.view("WeatherOnItinerary");

                builder = builder.negativeText(R.string.common_action_save)
                        .onNegative((dialog, which) -> {
                            if (accountManager.isUserConnected()) {
                                saveItinerary(itinerary);
                            } else {
                                Dialogs.notifyAccountNeeded(uiContext, bus, method -> {
                                    saveItinerary(itinerary);
                                });
                            }
                        });
            } else {
                analytics.view("WeatherForecast");
            }

            dialog = builder.build();

            final Group grpIncentiveSaveItinerary = dialog.getCustomView().findViewById(R.id.grpIncentiveSaveItinerary);
            final Group grpIncentiveCreateWeatherAlerts = dialog.getCustomView().findViewById(R.id.grpIncentiveCreateWeatherAlerts);
            final Group grpIncentiveWeatherOnComputedItinerary = dialog.getCustomView().findViewById(R.id.grpIncentiveWeatherOnComputedItinerary);

            // The same three cases choose which incentive group is shown, so it always matches the
            // button chosen above.
            if (savedItinerary != null) {
                grpIncentiveCreateWeatherAlerts.setVisibility(View.VISIBLE);
            } else if (itinerary != null) {
                grpIncentiveSaveItinerary.setVisibility(View.VISIBLE);
            } else {
                grpIncentiveWeatherOnComputedItinerary.setVisibility(View.VISIBLE);
            }

            final SwitchCompat ckbEnableAutomaticFetch = (SwitchCompat) dialog.findViewById(R.id.ckbEnableAutomaticFetch);
            final TextView txtEnableAutomaticFetch = (TextView) dialog.findViewById(R.id.txtEnableAutomaticFetch);
            // The switch only appears with a route, because setAsForecast always shows the manual
            // layout. A change is written to preferences at once and is read by
            // checkForAutomaticFetch the next time an itinerary is set.
            ckbEnableAutomaticFetch.setVisibility(itinerary == null && savedItinerary == null ? View.GONE : View.VISIBLE);
            txtEnableAutomaticFetch.setVisibility(itinerary == null && savedItinerary == null ? View.GONE : View.VISIBLE);
            ckbEnableAutomaticFetch.setChecked(prefs.getBoolean("weather_enable_automatic_fetch"));

            ckbEnableAutomaticFetch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                prefs.editBoolean("weather_enable_automatic_fetch", isChecked);
            });

            // Clearing dialog makes a late displayWeather call return early instead of touching a
            // closed dialog.
            dialog.setOnDismissListener(dialogInterface -> {
                isDisplayingPopup = false;
                dialog = null;
            });

            // The dialog is shown before the request, so its progress bar is visible while
            // waiting. displayWeather hides it.
            dialog.show();

            // A request failure still calls displayWeather, with null, so the failure text
            // replaces the progress bar.
            if (weatherOnRoute == null) {
                weatherClient.getWeatherOnRoute(weatherOnRouteRequest, new NornetorCallback<WeatherOnRoute>() {
                    @Override
                    public void onSuccess(WeatherOnRoute response) {
                        displayWeather(response);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        displayWeather(null);
                    }
                });
            } else {
                displayWeather(weatherOnRoute);
            }
        }
    }

    /**
     * Any exception while building or posting the fragment goes to ExceptionsHandler, so the
     * dialog button does not crash the view.
     */
    public void displaySavedItineraryWeatherAlerts(SavedItinerary savedItinerary) {
        try {
            SavedItineraryWeatherAlertsFragment fragment = SavedItineraryWeatherAlertsFragment_.builder().build();
            fragment.setSavedItinerary(savedItinerary);

            bus.post(new ShowFragmentEvent(fragment));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Asks for a title, and a null or empty title cancels the save. On success the saved copy is
     * kept in savedItinerary, so the next showWeather offers alerts. The user is then asked
     * whether to open them. A failure shows a generic error toast.
     */
    public void saveItinerary(Itinerary itinerary) {
        // Demande un nom au user
        Dialogs.input(uiContext, appContext.getString(R.string.common_hint_enterTitle), "", appContext.getString(R.string.common_action_validate), (title) -> {
            try {
                if (Strings.isNullOrEmpty(title)) {
                    return;
                }

                // Sauvegarde l'itinéraire sur les serveurs
                savedItineraryClient.save(itinerary.id, title, itinerary.waypoints, new NornetorCallback<SavedItinerary>() {
                    @Override
                    public void onSuccess(SavedItinerary item) {
                        savedItinerary = item;

                        Dialogs.ask(uiContext, appContext.getString(R.string.weather_hint_savedItineraryForecast_create), (view) -> {
                            SavedItineraryWeatherAlertsFragment fragment = SavedItineraryWeatherAlertsFragment_.builder().build();
                            fragment.setSavedItinerary(savedItinerary);
                            bus.post(new ShowFragmentEvent(fragment));
                        });
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        toastManager.error(R.string.common_error_unknown);
                    }
                });
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
        });
    }

    public void displayAutomaticFetchedWeather(WeatherOnRoute weather) {
        analytics.view("automaticallyShowItineraryWeather");

        // A null forecast shows an error and caches nothing, so showWeather requests the forecast
        // again.
        if (weather == null) {
            txtAutomaticWeatherFetch.setText(appContext.getString(R.string.common_error_unknown));
        } else {
            weatherOnRoute = weather;
            txtAutomaticWeatherFetch.setVisibility(View.VISIBLE);
            // Only the first two lines are shown, joined by one HTML break. For example,
            // "Sunny\nRain later\nWind" shows "Sunny" and "Rain later". A one-line message shows
            // the error text even though the forecast is cached.
            String[] splitMessage = weather.message.split("\n");
            if (splitMessage.length > 1) {
                String putMessage = splitMessage[0] + "<br>" + splitMessage[1];
                txtAutomaticWeatherFetch.setText(Html.fromHtml(putMessage));
            } else {
                txtAutomaticWeatherFetch.setText(appContext.getString(R.string.common_error_unknown));
            }
        }
    }

    public void displayWeather(WeatherOnRoute weather) {
        // A dialog that has been dismissed or cancelled is left alone when a late response
        // arrives.
        if (dialog == null || dialog.isCancelled()) {
            return;
        }

        final ProgressBar pgbWaiter = (ProgressBar) dialog.getCustomView().findViewById(R.id.pgbWaiter);
        pgbWaiter.setVisibility(View.GONE);

        final TextView txtWeather = (TextView) dialog.getCustomView().findViewById(R.id.txtWeather);
        txtWeather.setVisibility(View.VISIBLE);
        String message = weather != null ? weather.message : appContext.getString(R.string.common_feedback_loadData_failure);
        // Each newline becomes two HTML breaks, so "A\nB" renders as A, a blank line, then B.
        txtWeather.setText(Html.fromHtml(message.replace("\n", "<br><br>")));
    }

    public void checkForAutomaticFetch() {
        // The inline forecast needs both the user's switch and the remote config flag. Otherwise
        // the manual button layout is shown.
        if (prefs.getBoolean("weather_enable_automatic_fetch")
                && remoteConfigManager.getBoolean(RemoteConfigManager.Key.WEATHER_AUTOMATIC_FETCH)) {
            layAutomaticWeatherFetch.setVisibility(View.VISIBLE);
            layManulWeatherFetch.setVisibility(View.GONE);

            WeatherOnRouteRequest weatherOnRouteRequest = new WeatherOnRouteRequest();
            // currentGeometry must already be set. setItinerary sets it just before calling this
            // method.
            weatherOnRouteRequest.geometry = currentGeometry;
            weatherClient.getWeatherOnRoute(weatherOnRouteRequest, new NornetorCallback<WeatherOnRoute>() {
                @Override
                public void onSuccess(WeatherOnRoute response) {
                    displayAutomaticFetchedWeather(response);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    displayAutomaticFetchedWeather(null);
                }
            });
        } else {
            layAutomaticWeatherFetch.setVisibility(View.GONE);
            layManulWeatherFetch.setVisibility(View.VISIBLE);
        }
    }

    public void setItinerary(Itinerary itinerary) {
        if (itinerary != null) {
            // Calcul de la Géométry
            String geometry = PolylineUtils.encode(itinerary.getFirstSection().geometry);
            this.itinerary = itinerary;
            this.currentGeometry = geometry;
            this.savedItinerary = null;
            // Clearing the saved copy and the cached forecast keeps the previous route's data from
            // showing for the new one.
            this.weatherOnRoute = null;

            // Regarde si l'itinéraire est sauvegardé
            if (savedItineraryManager.isAvailable()
                    && prefs.getBoolean("base_data_loaded")
                    && savedItineraryRepository.exist(itinerary.id)) {
                savedItinerary = savedItineraryRepository.get(itinerary.id, true);
            }

            checkForAutomaticFetch();
        }
    }

    public void setAsForecast() {
        itinerary = null;
        savedItinerary = null;
        currentGeometry = null;
        weatherOnRoute = null;

        if (geoLocationManager.hasGeoLocation()) {
            GeoPoint geoPoint = geoLocationManager.getCurrentLocationAsGeoPoint();

            List<GeoPoint> geometry = new ArrayList<>();
            geometry.add(geoPoint);

            // The geometry is a one-point polyline at the current location.
            currentGeometry = PolylineUtils.encode(geometry);
        }

        layAutomaticWeatherFetch.setVisibility(View.GONE);
        layManulWeatherFetch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        // While the weather feature is unavailable, every visibility request becomes GONE.
        if (AppFeature.WEATHER.isAvailable(appContext)) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }
}
