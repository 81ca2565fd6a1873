/*
 * Shows a settings screen that tells the user, with an icon on each item and an overall progress
 * bar, which permissions and battery settings the tracking features need and whether each one is
 * held. updateView reads the current grant state, hides items that do not apply on this device or
 * configuration, and turns the number of held items into a percentage. Tapping an item posts a
 * ShowFragmentEvent on the bus with a RequestPermissionsMainFragment for the permissions that item
 * needs. onResume refreshes the screen so changes made on that screen show on return. The
 * preference fields must be bound before updateView runs.
 */
package fr.nornetor.views.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionPermissionsUtils;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.BatteryOptimisationUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.nornetor.views.settings.views.ProgressBarPreferenceCompat;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class SettingsUserTracePermissionsFragment extends BasePreferenceFragment implements Titlable {

    /**
     * Both managers are set by inject() through the app's injector; updateView and onResume read
     * their enabled and running state.
     */
    @Inject public UserTraceManager userTraceManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;

    //
    // DESIGN ELEMENTS
    //

    public Preference prefsPermissionLocation;

    /**
     * Like the other preference fields here, this one stays null until the subclass looks it up by
     * key while loading the preference XML; updateView dereferences them all, so it must not run
     * earlier.
     */
    public Preference prefsPermissionBatteryOptimzation;

    public PreferenceCategory prefsPermissionActivityRecognitions;

    public Preference prefsPermissionActivityRecognition;

    public Preference prefsPermissionBackgroundLocation;

    /**
     * updateView fills this bar with the share of shown items whose permission is held, from 0 to
     * 100.
     */
    public ProgressBarPreferenceCompat pgbPreferencePermissions;

    //
    // OVERRIDE
    //

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void initView() {
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here catches grants made on the request screen or in system settings while
        // this fragment was paused. The check below restarts recognition when its config is
        // enabled but it is stopped, so a permission granted meanwhile lets it run without
        // touching a toggle.
        updateView();
        // Manage activity recognition
        if ( activityRecognitionManager.isEnabled()
                && !activityRecognitionManager.isRunning()) {
            // Start
            activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.SETTINGS);
        }
    }

    /**
     * Maps a grant state to the granted or not-granted icon that every item uses.
     */
    public int getDrawable(boolean isPermissionGranted) {
        return isPermissionGranted ? R.drawable.ic_permission_granted : R.drawable.ic_permission_not_granted;
    }
    /**
     * Update section
     */
    public void updateView() {
        // Location
        boolean isPermissionLocationGranted = PermissionsUtils.hasPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        // percent holds a count of granted items until the division at the end; location and
        // battery are always counted.
        double percent = (isPermissionLocationGranted?1:0) ;
        prefsPermissionLocation.setIcon(getDrawable(isPermissionLocationGranted));

        // Battery optimization
        boolean isBatteryOptimizationGranted = BatteryOptimisationUtils.isIgnoringBatteryOptimizations(uiContext);
        percent  = percent+ (isBatteryOptimizationGranted?1:0);
        prefsPermissionBatteryOptimzation.setIcon(getDrawable(isBatteryOptimizationGranted));

        // The divisor starts at 2 for location and battery and only grows, so the final division
        // is never by zero.
        int nbPermission=2;
        // If user traces
        if ( userTraceManager.isEnabled()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            // Background location is listed only when user traces are on, the device runs Android
            // 10 (Q) or later, where that permission exists, and activity recognition is available
            // as a feature; otherwise the item is hidden and not counted.
            if (AppFeature.ACTIVITY_RECOGNITION.isAvailable(appContext)) {
                prefsPermissionBackgroundLocation.setVisible(true);
                boolean isBackgroundLocationPermissionGranted = PermissionsUtils.hasPermissions(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                prefsPermissionBackgroundLocation.setIcon(getDrawable(isBackgroundLocationPermissionGranted));
                percent  = percent+ (isBackgroundLocationPermissionGranted?1:0);
                nbPermission++;
            }
            else {
                prefsPermissionBackgroundLocation.setVisible(false);
            }
        } else {
            prefsPermissionBackgroundLocation.setVisible(false);
        }

        // If Product requires activity recognition and is enabled
        if ( activityRecognitionManager.isEnabled()
                && AppFeature.ACTIVITY_RECOGNITION.isAvailable(appContext) ) {
            // The category and the activity recognition item are shown or hidden together, and the
            // item is counted only while shown.
            prefsPermissionActivityRecognitions.setVisible(true);
            prefsPermissionActivityRecognition.setVisible(true);
            boolean isActivityRecognitionGranted = PermissionsUtils.hasPermissions(appContext, ActivityRecognitionPermissionsUtils.getActivityRecognitionPermission() );
            prefsPermissionActivityRecognition.setIcon(getDrawable(isActivityRecognitionGranted));
            percent  = percent+ (isActivityRecognitionGranted?1:0);
            nbPermission++;
        } else {
            prefsPermissionActivityRecognitions.setVisible(false);
            prefsPermissionActivityRecognition.setVisible(false);
        }
        // percent is a double, so nothing is truncated before the multiply: with location and
        // background location granted but battery and activity recognition not, 2 / 4 * 100 gives
        // 50. The int cast then truncates, so 1 / 3 * 100 = 33.33 becomes 33.
        percent=percent/nbPermission*100;
        String message = "percent = "+percent;
        pgbPreferencePermissions.setProgress((int) percent);
    }

    /**
     * Does nothing when fine location is already held; otherwise opens the request screen for that
     * one permission.
     */
    public void askLocationPermission() {
        // If permissions are not granted
        if (!PermissionsUtils.hasPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Show permission fragment
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions(
                                    new ArrayList<String>(Arrays.asList( Manifest.permission.ACCESS_FINE_LOCATION)) )
                            .build()));
        }
    }

    /**
     * The battery item asks for REQUEST_IGNORE_BATTERY_OPTIMIZATIONS through the same request
     * screen, and only while the app is not yet exempt.
     */
    public void askRemovalOfBatteryOptimization() {
        // If permissions are not granted
        if (!BatteryOptimisationUtils.isIgnoringBatteryOptimizations(appContext)) {
            // Show permission fragment
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions(
                                    new ArrayList<String>(Arrays.asList( Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) )
                            .build()));
       }
    }

    /**
     * The request screen opens only while the permission returned by
     * ActivityRecognitionPermissionsUtils is not held.
     */
    public void askActivityRecognitionPermission() {
        // If permissions are not granted
        if (!PermissionsUtils.hasPermissions(appContext, ActivityRecognitionPermissionsUtils.getActivityRecognitionPermission())) {
            // Show permission fragment
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions(
                                    new ArrayList<String>(Arrays.asList(Manifest.permission.ACTIVITY_RECOGNITION)) )
                            .build()));
        }
    }

    public void askBackgroundLocationPermission() {
        // If permissions are not granted
        if (!PermissionsUtils.hasPermissions(appContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Show permission fragment
            ArrayList<String> permissionsNeeded = new ArrayList<String>(Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
            // Fine location is inserted at index 0 so the request screen asks for foreground
            // location before background location. Android grants background location only once
            // foreground location is held.
            if(!PermissionsUtils.hasPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionsNeeded.add(0,Manifest.permission.ACCESS_FINE_LOCATION);
            }
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions( permissionsNeeded )
                            .build()));
        }
    }

    public void showPrivacyPolicy() {
        // The policy is an online page, so without a connection a dialog says internet is needed
        // instead.
        if ( Internet.isAvailable(appContext)) {
            String url = appContext.getString(R.string.url_privacy_policy);
            Urls.goTo(uiContext, url);
        }
        else {
            Dialogs.notifyInternetNeeded(uiContext);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        String message = permissions.length > 0
                ? ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(), permissions[0])+Arrays.toString(permissions)+" / "+Arrays.toString(grantResults)
                : "";
        // Walks permissions and grantResults in parallel, so it relies on both arrays having the
        // same length.
        for(int i = 0 ; i<permissions.length; i++) {
            String permission = permissions[i];
            // After a denial, the system no longer offering a rationale means the user chose not
            // to be asked again, so only the app's system settings can change it. One dialog is
            // raised for each such permission.
            if ((grantResults[i] == PackageManager.PERMISSION_DENIED) && (!ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(), permission))) {

                // Need to show dialog to tell 'go to settings'
                Dialogs.notifyManualPermissionEnablingNeeded(uiContext);
            }
        }
    }

    /**
     * Gets title of current view to show in toolbar
     */
    @Override
    public String getTitle() {
        // Reuses the missing-permissions label that the user traces screen also shows.
        return appContext.getString(R.string.permission_missing_title);
    }

}
