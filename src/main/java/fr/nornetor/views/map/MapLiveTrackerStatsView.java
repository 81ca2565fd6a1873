/*
 * Creates its only child, a TextView, in every constructor, so display() and reset() can rely on
 * txtStats being set. Bus events are moved to the UI thread before the text changes.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.events.LiveTrackerStatsUpdatedEvent;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.macs.tourism.R;

/**
 * Distance, duration and average speed of the trip being recorded, updated with each stats event.
 */
public class MapLiveTrackerStatsView extends BaseFrameLayout {

    public TextView txtStats;

    public MapLiveTrackerStatsView(Context context) {
        super(context);
        addStatsView();
    }

    public MapLiveTrackerStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStatsView();
    }

    public MapLiveTrackerStatsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addStatsView();
    }

    /**
     * Called once from each constructor. A further call would add another TextView and point
     * txtStats at the new one.
     */
    public void addStatsView() {
        txtStats = new TextView(getContext());
        addView(txtStats);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Subscribe
    public void onLiveTrackerStatsUpdated(LiveTrackerStatsUpdatedEvent event) {
        // View.post queues the update on the UI thread, whatever thread delivered the event,
        // because the TextView must only be changed there.
        post(() -> display(event.liveStats));
    }

    public void display(LiveStats liveStats) {
        // A null stats object leaves the text as it was.
        if (liveStats == null) return;
        // avgSpeed is cast to int, so it is truncated rather than rounded: a value of 14.9 shows
        // as "14 km/h".
        txtStats.setText(appContext.getString(R.string.stats_distance_title) + ": " + Distances.format(liveStats.distance)
                + " - " + appContext.getString(R.string.stats_duration_title) + ": " + Durations.format(liveStats.duration)
                + " - " + appContext.getString(R.string.stats_averageSpeed_title) + ": " + (int) liveStats.avgSpeed + " km/h");
    }

    /**
     * Clears the text but keeps the view, so a later display() can fill it again.
     */
    public void reset() {
        txtStats.setText(null);
    }
}
