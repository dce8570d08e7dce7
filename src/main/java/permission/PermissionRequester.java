/*
 * Checks a list of Android permissions and, when some are missing, adds a headless RequestFragment
 * to the activity to ask for them. The fragment first opens the system settings page for each
 * missing special permission, WRITE_SETTINGS and MANAGE_EXTERNAL_STORAGE, one at a time. It then
 * shows the runtime dialog for the remaining normal ones. Finally it re-checks every permission
 * and reports to the PermissionCallback. isGranted and settingsIntent are shared by the requester
 * and the fragment, so both treat special permissions the same way.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions for an activity and reports the granted and the denied ones to a
 * PermissionCallback. WRITE_SETTINGS and MANAGE_EXTERNAL_STORAGE are granted on a system settings
 * page, the others in the system dialog.
 */
public class PermissionRequester {
    private static final String TAG = "permission.PermissionRequester";
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequester permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * An empty list counts as all granted, giving onGranted(empty list, true). When everything is
     * already held, the callback runs synchronously and no fragment is added.
     */
    public void request(PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isGranted(activity, permission);
        }
        if (allGranted) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // The activity must be a FragmentActivity, otherwise the cast throws ClassCastException.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Runs onGranted when every permission is held or the user grants them all, else onDenied;
     * either may be null.
     */
    public static void request(Activity activity, Runnable onGranted, Runnable onDenied, String... permissions) {
        PermissionRequester requester = new PermissionRequester(activity);
        for (String permission : permissions) {
            requester.permission(permission);
        }
        requester.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                // When only some permissions are granted, onGranted arrives with allGranted false
                // and is ignored here, and the onDenied call that follows runs the denied
                // runnable.
                if (allGranted && onGranted != null) onGranted.run();
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                if (onDenied != null) onDenied.run();
            }
        });
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            // Below API 23 this permission needs no user grant, so it counts as held;
            // MANAGE_EXTERNAL_STORAGE is treated the same way below API 30.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the settings page where the permissions can be granted: the special page of a single
     * special permission, otherwise the app's details page.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // Only a list of exactly one permission selects a special page. A null list, several
        // permissions or a single normal permission open the app's details page.
        String special = permissions != null && permissions.size() == 1 ? permissions.get(0) : null;
        activity.startActivity(settingsIntent(activity, special));
    }

    private static boolean isSpecial(String permission) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    private static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    /**
     * Invisible fragment that runs one request and reports the result.
     */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        PermissionCallback callback;
        private boolean started;
        /**
         * Both launchers are registered in field initializers, during construction, because
         * AndroidX requires registration before the fragment is started.
         */
        private final ActivityResultLauncher<String[]> dialogLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> report());
        private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> askNext());
        /**
         * Index just after the last special permission whose settings page was opened, so each
         * special permission is offered at most once.
         */
        private int next;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated without its request (activity restarted): nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // onStart runs again whenever the activity comes back to the foreground, for example
            // after a settings page; the flag keeps the request from restarting.
            if (started || callback == null) return;
            started = true;
            askNext();
        }

        private void askNext() {
            List<String> asked = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                String permission = permissions.get(i);
                // Trace for [CAMERA, WRITE_SETTINGS, MANAGE_EXTERNAL_STORAGE], none held. The
                // first call sets next=2 and opens the WRITE_SETTINGS page. On return it skips
                // index 1 and opens the next page with next=3. On the third call it launches the
                // dialog for [CAMERA].
                if (isSpecial(permission) && i >= next && !isGranted(requireContext(), permission)) {
                    next = i + 1;
                    settingsLauncher.launch(settingsIntent(requireContext(), permission));
                    return;
                }
                if (!isSpecial(permission) && !isGranted(requireContext(), permission)) asked.add(permission);
            }
            // Reached once no special permission is left to show. The dialog result always leads
            // to report.
            dialogLauncher.launch(asked.toArray(new String[0]));
        }

        private void report() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (String permission : permissions) {
                if (isGranted(requireContext(), permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // Special permissions are excluded because the rationale check does not apply
                    // to them. One denied normal permission without a rationale is enough to set
                    // the flag.
                    doNotAskAgain |= !isSpecial(permission) && !shouldShowRequestPermissionRationale(permission);
                }
            }
            PermissionCallback target = callback;
            // The callback is cleared before reporting, so the fragment cannot report twice.
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A mixed result calls both methods: onGranted with allGranted false, then onDenied.
            if (!granted.isEmpty()) target.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) target.onDenied(denied, doNotAskAgain);
        }
    }
}
