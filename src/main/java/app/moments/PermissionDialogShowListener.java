/*
 * Runs when the permission dialog appears and replaces the click handling of its positive button
 * with a PermissionSaveListener. That listener gets the moment id, the dialog, the loaded
 * permissions, the shared checkbox array and the callbacks.
 */
package app.moments;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorvovo.chat.api.moment.MomentPermissions;

import io.reactivex.disposables.CompositeDisposable;

public final class PermissionDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final MomentPermissions permissions;
    public final boolean[] checkedStates;
    public final CompositeDisposable disposables;
    public final long momentId;
    public final Runnable onSaved;
    public final Activity activity;

    /**
     * The order differs from the fields: moment id and activity come first, and the checkbox array
     * comes last.
     */
    public PermissionDialogShowListener(long momentId, Activity activity, AlertDialog dialog_, MomentPermissions perms,
                                 CompositeDisposable bag, Runnable task, boolean[] bs) {
        this.dialog = dialog_;
        this.permissions = perms;
        this.checkedStates = bs;
        this.disposables = bag;
        this.momentId = momentId;
        this.onSaved = task;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface d_) {
        MomentPermissions permissions = this.permissions;
        boolean[] checkedStates = this.checkedStates;
        CompositeDisposable disposables = this.disposables;
        long momentId = this.momentId;
        Runnable onSaved = this.onSaved;
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        // This is done in onShow because AlertDialog's buttons exist only once it is shown;
        // getButton returns null before that. Setting the listener on the button itself bypasses
        // the dialog's own close-on-click, so the dialog stays open unless PermissionSaveListener
        // closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new PermissionSaveListener(momentId, activity, dialog, permissions, disposables,
                        onSaved, checkedStates));
    }
}
