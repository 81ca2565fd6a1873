/*
 * Manages the permission to write system settings, which brightness changes need, and reads and
 * writes the screen brightness. A permission request goes through a confirmation dialog and then
 * to the system settings screen. If the user cancels, or the grant is still missing afterwards,
 * the energy-saving navigation preference is switched off.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

public class ScreenBrightnessUtils {

    /**
     * From API 23, writing system settings needs a separately granted permission, checked with
     * canWrite. Older versions have no such check, so this reports true.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }

    public static void askPermission(final Context context, final SharedPreferencesRepository preferencesRepository) {
        askPermission(context, preferencesRepository, null);
    }

    /**
     * OK opens the system permission screen. Cancel clears the energy-saving preference and then
     * calls the optional listener, which may be null. If building the dialog throws, the
     * permission screen is opened directly instead.
     */
    public static void askPermission(final Context context, final SharedPreferencesRepository preferencesRepository, final View.OnClickListener listenerCancel) {
        try {
            String title = context.getString(R.string.settings_navigation_energySavingMode_title);
            String description = context.getString(R.string.settings_navigation_energySavingMode_description);
            String btnOk = context.getString(R.string.account_action_ok);
            String btnCancel = context.getString(R.string.common_action_cancel);

            Dialogs.ask(context, title, description, btnOk, btnCancel, null,
                    v -> requestPermission(context),
                    v ->
                    {
                        preferencesRepository.editBoolean(context.getString(R.string.prefs_navigation_energy_saving_value), false);
                        if (listenerCancel != null) {
                            listenerCancel.onClick(v);
                        }
                    }
            );

        } catch (Exception ex) {
            requestPermission(context);
        }
    }

    public static void requestPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // NEW_TASK lets this start from a context that is not an activity. The package URI
            // opens the settings screen on that package's entry. Below API 23 nothing is launched.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:fr.nornetor"));
            context.startActivity(intent);
        }
    }

    public static void ensurePermission(Context context, SharedPreferencesRepository preferencesRepository) {
        if (!hasPermission(context)) {
            askPermission(context, preferencesRepository);
        }
    }

    public static int getCurrentScreenBrightness(Context ctx) {
        // Get the current brightness
        int showedBrightness = 255;
        // When the setting cannot be found, the failure is reported and 255 is returned; otherwise
        // the stored value is passed through unchanged.
        try {
            showedBrightness = Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            ExceptionsHandler.handle(e);
        }
        return showedBrightness;
    }

    public static void updateScreenBrightness(Context ctx, int brightness) {
        // Disable the auto brightness
        try {
            // Manual mode is set first so that automatic brightness does not replace the value
            // written next. A failure of either write goes to ExceptionsHandler instead of being
            // thrown.
            Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Set the brightness
            Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    public static void ensureUserHasGivenPermissionAfterActivityResume(Context context, SharedPreferencesRepository preferencesRepository) {
        // If the permission is still absent, the energy-saving preference is turned off, matching
        // what Cancel does in askPermission.
        if (!ScreenBrightnessUtils.hasPermission(context)) {
            preferencesRepository.editBoolean(context.getString(R.string.prefs_navigation_energy_saving_value), false);
        }
    }

}
