/*
 * UI-thread runnable for MyMomentsActivity that clears the waiting state and toasts an error. Its
 * two kinds differ only in the fallback text used when no Throwable was given.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

/**
 * Runnable for My Moments Activity toast operations
 */
public final class MyMomentsToastRunnable implements Runnable {
    public final MyMomentsActivity activity;
    public final Throwable error;
    public final int kind;

    public MyMomentsToastRunnable(int kind, MyMomentsActivity activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyMomentsActivity myMomentsActivity = activity;
                // The waiting state is cleared first, so the busy indicator is gone before the
                // message appears.
                myMomentsActivity.cancelWaiting();
                Throwable failure = error;
                // Kind 0 falls back to the fixed upload-failed text when error is null.
                myMomentsActivity.toast(failure != null ? failure.getMessage() : "上传失败");
                return;
            }
            default: {
                MyMomentsActivity myMomentsActivity = activity;
                myMomentsActivity.cancelWaiting();
                Throwable failure = error;
                // Other kinds fall back to the network_unavailable_tips resource string.
                myMomentsActivity.toast(failure != null ? failure.getMessage() : myMomentsActivity.getString(R.string.network_unavailable_tips));
                return;
            }
        }
    }
}
