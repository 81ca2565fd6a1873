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

import fr.macs.tourism.R;

/**
 * Alarm target that marks every widget instance's data as stale and shows the refresh bar. It
 * fetches nothing.
 */
public class BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver extends BroadcastReceiver {

    //region [Attributes]
    public PowerManager.WakeLock wakeLock = null;
    //endregion
    @Override
    public void onReceive(final Context context, Intent intent) {
        this.wakeLock = null;

        try {
            // Acquire a wake lock for this BroadcastReceiver, so we ensure that the device does not go to sleep until we tell it to (i.e., we're finished updating the
            // widget).
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the views are pushed. The finally
            // block releases it, so an exception never leaves it held.
            this.wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver.class.getName());
            this.wakeLock.acquire();

            // This will simply update the message displayed by the widget.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
            remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.poi_bikeStation_action_refresh));
            remoteViews.setViewVisibility(R.id.layUpdate, View.VISIBLE);

            //region [Update Collection View's Items]
            Intent remoteCollectionViewIntent = new Intent(context, BikeStationsWidgetAdapterService.class);
            // The obsolete flag makes rows show capacity instead of live availability. The URI
            // data keeps this intent distinct from the one carrying current data.
            remoteCollectionViewIntent.putExtra("extra_is_data_obsolete", true);
            remoteCollectionViewIntent.setData(Uri.parse(remoteCollectionViewIntent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.lstBikeStations, remoteCollectionViewIntent);
            //endregion

            // Push the updated views to all instances of the widget.
            ComponentName widget = new ComponentName(context, BikeStationWidgetProvider.class);
            // Pushed by component name, so all instances receive the same views.
            AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews);
        } finally {
            // Release the wake lock, to ensure that the device go to sleep.
            if ((this.wakeLock != null) && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        }
    }
}
