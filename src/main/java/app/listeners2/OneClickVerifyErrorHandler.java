/*
 * Error consumer for the one-click verify screen's RxJava requests. Both modes dismiss the wait
 * dialog and toast a message built by errorMessage from the Throwable. Mode 0 passes the
 * device_lock_open_fail resource, and every other mode passes device_lock_verify_fail.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class OneClickVerifyErrorHandler implements io.reactivex.functions.Consumer {
    public final int mode;
    public final OneClickVerifyActivity activity;

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException for anything other than a Throwable, which is
                // what an RxJava error consumer receives.
                final Throwable th = (Throwable) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                String message = verifyActivity.errorMessage(R.string.device_lock_open_fail, th);
                verifyActivity.toast(message);
                break;
            }
            default: {
                final Throwable th = (Throwable) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                String message = verifyActivity.errorMessage(R.string.device_lock_verify_fail, th);
                verifyActivity.toast(message);
                break;
            }
        }
    }

    public OneClickVerifyErrorHandler(final OneClickVerifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
