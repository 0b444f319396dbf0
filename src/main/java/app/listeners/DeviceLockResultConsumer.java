/*
 * RxJava Consumer whose input type depends on the selector: cases 0 and 1 take an AppApiResult,
 * and any other selector takes a Throwable. Every branch first dismisses the activity's loading
 * dialog. A non-null, successful result turns the device lock off locally, opens the success
 * screen and finishes the verify screen. Otherwise the user sees the server message or a fallback
 * string. VerifyButtonListener uses selector 0 as the success handler of its close-device-lock
 * request.
 */
package app.listeners;

import android.content.Intent;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class DeviceLockResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * The selector must match what the stream emits; a result where a Throwable is expected fails
     * the cast.
     */
    public final int selector;
    public final OneClickVerifyActivity activity;

    public DeviceLockResultConsumer(OneClickVerifyActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int selector = this.selector;
        OneClickVerifyActivity activity = this.activity;
        switch (selector) {
            case 0:
                AppApiResult appApiResult = (AppApiResult) obj;
                activity.loadingDialog.dismiss();
                if (appApiResult != null && appApiResult.isSuccess()) {
                    // The local lock is disabled before navigation, so the success screen opens
                    // with the lock already off.
                    DeviceLockActivity.disableDeviceLock(activity);
                    activity.startActivity(new Intent(activity, DeviceLockSuccessActivity.class));
                    activity.finish();
                    return;
                }
                // A null result or a result with no message both fall back to the open-fail
                // string.
                activity.toast(appApiResult != null && appApiResult.getMsg() != null ? appApiResult.getMsg() : activity.getString(R.string.device_lock_open_fail));
                return;
            case 1:
                AppApiResult verifyResult = (AppApiResult) obj;
                activity.loadingDialog.dismiss();
                if (verifyResult == null || !verifyResult.isSuccess()) {
                    // Case 1 is the same flow as case 0 with the checks reversed, but its fallback
                    // text is the verify-fail string.
                    activity.toast(verifyResult != null && verifyResult.getMsg() != null ? verifyResult.getMsg() : activity.getString(R.string.device_lock_verify_fail));
                    return;
                } else {
                    DeviceLockActivity.disableDeviceLock(activity);
                    activity.startActivity(new Intent(activity, DeviceLockSuccessActivity.class));
                    activity.finish();
                    return;
                }
            default:
                // Error branch: errorMessage gets the open-fail string resource together with the
                // throwable and builds the toast text.
                Throwable error = (Throwable) obj;
                activity.loadingDialog.dismiss();
                activity.toast(activity.errorMessage(R.string.device_lock_open_fail, error));
        }
    }
}
