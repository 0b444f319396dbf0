/*
 * Rx consumer for MomentDetailActivity that posts each result to the UI thread by type. Types 0
 * and 1 receive a Throwable; any other type receives a Boolean.
 */
package app.moments;

import com.lorvovo.chat.ui.main.SwitchRunnable;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.reactivex.functions.Consumer;
import com.lorvovo.chat.ui.main.SwitchRunnable;

public final class MomentDetailResultConsumer implements Consumer {
    public final int type;
    public final MomentDetailActivity activity;

    public MomentDetailResultConsumer(MomentDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                Throwable error = (Throwable) obj;
                int[] imageIds = MomentDetailActivity.imageIds;
                // The error is not passed on; MomentDetailTask kind 0 runs with only the activity.
                this.activity.runOnUiThread(new MomentDetailTask(this.activity, 0));
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                int[] imageIds = MomentDetailActivity.imageIds;
                // Here the error itself is handed to SwitchRunnable kind 3.
                this.activity.runOnUiThread(new SwitchRunnable(3, this.activity, error));
                return;
            }
            default: {
                Boolean liked = (Boolean) obj;
                int[] imageIds = MomentDetailActivity.imageIds;
                // The Boolean is handed to SwitchRunnable kind 2.
                this.activity.runOnUiThread(new SwitchRunnable(2, this.activity, liked));
                return;
            }
        }
    }
}
