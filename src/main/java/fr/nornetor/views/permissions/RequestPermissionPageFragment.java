/*
 * Shows one permission's page (background image, title, description) and handles its two buttons.
 * setMissingPermission resolves the Permission constant and fills the views. authorize does one of
 * three things: it posts a RequestPermissionEvent with the codes that are still missing, it opens
 * the battery-optimization exemption, or, when everything is already granted, it falls through to
 * notNow. notNow hands control back to the listener so the parent can move to the next page. A
 * subclass fills the view fields after inflation.
 */
package fr.nornetor.views.permissions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.utils.BatteryOptimisationUtils;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.common.events.RequestPermissionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestPermissionPageFragment extends BaseConstraintLayout {

    public ImageView imgBackground;

    public TextView txtTitle;

    public TextView txtDescription;

    public RequestPermissionActionListener listener;
    public Permission permission;

    public RequestPermissionPageFragment(Context context) {
        super(context);
    }

    public RequestPermissionPageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestPermissionPageFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // Skips until both the views are bound and the permission is set; the view-binding
        // callback also calls init, so whichever happens last fills the views.
        if (txtTitle != null && permission != null) {
            // init views
            imgBackground.setImageResource(permission.background);
            txtTitle.setText(appContext.getString(permission.title));
            txtDescription.setText(appContext.getString(permission.description));
        }
    }

    public void authorize() {
        List<String> permissionList;

        switch (permission) {
            case ACTIVITY_RECOGNITION:
            case ACCESS_BACKGROUND_LOCATION:
            case ACCESS_FINE_LOCATION:
                // Collects the main code plus its additional codes, then drops those already
                // granted. Example: for fine location with fine granted but coarse not, only
                // coarse is posted.
                permissionList = new ArrayList<>();
                permissionList.add(permission.code);
                permissionList.addAll(permission.additionalPermissions);
                Iterator<String> permissionIterator = permissionList.iterator();
                while (permissionIterator.hasNext()) {
                    String perm = permissionIterator.next();
                    if (PermissionsUtils.hasPermissions(appContext, perm)) {
                        permissionIterator.remove();
                    }
                }
                // When nothing remains, the page acts like Not now and lets the parent move on.
                if (!permissionList.isEmpty()) {
                    bus.post(new RequestPermissionEvent(permissionList));
                }
                else permissionsAlreadyAllowed();
                break;
            case REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                // When the app already ignores battery optimizations, nothing happens and the page
                // does not advance on its own.
                if (!BatteryOptimisationUtils.isIgnoringBatteryOptimizations(appContext)) {
                    BatteryOptimisationUtils.ignoreBatteryOptimiZations(uiContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The subclass override runs this on the main thread; the base version only advances like Not
     * now.
     */
    public void permissionsAlreadyAllowed() {
        notNow();
    }

    public void notNow() {
        // With no listener set, both Not now and the already-granted path do nothing.
        if (listener != null) {
            listener.notNow();
        }
    }

    public void setRequestPermissionActionListener(RequestPermissionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Throws IllegalArgumentException for a code that has no Permission constant, before any view
     * is touched.
     */
    public void setMissingPermission(String permission) {
        this.permission = Permission.getValueOf(permission);
        init();
    }
}
