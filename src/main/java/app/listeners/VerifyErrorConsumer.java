/*
 * Error handler for the device lock requests. Every branch dismisses the loading dialog and shows
 * text that errorMessage builds from a string resource and the throwable. Selector 0 uses the
 * open-fail string, and any other selector uses the verify-fail string.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class VerifyErrorConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final OneClickVerifyActivity activity;

    public VerifyErrorConsumer(OneClickVerifyActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int selector = this.selector;
        OneClickVerifyActivity activity = this.activity;
        switch (selector) {
            case 0:
                // VerifyButtonListener uses this branch as the error path of its close-device-lock
                // request.
                Throwable error = (Throwable) obj;
                activity.loadingDialog.dismiss();
                activity.toast(activity.errorMessage(R.string.device_lock_open_fail, error));
                return;
            default:
                // Same steps as the branch above; only the fallback resource differs.
                Throwable verifyError = (Throwable) obj;
                activity.loadingDialog.dismiss();
                activity.toast(activity.errorMessage(R.string.device_lock_verify_fail, verifyError));
        }
    }
}
