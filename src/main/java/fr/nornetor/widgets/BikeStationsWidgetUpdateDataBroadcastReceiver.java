/*
 * Refreshes bike station availability for every widget instance. A broadcast gathers the user's
 * favorite stations when signed in, plus stations around the current location. It then requests
 * their availabilities from the web client and redraws the list. The success callback rebroadcasts
 * to this receiver with the already-updated extra, and that pass skips fetching and only redraws.
 * A partial wake lock is held across the asynchronous request and released by whichever path ends
 * the work: the redraw, the error, the empty state or an exception. Without a network connection,
 * the list is drawn with its data flagged obsolete.
 */
package fr.nornetor.widgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseApplication;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class BikeStationsWidgetUpdateDataBroadcastReceiver extends BroadcastReceiver {

    //region [Extras]
    public static final String EXTRA_BIKE_STATIONS_ALREADY_UPDATED = "extra_bike_stations_already_updated";
    //endregion

    //region [Attributes]
    @Inject public AccountManager accountManager;
    /**
     * These fields are injected at the start of each onReceive, so they are null before that
     * point.
     */
    @Inject public BikeStationClient bikeStationClient;
    @Inject public BikeStationRepository bikeStationRepository;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public UserBikeStationRepository userBikeStationRepository;

    /**
     * Shared between onReceive and the asynchronous callback; releaseLock sets it to null after
     * releasing.
     */
    public PowerManager.WakeLock wakeLock = null;
    //endregion

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            //region [Injections]
            ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);
            //endregion

            //region [Cached Intent]
            if ((intent != null) && intent.getBooleanExtra(EXTRA_BIKE_STATIONS_ALREADY_UPDATED, false)) {
                // On the cached path no wake lock is taken and no request is made; the data is
                // flagged obsolete only if the network is unavailable at this moment.
                updateBikeStations(context, !Internet.isAvailable(context));
                return;
            }
            //endregion

            // Acquire a wake lock for this BroadcastReceiver, so we ensure that the device does not go to sleep until we tell it to (i.e., we're finished updating the
            // widget).
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The lock is acquired with no timeout, so every branch below must end in releaseLock
            // or updateBikeStations.
            this.wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, BikeStationsWidgetUpdateDataBroadcastReceiver.class.getName());
            this.wakeLock.acquire();

            //region [Display 'Loading']
            showLoading(context);
            //endregion

            //region [Retrieve Bike Stations]
            List<BikeStation> bikeStations = new ArrayList<>();

            //region [User Favorites]
            if (this.accountManager.isUserConnected()) {
                // Bike stations marked as personal favorites.
                List<UserBikeStation> userBikeStations = userBikeStationRepository.all();
                // Favorite rows hold only station ids, and the stations themselves are loaded with
                // one repository call.
                IdList bikeStationIds = new IdList();
                for (UserBikeStation userBikeStation : userBikeStations) {
                    bikeStationIds.add(userBikeStation.idBikeStation);
                }

                bikeStations.addAll(bikeStationRepository.get(bikeStationIds));
            }
            //endregion

            //region [Bike Stations Near Current Location]
            if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation()) {
                // The bounds are built around the current position with 500 as the size argument,
                // and the matching stations are appended after the favorites.
                Bounds geoBounds = Bounds.fromGeoPoint(geoLocationManager.getCurrentLocationAsGeoPoint(), 500);
                bikeStations.addAll(bikeStationRepository.inBounds(geoBounds));
            }
            //endregion
            //endregion

            if (bikeStations.size() > 0) {
                // If there are stations but no connection, the stored data is drawn flagged
                // obsolete, and the lock is released inside updateBikeStations.
                if (Internet.isAvailable(context)) {
                    this.bikeStationClient.getAvailabilities(bikeStations, new NornetorCallback<List<BikeStationAvailability>>() {

                        @Override
                        public void onSuccess(List<BikeStationAvailability> response) {
                            // Retransmit the event to update the widget.
                            updateBikeStations(context.getApplicationContext(), false);

                            // Broadcast again so the widget is refreshed from the updated data.
                            Intent broadcastIntent = new Intent(context, BikeStationsWidgetUpdateDataBroadcastReceiver.class);
                            // The rebroadcast reaches this receiver again, takes the cached path
                            // at the top of onReceive, and redraws without another request.
                            broadcastIntent.putExtra(EXTRA_BIKE_STATIONS_ALREADY_UPDATED, true);
                            context.sendBroadcast(broadcastIntent);

                            // updateBikeStations has already released the lock, and this second
                            // call does nothing because releaseLock checks the field first.
                            releaseLock();
                        }

                        @Override
                        public void onFailure(ClientFailure clientFailure) {
                            // A failed request switches the status text to the generic error
                            // message.
                            showError(context);

                            releaseLock();
                        }
                    });
                } else {
                    updateBikeStations(context.getApplicationContext(), true);
                }
            } else {
                // If there are no favorites and no nearby stations, including when location is
                // unavailable, the empty-state message is shown and the list is hidden.
                showNoStation(context);

                releaseLock();
            }
        } catch (Exception exception) {
            // An exception is reported and the lock released, so a failure before the callback
            // cannot keep the device awake.
            ExceptionsHandler.handle(exception);

            releaseLock();
        }
    }


    //region [Operations]
    public void updateBikeStations(Context context, boolean isDataObsolete) {
        // releaseLock runs in finally, so callers on every path rely on this method to drop the
        // wake lock.
        try {
            ComponentName widgetComponentName = new ComponentName(context, BikeStationWidgetProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = widgetManager.getAppWidgetIds(widgetComponentName);

            for (int index = 0; index < appWidgetIds.length; index++) {
                //region [Common Views]
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);

                remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.poi_bikeStation_action_refresh));
                // The refresh bar is visible only when the data is obsolete.
                remoteViews.setViewVisibility(R.id.layUpdate, isDataObsolete ? View.VISIBLE : View.GONE);
                //endregion

                //region [Update Collection View's Items]
                Intent remoteCollectionViewIntent = new Intent(context, BikeStationsWidgetAdapterService.class);
                remoteCollectionViewIntent.putExtra("extra_is_data_obsolete", isDataObsolete);
                // The scheme is the intent's URI form, the scheme-specific part is the widget id
                // and the fragment is a random UUID. The data therefore differs on every call, so
                // the service sees a new intent and does not reuse the factory it cached for an
                // earlier one.
                remoteCollectionViewIntent.setData(Uri.fromParts(remoteCollectionViewIntent.toUri(Intent.URI_INTENT_SCHEME), String.valueOf(appWidgetIds[index]), UUID.randomUUID().toString()));
                remoteViews.setViewVisibility(R.id.lstBikeStations, View.VISIBLE);
                // Tells the host to reload the list items for this widget id.
                widgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[index], R.id.lstBikeStations);
                remoteViews.setRemoteAdapter(R.id.lstBikeStations, remoteCollectionViewIntent);
                //endregion

                widgetManager.updateAppWidget(appWidgetIds[index], remoteViews);
            }
        } finally {
            releaseLock();
        }
    }

    public void releaseLock() {
        // Release the wake lock to ensure that the device go to sleep.
        if ((this.wakeLock != null) && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            // Setting the field to null makes repeated calls do nothing.
            this.wakeLock = null;
        }
    }

    public void showLoading(Context context) {
        // showLoading, showNoStation and showError each push a new layout to all instances through
        // the provider's component name; they change the status text, and the empty state also
        // changes visibility.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
        remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.common_loading));

        ComponentName widget = new ComponentName(context, BikeStationWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
    }

    public void showNoStation(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
        remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.poi_bikeStation_nearby_emptyState));
        remoteViews.setViewVisibility(R.id.txtUpdate, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.lstBikeStations, View.GONE);

        ComponentName widget = new ComponentName(context, BikeStationWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
    }

    public void showError(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
        remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.common_error_unknown));

        ComponentName widget = new ComponentName(context, BikeStationWidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
    }
    //endregion
}
