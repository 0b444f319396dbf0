/*
 * Puts a task behind Android runtime permissions. safeGo first checks which of the constructor's
 * permissions are missing, and if none are, the listener runs at once. Otherwise it registers a
 * one-off launcher on the activity's result registry and shows the system dialog. The answer
 * becomes onGranted or onDeniedPart, and the launcher then unregisters itself.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a task once a set of runtime permissions is granted, asking for the missing ones first.
 */
public class HasPermissions {
    /**
     * Gives each registration a fresh key such as "HasPermissions#3", so overlapping requests
     * never replace each other's callbacks.
     */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public interface OnGrantedListener {
        void onGranted();

        /** Some permissions were refused; never: the system will not ask for them again. */
        default void onDeniedPart(List<String> deniedList, boolean never) {
        }
    }

    private final Context context;
    private final String[] permissions;

    public HasPermissions(Context context, String... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    private List<String> missing() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Calls listener.onGranted() at once when every permission is held; else asks for the missing
     * ones (from an activity) and calls onGranted() or onDeniedPart() with the answer.
     */
    public void safeGo(OnGrantedListener listener) {
        List<String> denied = missing();
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Without an activity there is no registry to ask through, so the missing permissions are
        // reported as refused, with never set to false.
        if (!(context instanceof ComponentActivity)) {
            listener.onDeniedPart(denied, false);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        // A one-element list lets the callback reach the launcher that register returns, because
        // the lambda is built before that value exists.
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register("HasPermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering first makes each launcher single-use and frees its registry
                    // key.
                    launcher.get(0).unregister();
                    List<String> refused = new ArrayList<>();
                    boolean never = false;
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!Boolean.TRUE.equals(entry.getValue())) {
                            refused.add(entry.getKey());
                            // never becomes true if any refused permission has no rationale to
                            // show; the listener reads this as the system not prompting again.
                            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey());
                        }
                    }
                    if (refused.isEmpty()) {
                        listener.onGranted();
                    } else {
                        listener.onDeniedPart(refused, never);
                    }
                }));
        // Only the missing permissions are requested, so permissions already held are absent from
        // the result and are never counted as refused.
        launcher.get(0).launch(denied.toArray(new String[0]));
    }
}
