/*
 * RxJava consumer for the server reply to closing the device lock from the one-click verify
 * screen. Mode 0 is the error path: it takes a Throwable and toasts a message built with the
 * verify-fail string. Any other mode takes an AppApiResult. On success it clears the lock locally,
 * opens the success screen and finishes the verify screen; otherwise it toasts the server message
 * or a fallback. Both paths dismiss the wait dialog first.
 */
package app.listeners2;

import android.content.Intent;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class DeviceLockResultHandler implements io.reactivex.functions.Consumer {
    public final int mode;
    public final OneClickVerifyActivity activity;

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                final Throwable th = (Throwable) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                String message = verifyActivity.errorMessage(R.string.device_lock_verify_fail, th);
                verifyActivity.toast(message);
                break;
            }
            default: {
                final AppApiResult appApiResult = (AppApiResult) obj;
                final OneClickVerifyActivity verifyActivity = activity;
                verifyActivity.waitDialog.dismiss();
                if (appApiResult != null && appApiResult.isSuccess()) {
                    // Runs only when the result is non-null and isSuccess is true, and it comes
                    // before the screen switch.
                    DeviceLockActivity.disableDeviceLock(verifyActivity);
                    verifyActivity.startActivity(new Intent(verifyActivity, DeviceLockSuccessActivity.class));
                    verifyActivity.finish();
                    break;
                }
                // A null result, or a failure that carries no message, falls back to the
                // device_lock_open_fail string.
                verifyActivity.toast(appApiResult != null && appApiResult.getMsg() != null ? appApiResult.getMsg() : verifyActivity.getString(R.string.device_lock_open_fail));
                break;
            }
        }
    }

    public DeviceLockResultHandler(final OneClickVerifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
