/*
 * Gives a small debug panel one action: starting LiveTrackerManager through its activity-detection
 * entry point. inject() casts appContext to App and fills the field through the direct injector.
 * activityDetectionStart() then calls only into that manager.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

/**
 * Developer panel of the map at rest: starts the live tracker as activity detection would.
 */
public class MapToolsView extends BaseFrameLayout {

    @Inject public LiveTrackerManager liveTrackerManager;

    public View fabToolsActivityDetectionStart;

    public MapToolsView(Context context) {
        super(context);
    }

    public MapToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * The method is empty because this panel has nothing to prepare.
     */
    public void init() {
    }

    public void activityDetectionStart() {
        // The isStarted() check keeps a second press from starting the tracker again while it is
        // already running.
        if (!liveTrackerManager.isStarted()) {
            liveTrackerManager.startFromActivityDetection();
        }
    }
}
