package permission;

import java.util.List;

/**
 * With a mixed result both methods run, onGranted first.
 */
public interface PermissionCallback {
    /**
     * @param permissions the granted ones
     * @param allGranted  whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param permissions  the denied ones
     * @param doNotAskAgain whether the system no longer asks (only the settings page can grant)
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
