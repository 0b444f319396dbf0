/*
 * RxJava consumer of a Boolean result for one moment in the moments list; it posts a runnable on
 * the UI thread carrying the list position, the activity, the moment and the result.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.reactivex.functions.Consumer;

public final class MomentLikeHandler implements Consumer {
    public final int mode;
    public final MomentsActivity activity;
    public final MomentDraft2 moment;
    public final int position;

    public MomentLikeHandler(MomentsActivity activity, MomentDraft2 moment, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public final void accept(Object o) {
        // Mode 0 uses MomentToggleRunnable, and any other mode uses MomentSwitchRunnable with the
        // same arguments.
        switch (mode) {
            case 0: {
                Boolean result = (Boolean) o;
                activity.runOnUiThread(new MomentToggleRunnable(position, activity, moment, result));
                return;
            }
            default: {
                Boolean result = (Boolean) o;
                activity.runOnUiThread(new MomentSwitchRunnable(position, activity, moment, result));
                return;
            }
        }
    }
}
