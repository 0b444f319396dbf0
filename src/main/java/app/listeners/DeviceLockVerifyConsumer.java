/*
 * Consumer with the same two roles as DeviceLockResultConsumer, but with the selectors swapped.
 * Selector 0 handles a Throwable: it dismisses the loading dialog and shows a verify-fail error.
 * Any other selector handles an AppApiResult: success disables the lock, opens the success screen
 * and finishes the activity, and failure shows the server message.
 */
package app.listeners;

import android.content.Intent;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

public final class DeviceLockVerifyConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final OneClickVerifyActivity activity;

    public DeviceLockVerifyConsumer(OneClickVerifyActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int selector = this.selector;
        OneClickVerifyActivity activity = this.activity;
        switch (selector) {
            case 0:
                Throwable error = (Throwable) obj;
                activity.loadingDialog.dismiss();
                // The toast text comes from errorMessage, which gets the verify-fail resource and
                // the error.
                activity.toast(activity.errorMessage(R.string.device_lock_verify_fail, error));
                return;
            default:
                AppApiResult appApiResult = (AppApiResult) obj;
                activity.loadingDialog.dismiss();
                if (appApiResult != null && appApiResult.isSuccess()) {
                    DeviceLockActivity.disableDeviceLock(activity);
                    activity.startActivity(new Intent(activity, DeviceLockSuccessActivity.class));
                    activity.finish();
                    return;
                }
                // When the result is null or has no message, this branch falls back to the
                // open-fail string, not the verify-fail one.
                activity.toast(appApiResult != null && appApiResult.getMsg() != null ? appApiResult.getMsg() : activity.getString(R.string.device_lock_open_fail));
        }
    }
}
