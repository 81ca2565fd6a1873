/*
 * Forwards each live tracker event, unchanged, to the report feedback manager it is given, so
 * session changes and locations reach that manager through this single entry point. The context
 * and preferences are kept but no method here reads them.
 */
package fr.nornetor.core.activitytracker.managers;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

/**
 * Passes each live tracker event on to the report feedback manager, which checks its own setting.
 */
public class InMemoryLiveTrackerFeedBackManager implements LiveTrackerFeedBackManager {

    public Context context;
    public SharedPreferencesRepository prefs;
    /**
     * Target of every forwarded call; each method calls it without a null check, so it must be
     * set.
     */
    public LiveTrackerReportFeedBackManager liveTrackerReportFeedBackManager;

    public InMemoryLiveTrackerFeedBackManager(Context context, SharedPreferencesRepository prefs,
                                              LiveTrackerReportFeedBackManager liveTrackerReportFeedBackManager) {
        this.context = context;
        this.prefs = prefs;
        this.liveTrackerReportFeedBackManager = liveTrackerReportFeedBackManager;
    }

    @Override
    public void onLiveTrackerStarted() {
        liveTrackerReportFeedBackManager.onLiveTrackerStarted();
    }

    @Override
    public void onLiveTrackerStopped() {
        liveTrackerReportFeedBackManager.onLiveTrackerStopped();
    }

    @Override
    public void onLiveTrackerPaused() {
        liveTrackerReportFeedBackManager.onLiveTrackerPaused();
    }

    @Override
    public void onLiveTrackerResumed() {
        liveTrackerReportFeedBackManager.onLiveTrackerResumed();
    }

    @Override
    public void onLocationUpdated(GeoPoint geoPoint) {
        // A null point is passed on unchecked.
        liveTrackerReportFeedBackManager.onLocationUpdated(geoPoint);
    }
}
