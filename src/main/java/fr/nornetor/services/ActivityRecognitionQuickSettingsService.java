/*
 * Backs a Quick Settings tile that shows and toggles whether activity recognition is enabled. Its
 * fields are injected in onCreate, which the Service lifecycle runs before any tile callback.
 * Adding the tile, starting to listen and clicking all end in refreshUi, which redraws label, icon
 * and state from the manager's current enabled flag.
 */
package fr.nornetor.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.macs.tourism.R;

import javax.inject.Inject;

@SuppressLint("Override")
@TargetApi(Build.VERSION_CODES.N)
public class ActivityRecognitionQuickSettingsService extends TileService {

    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public UserTraceLogger userTraceLogger;

    @Override
    public void onTileAdded(){
        refreshUi();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        refreshUi();
    }

    /**
     * Injection must happen here, because refreshUi and onClick read activityRecognitionManager
     * without a null check.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((App)getApplicationContext()).getDirectInjectorApi24().inject(this);
    }

    /**
     * The refresh follows the toggle so that the tile reflects the new enabled state.
     */
    @Override
    public void onClick() {
        switchActivitDetectionStatus();
        refreshUi();
    }

    /**
     * getQsTile returns null when no tile is bound; the method then does nothing.
     */
    public final void refreshUi(){
        Tile tile = getQsTile();
        if (tile != null){
            boolean started = activityRecognitionManager.isEnabled();
            String label = getString(R.string.permission_activityRecognition_title);
            Icon icon = Icon.createWithResource(getApplicationContext(), R.drawable.ic_quick_settings_detect_activity);
            // The tile is active exactly when recognition is enabled; whether it is running does
            // not change the display.
            int tileState =  (started)? Tile.STATE_ACTIVE:Tile.STATE_INACTIVE;

            tile.setLabel(label);
            tile.setIcon(icon);
            tile.setState(tileState);

            tile.updateTile();
        }
    }

    /**
     * Enabling sets the flag and starts recognition only if it is not already running, logging
     * that start; disabling always clears the flag and stops it, with no log line.
     */
    public final void switchActivitDetectionStatus(){

        if (!activityRecognitionManager.isEnabled()){
            activityRecognitionManager.enable();
            if (!activityRecognitionManager.isRunning()){
                userTraceLogger.addActivityTransitionInfo("[ARQuickTileService] start AR");
                activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.QUICK_SETTINGS_TILE);
            }
        } else {
            activityRecognitionManager.disable();
            activityRecognitionManager.stop(ActivityRecognitionManager.InteractionSource.QUICK_SETTINGS_TILE);
        }

    }
}
