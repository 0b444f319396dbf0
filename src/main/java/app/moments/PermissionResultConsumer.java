/*
 * Success consumer of a moment permissions request. For kind 1, it closes the dialog, shows a
 * short toast on the given activity and then runs onSuccess, so the owner reloads only after the
 * dialog is gone.
 */
package app.moments;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.functions.Consumer;

/**
 * Result of a moment permissions request; kind selects it. Only the kind the app uses is here: 1,
 * the permissions were saved (the dialog closes and the owner reloads).
 */
public final class PermissionResultConsumer implements Consumer<Object> {
    public final AlertDialog dialog;
    public final Runnable onSuccess;
    public final int kind;
    public final Activity activity;

    public PermissionResultConsumer(AlertDialog dialog, Runnable onSuccess, int kind, Activity activity) {
        this.dialog = dialog;
        this.onSuccess = onSuccess;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object ok) {
        switch (kind) {
            case 1:
                dialog.dismiss();
                Toast.makeText(activity, "权限已保存", Toast.LENGTH_SHORT).show();
                // onSuccess must be non-null here; it runs last, after the dismiss and the toast.
                onSuccess.run();
                return;
        }
    }
}
