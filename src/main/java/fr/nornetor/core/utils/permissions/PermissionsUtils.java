/*
 * Checks runtime permissions through ContextCompat, either one by one or over a list, and reports
 * which are not granted.
 */
package fr.nornetor.core.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    private PermissionsUtils() {
        // Prevent instantiation
    }

    /**
     * Null or empty entries are skipped and never appear in the result. A missing permission
     * listed twice is returned twice. The list itself must not be null.
     */
    public static List<String> missingPermissions(Context context, List<String> permissions) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!Strings.isNullOrEmpty(permission) && !hasPermissions(context, permission)) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    public static boolean hasPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when at least one non-empty entry is not granted; an empty list gives false.
     */
    public static boolean isMissingPermissions(Context context, List<String> permissions) {
        return !missingPermissions(context, permissions).isEmpty();
    }

}
