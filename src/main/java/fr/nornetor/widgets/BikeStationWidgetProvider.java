/*
 * Home-screen widget provider that lists bike stations. Each update rebuilds the layout for every
 * instance: it wires the list to an adapter service, item taps to the main activity, and a hidden
 * refresh bar to the update-data receiver. It also keeps a repeating wake-up alarm that fires the
 * receiver which marks the shown data as obsolete. That alarm is scheduled on enable and on every
 * update, and cancelled on disable.
 */
package fr.nornetor.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import fr.nornetor.views.MainActivity_;
import fr.macs.tourism.R;

public class BikeStationWidgetProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        waitBeforeObsolescence(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent obsolescenceIntent = new Intent(context, BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver.class);
        // This cancel only matches the alarm because the intent target and request code 0 are the
        // same as in waitBeforeObsolescence, so change both places together.
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, obsolescenceIntent, 0));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // When the action is an update, every instance of this provider is also rebuilt, with the
        // ids looked up from the widget manager rather than read from the intent.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            updateWidget(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int index = 0; index < appWidgetIds.length; index++) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);

            //region [Remote Collection View]
            Intent remoteCollectionViewIntent = new Intent(context, BikeStationsWidgetAdapterService.class);
            remoteCollectionViewIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[index]);
            remoteCollectionViewIntent.putExtra("extra_is_data_obsolete", false);
            // Intents that differ only in extras compare equal, so copying the intent's own URI
            // form into its data keeps the adapter intent of each widget id distinct.
            remoteCollectionViewIntent.setData(Uri.parse(remoteCollectionViewIntent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.lstBikeStations, remoteCollectionViewIntent);
            //endregion

            //region [Remote Collection View:Click Action]
            PendingIntent startActivityIntent = PendingIntent.getActivity(context, 0, MainActivity_.intent(context).get(), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.lstBikeStations, startActivityIntent);
            //endregion

            //region [Update Bar]
            Intent updateBikeStationsIntent = new Intent(context, BikeStationsWidgetUpdateDataBroadcastReceiver.class);
            updateBikeStationsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[index]);
            updateBikeStationsIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The widget id serves as the request code, so each instance keeps its own
            // PendingIntent instead of overwriting another's extras.
            PendingIntent updateBikeStationsPendingIntent = PendingIntent.getBroadcast(context, appWidgetIds[index], updateBikeStationsIntent, 0);

            // The refresh bar starts hidden; it appears only when the data is marked obsolete.
            remoteViews.setViewVisibility(R.id.layUpdate, View.GONE);
            remoteViews.setOnClickPendingIntent(R.id.layUpdate, updateBikeStationsPendingIntent);
            //endregion

            appWidgetManager.updateAppWidget(appWidgetIds[index], remoteViews);
        }

        waitBeforeObsolescence(context);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public static void waitBeforeObsolescence(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent updateBikeStationsIntent = new Intent(context, BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver.class);
        PendingIntent updateBikeStationsPendingIntent = PendingIntent.getBroadcast(context, 0, updateBikeStationsIntent, 0);

        // Passing a PendingIntent equal to an existing one replaces that alarm, so repeated calls
        // keep a single alarm. It first fires one second from now and then every 1000 ms, waking
        // the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L, 1000L, updateBikeStationsPendingIntent);
    }

    public final void updateWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Update the widget.
        this.onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), BikeStationWidgetProvider.class.getName())));
    }
}
