/*
 * Draws the home-screen recording button and sets what a tap launches. onUpdate reads whether
 * LiveTrackerService.instance is set and passes that flag to updateWidget for each widget id.
 * updateWidget chooses the stop or start icon, label and target activity from the flag, and pushes
 * the RemoteViews through the AppWidgetManager. Because updateWidget is public and static, other
 * code can redraw a widget when it already knows the tracking state.
 */
package fr.nornetor.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import fr.nornetor.services.LiveTrackerService;
import fr.nornetor.services.shortcuts.ShortcutActionStartLiveTrackerActivity;
import fr.nornetor.services.shortcuts.ShortcutActionStopLiveTrackerActivity;
import fr.macs.tourism.R;

/**
 * Home screen button that starts a trip recording, or stops the one under way, through the same
 * activities as the app shortcuts.
 */
public class LiveTrackerWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The live tracker service runs exactly while a trip is being recorded.
        boolean isTrackingStarted = LiveTrackerService.instance != null;
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId, isTrackingStarted);
        }
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, boolean isTrackingStarted) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_live_tracker);
        remoteViews.setImageViewResource(R.id.imgLiveTracker, isTrackingStarted ? R.drawable.ic_record_stop_full : R.drawable.ic_record_full);
        remoteViews.setTextViewText(R.id.txtLiveTracker, context.getString(isTrackingStarted ? R.string.livetracker_action_stop : R.string.livetracker_action_start));

        Intent action = new Intent(context, isTrackingStarted ? ShortcutActionStopLiveTrackerActivity.class : ShortcutActionStartLiveTrackerActivity.class);
        // The tap comes from the launcher, outside any task of this app, so the activity is given
        // a task of its own.
        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The widget id is the request code, so each widget keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes an existing one in place, and FLAG_IMMUTABLE states the
        // mutability that recent Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetId, action,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.layLiveTracker, pendingIntent);

        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }
}
