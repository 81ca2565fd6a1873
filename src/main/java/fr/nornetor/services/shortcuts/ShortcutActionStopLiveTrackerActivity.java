package fr.nornetor.services.shortcuts;

import android.os.Bundle;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.injects.base.BaseActivity;

import javax.inject.Inject;

/**
 * Manages the use of the app shortcuts to stop a running live tracker from a home shortcut
 *
 */
public class ShortcutActionStopLiveTrackerActivity extends BaseActivity {

    @Inject public LiveTrackerManager liveTrackerManager;
    
    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // stop is only called on a running tracker; an idle one is left untouched.
        if (liveTrackerManager.isStarted()) {
            liveTrackerManager.stop();
        }

        // Finishes straight away in every case, as the activity shows no screen.
        finish();
    }
}
