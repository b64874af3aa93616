package lib.permission.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the runtime-permission library, which no registry serves: permissions already
 * granted answer at once; the others are requested from the system for real, and the listener
 * hears the outcome.
 */
public class PermissionRequest {

    private static int requests;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // Needs an activity context: any other Context fails here with a ClassCastException.
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                "permission_request_" + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    deliver(listener, result);
                });
        ((ActivityResultLauncher<String[]>) launcher[0]).launch(missing.toArray(new String[0]));
    }

    private void deliver(PermissionListener listener, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            boolean ok = result.containsKey(name) ? Boolean.TRUE.equals(result.get(name))
                    : ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(name);
        }
        listener.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            listener.onDenied(denied, false);
        }
    }
}
