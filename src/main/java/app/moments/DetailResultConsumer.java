/*
 * Forwards RxJava results for a MomentDetailActivity to its UI thread, choosing by mode. Mode 0
 * treats the value as a List and wraps it in a DetailUpdateRunnable with mode 1. Any other mode
 * treats it as a Boolean and wraps it in a ToggleResultRunnable with mode 3.
 */
package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.main.ToggleResultRunnable;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class DetailResultConsumer implements Consumer {
    public final int mode;
    public final MomentDetailActivity activity;

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                // The emitted value's type must fit the mode; a wrong pairing fails here with
                // ClassCastException.
                List list = (List) obj;
                activity.runOnUiThread(new DetailUpdateRunnable(1, activity, list));
                return;
            }
            default: {
                Boolean result = (Boolean) obj;
                activity.runOnUiThread(new ToggleResultRunnable(3, activity, result));
                return;
            }
        }
    }

    public DetailResultConsumer(MomentDetailActivity momentDetailActivity, int i) {
        this.mode = i;
        this.activity = momentDetailActivity;
    }
}
