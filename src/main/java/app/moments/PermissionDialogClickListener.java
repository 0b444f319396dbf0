/*
 * Dialog click handler for a moment's permissions. A click with value 1 runs onRevoke. Any other
 * value fetches the moment's current permissions: the request is unwrapped by ApiResultMapper,
 * runs on the io scheduler and delivers on the main thread. There, PermissionsResultConsumer opens
 * the edit dialog, and ResultDispatcher with code 11 handles errors.
 */
package app.moments;

import android.app.Activity;
import android.content.DialogInterface;


import app.notify.ResultDispatcher;

import com.lorvovo.chat.api.ApiResultMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.openim.android.ouicore.base.BaseActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import network.RequestManager;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final Runnable onRevoke;
    public final CompositeDisposable disposables;
    public final long momentId;
    public final Activity activity;
    public final Runnable onSuccess;

    public PermissionDialogClickListener(long momentId, BaseActivity activity,
                                  CompositeDisposable disposables, Runnable onRevoke, Runnable onSuccess) {
        this.onRevoke = onRevoke;
        this.disposables = disposables;
        this.momentId = momentId;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        CompositeDisposable disposables = this.disposables;
        long momentId = this.momentId;
        Activity activity = this.activity;
        Runnable onSuccess = this.onSuccess;
        // This compares the raw value 1, not a DialogInterface.BUTTON_ constant (those are
        // negative, e.g. BUTTON_POSITIVE is -1). So 1 matches the second row of an item-list
        // dialog, not a button.
        if (w == 1) {
            onRevoke.run();
            return;
        }
        Observable request =
                RequestManager.instance().api.permissions(momentId)
                        .compose(ApiResultMapper.unwrap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        PermissionsResultConsumer consumer = new PermissionsResultConsumer(activity, disposables, momentId, onSuccess);
        ResultDispatcher dispatcher = new ResultDispatcher(activity, 11);
        // The observer gets empty completion and subscribe actions, so only the success and error
        // paths do work.
        LambdaObserver observer = new LambdaObserver<>(consumer, dispatcher, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        // Keeping the observer in the shared CompositeDisposable means clearing that bag cancels
        // the request, and the consumer is then not called.
        disposables.add(observer);
    }
}
