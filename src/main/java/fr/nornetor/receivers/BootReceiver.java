/*
 * Receives system broadcasts, fills its two fields through the app's direct injector, logs a trace
 * line for boot-completed and package-replaced actions, then restarts activity recognition if it
 * is enabled. Every failure inside onReceive is passed to ExceptionsHandler instead of
 * propagating.
 */
package fr.nornetor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseApplication;

import javax.inject.Inject;

/**
 * Boot launch receiver, useful if you want restart services after a device reboot
 *
 */
public class BootReceiver extends BroadcastReceiver {

    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public UserTraceLogger userTraceLogger;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            intent.getAction();
            ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);
            // A null action makes equals throw; that exception is caught below and handed to
            // ExceptionsHandler, so onBoot is skipped.
            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                userTraceLogger.addActivityTransitionInfo("[System] BOOT");
            } else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                userTraceLogger.addActivityTransitionInfo("[System] UPDATE");
            }
            // Runs for any action reaching this point, not only the two logged above.
            onBoot(context);
        } catch (final Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Does nothing when the manager was never injected or is disabled; otherwise restarts
     * recognition tagged with the BOOT source.
     */
    public void onBoot(final Context context) {
        if (activityRecognitionManager != null && activityRecognitionManager.isEnabled()){
            activityRecognitionManager.restart(ActivityRecognitionManager.InteractionSource.BOOT);
        }
    }

}
