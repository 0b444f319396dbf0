/*
 * Serves the device-lock code screen in two ways. As the code field's finish listener it submits
 * the close request once a four-character code is entered, and as an Rx error consumer it toasts
 * the failure.
 */
package app.listeners2;

import android.text.TextUtils;

import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.jieqiunvshen.app.R;

import io.reactivex.functions.Consumer;
import io.openim.android.ouicore.widget.CodeEditText;

public final class DeviceLockVerifyListener implements CodeEditText.OnTextFinishListener, Consumer<Throwable> {
    private final DeviceLockVerifyCodeActivity activity;

    public DeviceLockVerifyListener(DeviceLockVerifyCodeActivity activity) {
        this.activity = activity;
    }
    @Override public final void accept(Throwable e) {
        String msg = e.getMessage();
        if (e instanceof AppApiException) {
            msg = ((AppApiException) e).getMessage();
        }
        // A null message falls back to the device_lock_verify_fail string.
        activity.toast(msg == null ? activity.getString(R.string.device_lock_verify_fail) : msg);
    }
    @Override public final void onTextFinish(CharSequence s, int start) {
        // Submits only when a phone number is known and exactly four characters were entered. For
        // example, "123" and "12345" are ignored, and so is any code while phoneNumber is empty.
        if (!TextUtils.isEmpty(activity.phoneNumber) && s != null && s.length() == 4) {
            activity.submitCloseRequest(s.toString());
        }
    }
}
