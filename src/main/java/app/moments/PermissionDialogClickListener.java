package app.moments;

import android.app.Activity;
import android.content.DialogInterface;

import app.notify.ResultDispatcher;

import com.lorvovo.chat.api.ApiResultMapper;

import disposables.DisposableBag;
import io.openim.android.ouicore.base.BaseActivity;
import mainthread.MainScheduler;
import network.RequestManager;
import observers.ResultObserver;
import reactive.ApiObservable;
import schedulers.SchedulerHolder;

/**
 * Button handler for a moment's permission dialog. Button index 1 runs onRevoke. Any other button
 * fetches the current permissions and passes them to PermissionsResultConsumer.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final Runnable onRevoke;
    public final DisposableBag disposables;
    public final long momentId;
    public final Activity activity;
    public final Runnable onSuccess;

    public PermissionDialogClickListener(long momentId, BaseActivity activity,
                                  DisposableBag disposables, Runnable onRevoke, Runnable onSuccess) {
        this.onRevoke = onRevoke;
        this.disposables = disposables;
        this.momentId = momentId;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        DisposableBag disposables = this.disposables;
        long momentId = this.momentId;
        Activity activity = this.activity;
        Runnable onSuccess = this.onSuccess;
        // Index 1 returns before any request is built, so onRevoke never starts a network call
        // here.
        if (w == 1) {
            onRevoke.run();
            return;
        }
        // The request runs on the io scheduler and delivers on the main thread, because the
        // consumer builds and shows a dialog.
        ApiObservable request =
                RequestManager.instance().api.permissions(momentId)
                        .map(ApiResultMapper.unwrap())
                        .subscribeOn(SchedulerHolder.io)
                        .observeOn(MainScheduler.get());
        PermissionsResultConsumer consumer = new PermissionsResultConsumer(activity, disposables, momentId, onSuccess);
        ResultDispatcher dispatcher = new ResultDispatcher(activity, 11);
        ResultObserver observer = new ResultObserver<>(consumer, dispatcher);
        request.subscribe(observer);
        // Putting the observer in the bag lets whoever owns the bag cancel the request while it is
        // in flight.
        disposables.add(observer);
    }
}
