/*
 * Saves the visibility, comment and like settings of one moment from a dialog's three check flags.
 * On click it writes the flags into the shared MomentPermissions object, locks the dialog, and
 * sends the update on an IO thread with results delivered on the main thread.
 * PermissionResultConsumer gets the dialog and the success runnable, and the error handler gets
 * the dialog.
 */
package app.moments;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners2.GeneralActionCallback;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.moment.MomentPermissions;

import network.RequestManager;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public final class PermissionSaveListener implements android.view.View.OnClickListener {
    public final long postId;
    /**
     * Three flags read by index: 0 for visibility, 1 for comments, 2 for likes.
     */
    public final boolean[] visibilityFlags;
    public final MomentPermissions permissions;
    public final AlertDialog dialog;
    public final CompositeDisposable disposables;
    public final Activity activity;
    public final java.lang.Runnable onSuccess;

    public PermissionSaveListener(long postId, Activity activity, AlertDialog dialog, MomentPermissions permissions, CompositeDisposable disposables, java.lang.Runnable onSuccess, boolean[] visibilityFlags) {
        this.permissions = permissions;
        this.visibilityFlags = visibilityFlags;
        this.dialog = dialog;
        this.disposables = disposables;
        this.postId = postId;
        this.onSuccess = onSuccess;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long postId = this.postId;
        boolean[] flags = visibilityFlags;
        // Each set flag maps to 0 and each clear one to 1; for example, flags true, false, true
        // give visibility 0, allowComment "1" and allowLike "0".
        Integer visibility = !flags[0] ? 1 : 0;
        MomentPermissions permissions = this.permissions;
        // The permissions object is changed in place before the request, so it holds the new
        // values even if the save fails.
        permissions.visibility = visibility;
        permissions.allowComment = flags[1] ? "0" : "1";
        permissions.allowLike = !flags[2] ? "1" : "0";
        AlertDialog dialog = this.dialog;
        // lock the dialog while the request is running
        dialog.getButton(-1).setEnabled(false);
        dialog.setCancelable(false);
        // -1 and -2 are the positive and negative buttons; getButton needs the dialog to be
        // showing already.
        dialog.getButton(-2).setEnabled(false);
        Observable request = RequestManager.getInstance().api
                .updatePermissions(postId, permissions.visibility, permissions.allowComment, permissions.allowLike)
                .compose(ApiResultMapper.unwrapVoid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Activity activity = this.activity;
        PermissionResultConsumer onResult = new PermissionResultConsumer(dialog, onSuccess, 1, activity);
        GeneralActionCallback onError = new GeneralActionCallback(2, dialog, activity);
        LambdaObserver observer = new LambdaObserver<>(onResult, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }
}
