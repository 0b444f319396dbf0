/*
 * Ends the waiting state on the My Moments screen and toasts an error text. Mode 0 falls back to a
 * fixed upload-failure text when no Throwable is given. Any other mode falls back to the
 * network-unavailable string resource.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

public final class MomentErrorToast implements Runnable {
    public final int mode;
    public final MyMomentsActivity activity;
    public final Throwable error;

    public MomentErrorToast(int i, MyMomentsActivity myMomentsActivity, Throwable th) {
        this.mode = i;
        this.activity = myMomentsActivity;
        this.error = th;
    }

    @Override
    public final void run() {
        String str;
        switch (this.mode) {
            case 0:
                // cancelWaiting runs before the toast, so the indicator is gone whichever text is
                // shown.
                this.activity.cancelWaiting();
                MyMomentsActivity myMomentsActivity = this.activity;
                Throwable th = this.error;
                // The fallback applies only when the Throwable itself is null; otherwise its
                // getMessage result is toasted as returned.
                if (th != null) {
                    str = th.getMessage();
                } else {
                    str = "上传失败";
                }
                myMomentsActivity.toast(str);
                return;
            default:
                this.activity.cancelWaiting();
                MyMomentsActivity myMomentsActivity2 = this.activity;
                Throwable th2 = this.error;
                if (th2 != null) {
                    str = th2.getMessage();
                } else {
                    str = myMomentsActivity2.getString(R.string.network_unavailable_tips);
                }
                myMomentsActivity2.toast(str);
                return;
        }
    }
}
