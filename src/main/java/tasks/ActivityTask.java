/*
 * Wraps one deferred moments-screen step as a Runnable. The constructor stores a kind code, the
 * screen and a value, and run casts both to the types that kind expects before acting, so a
 * mismatched pair throws ClassCastException.
 */
package tasks;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

/**
 * Posted action on a moments screen with a value; kind selects it: 5, a request of the moments
 * feed failed (the waiting state ends, the error's message is shown); 6, my moments' profile
 * header is filled from the loaded profile.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object value;

    public ActivityTask(int kind, Object activity, Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                MomentsActivity activity = (MomentsActivity) this.activity;
                Throwable e = (Throwable) value;
                activity.cancelWaiting();
                // Falls back to the network-unavailable string when the throwable or its message
                // is null, so a toast is shown either way.
                activity.toast(e != null && e.getMessage() != null ? e.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
            }
            case 6:
                // The static applyProfile does the filling, and the value must be an AppApiResult.
                MyMomentsActivity.applyProfile((MyMomentsActivity) activity, (AppApiResult) value);
                return;
        }
    }
}
