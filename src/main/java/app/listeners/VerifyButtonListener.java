/*
 * Click listener for the one-click verify screen. Selector 0 shows the verification code panel.
 * Any other selector shows the loading dialog and sends a close-device-lock request with RxJava.
 * The request runs on the io scheduler and its results come back on the main thread. Success goes
 * to DeviceLockResultConsumer with selector 0 and errors to VerifyErrorConsumer with selector 0;
 * each of them dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class VerifyButtonListener implements View.OnClickListener {
    public final int selector;
    public final OneClickVerifyActivity activity;

    public VerifyButtonListener(OneClickVerifyActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        OneClickVerifyActivity activity = this.activity;
        switch (selector) {
            case 0:
                activity.showVcPanel();
                return;
            default:
                activity.loadingDialog.show();
                // The arguments "1", null and null are passed to the API as they are; the
                // threading is set before subscribe, so the callbacks touch views on the main
                // thread.
                io.reactivex.Observable request = AppApiClient.getInstance().getProfileApi().closeDeviceLock("1", null, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The completion action and the subscribe hook are the library's empty ones, so
                // only the success and error paths do any work.
                io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(new DeviceLockResultConsumer(activity, 0), new VerifyErrorConsumer(activity, 0), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                request.subscribe(observer);
                // Keeping the observer in the activity's disposables lets the request be disposed
                // together with the others held there.
                activity.disposables.add(observer);
        }
    }
}
