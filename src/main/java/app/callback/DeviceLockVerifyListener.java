/*
 * Serves the device-lock verify screen in two roles. Finishing input in the code field submits the
 * login, and as an RxJava Consumer it turns a failed login into a toast.
 */
package app.callback;

import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.CodeEditText;

import io.reactivex.functions.Consumer;

public final class DeviceLockVerifyListener implements CodeEditText.OnTextFinishListener, Consumer {
    public final DeviceLockSmsVerifyActivity activity;

    public DeviceLockVerifyListener(DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity) {
        this.activity = deviceLockSmsVerifyActivity;
    }

    @Override // io.openim.android.ouicore.widget.CodeEditText.OnTextFinishListener
    public final void onTextFinish(CharSequence charSequence, int i) {
        // The text and length arguments are ignored; only submitLogin on the activity is called.
        this.activity.submitLogin();
    }

    @Override // consumer.ResultConsumer
    public final void accept(Object ex) {
        // The cast assumes the stream delivers Throwables; any other object throws
        // ClassCastException here.
        Throwable th = (Throwable) ex;
        DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = this.activity;
        String string = th.getMessage();
        if (th instanceof AppApiException) {
            string = ((AppApiException) th).getMessage();
        }
        // A null message from either branch falls back to the login_failed_tip string.
        if (string == null) {
            string = deviceLockSmsVerifyActivity.getString(R.string.login_failed_tip);
        }
        deviceLockSmsVerifyActivity.toast(string);
    }
}
