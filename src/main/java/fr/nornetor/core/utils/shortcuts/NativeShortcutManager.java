/*
 * Rebuilds the app's dynamic launcher shortcuts from current state. updateShortcuts offers either
 * a start or a stop shortcut for the live tracker, depending on whether tracking is running. It
 * adds home and work shortcuts when those user places exist, then replaces all dynamic shortcuts
 * at once. The two getShortcut overloads build each entry: one targets a dedicated activity class,
 * the other reuses an intent supplied by the caller. The tracker manager and the place repository
 * are injected from the application's component, so the context must belong to an App.
 */
package fr.nornetor.core.utils.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.services.shortcuts.ShortcutActionStartLiveTrackerActivity;
import fr.nornetor.services.shortcuts.ShortcutActionStopLiveTrackerActivity;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NativeShortcutManager implements ShortcutManager {

    /**
     * Used for resources, intents and the shortcut manager; its application context is cast to App
     * in inject.
     */
    public Context context;

    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public UserPlaceRepository userPlaceRepository;

    public void inject() {
        App app = (App)context.getApplicationContext();
        app.getDirectInjector().inject(this);
    }

    public NativeShortcutManager(Context context) {
        this.context = context;
        inject();
    }

    @Override
    public void updateShortcuts() {

        try {
            // Shortcuts are only built on API 26 and above; on older releases the method does
            // nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                List<ShortcutInfoCompat> shortcuts = new ArrayList<>();

                // The two checks are opposite, so exactly one tracker entry is added; with
                // tracking running, for example, only the stop entry is added.
                if (liveTrackerManager.isStarted()) {
                    shortcuts.add(getShortcut(ShortcutActionStopLiveTrackerActivity.class, context.getString(R.string.livetracker_action_stop), context.getString(R.string.livetracker_action_stop), R.drawable.ic_record_stop_full));
                }
                if (!liveTrackerManager.isStarted()) {
                    shortcuts.add(getShortcut(ShortcutActionStartLiveTrackerActivity.class, context.getString(R.string.livetracker_action_start), context.getString(R.string.livetracker_action_start), R.drawable.ic_record_full));
                }
                // Home and work entries open the app's launch activity with a data URI naming the
                // place, not a dedicated activity.
                if (userPlaceRepository.getHome() != null) {
                    Uri data = Uri.parse("nornetor.favorite.home:HOME");
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.setData(data);
                    IconCompat iconCompat = IconCompat.createWithResource(context, R.drawable.ic_shortcut_home);
                    shortcuts.add(getShortcut(intent, context.getString(R.string.poi_userPlace_home), context.getString(R.string.poi_userPlace_home), iconCompat));
                }
                if (userPlaceRepository.getWork() != null) {
                    Uri data = Uri.parse("nornetor.favorite.work:WORK");
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.setData(data);
                    IconCompat iconCompat = IconCompat.createWithResource(context, R.drawable.ic_shortcut_work);
                    shortcuts.add(getShortcut(intent, context.getString(R.string.poi_userPlace_work), context.getString(R.string.poi_userPlace_work), iconCompat));
                }

                // Existing dynamic shortcuts are cleared before the permission check, so without
                // the permission the launcher keeps none rather than old ones.
                ShortcutManagerCompat.removeAllDynamicShortcuts(context);
                if (hasNeededPermissions()) {
                    ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts);
                }
            }
        } catch (Exception e) {
            // Any failure while building or publishing is passed to the shared handler and does
            // not reach the caller.
            ExceptionsHandler.handle(e);
        }

    }

    /**
     * Returns false only on API 29 and above when background location is missing; below API 29 it
     * always returns true.
     */
    public boolean hasNeededPermissions() {

        // If we are in a >= API 29 app, we'd need to have the ACCESS_BACKGROUND_LOCATION permission
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            List<String> permissions = new ArrayList<>();
            permissions.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            if (PermissionsUtils.isMissingPermissions(context, permissions)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The id is the class's fully qualified name. The flags start the target in a new task and
     * clear any task it already had.
     */
    public ShortcutInfoCompat getShortcut(Class activityClass, String shortLabel, String longLabel, int icon) {
        String id = activityClass.getName();
        Intent intent = new Intent(context, activityClass);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, icon))
                .setIntent(intent)
                .build();

        return shortcut;
    }

    /**
     * The caller's intent is changed in place, because its action and flags are overwritten. The
     * short label doubles as the shortcut id.
     */
    public ShortcutInfoCompat getShortcut(Intent intent, String shortLabel, String longLabel, IconCompat icon) {
        String id = shortLabel;
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(icon)
                .setIntent(intent)
                .build();

        return shortcut;
    }
}
