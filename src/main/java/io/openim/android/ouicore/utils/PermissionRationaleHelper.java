/*
 * Puts an explanation dialog in front of runtime permission requests. Each entry point checks the
 * permissions first and runs the task straight away when all are held. Otherwise it shows a
 * ConfirmDialog with a message explaining the need. The dialog's confirm button hands over to
 * HasPermissions, which asks the system and goes on only when everything is granted.
 */
package io.openim.android.ouicore.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.widget.ConfirmDialog;

/**
 * Says why a permission is needed before the system asks for it. The task runs at once when the
 * permissions are already held, else after the user allows them.
 */
public class PermissionRationaleHelper {

    public static void runWithCameraRationale(AppCompatActivity activity, HasPermissions.OnGrantedListener listener) {
        String[] permissions = {Manifest.permission.CAMERA};
        if (allGranted(activity, permissions)) {
            listener.onGranted();
            return;
        }
        // The camera variant reports through the listener, so the caller also hears about a
        // refusal: cancelling the dialog reports the camera permission as refused, with never set
        // to false.
        showRationale(activity, R.string.permission_rationale_camera, v -> requestWithRationale(activity, listener, v),
                v -> listener.onDeniedPart(Arrays.asList(permissions), false));
    }

    public static void runWithCameraAndMicRationale(AppCompatActivity activity, Runnable task) {
        run(activity, R.string.permission_rationale_camera_mic, task, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void runWithRecordAudioRationale(AppCompatActivity activity, Runnable task) {
        run(activity, R.string.permission_rationale_record_audio, task, Manifest.permission.RECORD_AUDIO);
    }

    public static void runWithImageGalleryRationale(AppCompatActivity activity, Runnable task) {
        // From Android 13, reading the gallery needs separate image and video media permissions;
        // earlier versions use the single external storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            run(activity, R.string.permission_rationale_album, task, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            run(activity, R.string.permission_rationale_album, task, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static void runWithMediaSaveRationale(AppCompatActivity activity, Runnable task) {
        // From Android 10 files are saved through MediaStore, which needs no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            task.run();
            return;
        }
        run(activity, R.string.permission_rationale_save_media, task, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The rationale's button for the camera: asks for it and reports to the listener. */
    public static void requestWithRationale(AppCompatActivity activity, HasPermissions.OnGrantedListener listener, View view) {
        new HasPermissions(activity, Manifest.permission.CAMERA).safeGo(listener);
    }

    /** Same as {@link #requestWithRationale}; the name some click dispatchers call. */
    public static void a(AppCompatActivity activity, HasPermissions.OnGrantedListener listener, View view) {
        requestWithRationale(activity, listener, view);
    }

    /** The rationale's button: asks for the permissions and runs the task once they are granted. */
    public static void b(AppCompatActivity activity, String[] permissions, Runnable task, View view) {
        // The task runs only from onGranted. A partial refusal falls to the listener's default
        // onDeniedPart, which does nothing, so the task is simply not run.
        new HasPermissions(activity, permissions).safeGo(task::run);
    }

    private static void run(AppCompatActivity activity, int messageRes, Runnable task, String... permissions) {
        if (allGranted(activity, permissions)) {
            task.run();
            return;
        }
        // No cancel listener is attached, so the caller is not told when the user declines.
        showRationale(activity, messageRes, v -> b(activity, permissions, task, v), null);
    }

    /**
     * A single missing permission is enough to show the dialog even if the others are held;
     * HasPermissions later asks only for the missing ones.
     */
    private static boolean allGranted(AppCompatActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void showRationale(AppCompatActivity activity, int messageRes, View.OnClickListener onAllow,
                                      View.OnClickListener onCancel) {
        // A dialog cannot be shown on a finishing or destroyed activity, so the request is dropped
        // and neither the task nor the listener is called.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity)
                .setDialogMessage(messageRes)
                .setConfirmButton(activity.getString(R.string.permission_rationale_go_authorize), onAllow);
        if (onCancel != null) {
            dialog.setCancelButton(onCancel);
        }
        dialog.show();
    }
}
