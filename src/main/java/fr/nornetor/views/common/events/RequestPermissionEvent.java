package fr.nornetor.views.common.events;

import java.util.List;

/**
 * Posted to have the main activity ask the system for permissions. The answer comes back to the
 * screen on top through onRequestPermissionsResult with requestCode.
 */
public class RequestPermissionEvent {

    public static final int REQUEST_CODE = 1001;

    public String[] permissions;
    public int requestCode = REQUEST_CODE;

    public RequestPermissionEvent(List<String> permissions) {
        this.permissions = permissions.toArray(new String[0]);
    }
}
