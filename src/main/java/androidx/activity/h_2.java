/*
 * Wraps one of two screen actions as a Runnable. The kind chosen at construction decides both what
 * run() does and which type target must have.
 */
package androidx.activity;

import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

/**
 * Posted action on one target; kind selects it. Only the kinds the app posts are here: 8, a call
 * message arrived and the call history schedules its refresh; 9, the moments album pick opens the post screen.
 */
public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // target is cast per kind, so pairing a kind with the wrong target type throws
        // ClassCastException when run. Other kinds do nothing.
        switch (kind) {
            case 8:
                ((CallHistoryFragment) target).scheduleRefresh();
                return;
            case 9:
                MomentsActivity activity = (MomentsActivity) target;
                // Starts PostMomentActivity through the activity's photoPickerLauncher, so its
                // result returns to the callback registered for that launcher.
                activity.photoPickerLauncher.launch(new android.content.Intent(activity, PostMomentActivity.class));
                return;
        }
    }
}
