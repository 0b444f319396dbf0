/*
 * RxJava error consumer for MomentDetailActivity whose branches both post their work to the UI
 * thread. The emitted value is cast to Throwable in every branch, so a value of any other type
 * raises ClassCastException.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.reactivex.functions.Consumer;


public final class MomentDetailErrorHandler implements Consumer {
    public final int action;

    public final MomentDetailActivity activity;

    public MomentDetailErrorHandler(MomentDetailActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        int action = this.action;
        MomentDetailActivity act = this.activity;
        switch (action) {
            // Action 0 disregards the error and runs MomentDetailRefreshTask action 0, which
            // finishes the activity.
            case 0: {
                Throwable throwable = (Throwable) value;
                int[] ids = MomentDetailActivity.imageViewIds;
                act.getClass();
                act.runOnUiThread(new MomentDetailRefreshTask(act, 0));
                break;
            }
            // Every other action forwards the Throwable to MomentDetailErrorTask action 1.
            default: {
                Throwable throwable = (Throwable) value;
                int[] ids = MomentDetailActivity.imageViewIds;
                act.getClass();
                act.runOnUiThread(new MomentDetailErrorTask(act, throwable, 1));
                break;
            }
        }

    }
}
