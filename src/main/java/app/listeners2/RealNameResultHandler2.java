/*
 * Consumer for the real-name screen's profile request, chosen by mode. Mode 0 is the error path:
 * it stops the waiting state and toasts the Throwable's message, or the send_fail string when the
 * Throwable is null. Any other mode passes the ProfileData to the static
 * RealNameActivity.applyProfile.
 */
package app.listeners2;

import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.jieqiunvshen.app.R;

public final class RealNameResultHandler2 implements io.reactivex.functions.Consumer {
    public final int mode;
    public final RealNameActivity activity;

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                final Throwable th = (Throwable) obj;
                final RealNameActivity realNameActivity = activity;
                final int defaultCode = RealNameActivity.defaultCode;
                realNameActivity.cancelWaiting();
                // A non-null Throwable whose getMessage returns null passes that null to toast
                // unchanged; the send_fail fallback covers only a null Throwable.
                String message = th != null ? th.getMessage() : realNameActivity.getString(R.string.send_fail);
                realNameActivity.toast(message);
                break;
            }
            default: {
                RealNameActivity.applyProfile(activity, (ProfileData) obj);
                break;
            }
        }
    }

    public RealNameResultHandler2(final RealNameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
